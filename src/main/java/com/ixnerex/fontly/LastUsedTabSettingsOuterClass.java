/*
 * Holds no extensions, so registerAllExtensions leaves the given registry unchanged.
 */
package com.ixnerex.fontly;

public final class LastUsedTabSettingsOuterClass {
  private LastUsedTabSettingsOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
