package com.ixnerex.fontly;

/**
 * Implemented by both the message and its Builder, so either can be read.
 */
public interface LastUsedTabSettingsOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>int32 latsUsedTabIndex = 1;</code>
   * @return The latsUsedTabIndex.
   */
  int getLatsUsedTabIndex();
}
