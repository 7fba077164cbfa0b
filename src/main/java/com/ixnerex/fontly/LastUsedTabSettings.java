package com.ixnerex.fontly;

public final class LastUsedTabSettings extends
    com.google.protobuf.GeneratedMessageLite<LastUsedTabSettings, LastUsedTabSettings.Builder> implements
    LastUsedTabSettingsOrBuilder {
  private LastUsedTabSettings() {
  }
  public static final int LATSUSEDTABINDEX_FIELD_NUMBER = 1;
  private int latsUsedTabIndex_;
  /**
   * <code>int32 latsUsedTabIndex = 1;</code>
   * @return The latsUsedTabIndex.
   */
  @java.lang.Override
  public int getLatsUsedTabIndex() {
    return latsUsedTabIndex_;
  }
  /**
   * <code>int32 latsUsedTabIndex = 1;</code>
   * @param value The latsUsedTabIndex to set.
   */
  private void setLatsUsedTabIndex(int value) {
    
    latsUsedTabIndex_ = value;
  }
  /**
   * <code>int32 latsUsedTabIndex = 1;</code>
   */
  private void clearLatsUsedTabIndex() {
    
    latsUsedTabIndex_ = 0;
  }

  public static LastUsedTabSettings parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LastUsedTabSettings parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LastUsedTabSettings parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LastUsedTabSettings parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LastUsedTabSettings parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LastUsedTabSettings parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LastUsedTabSettings parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static LastUsedTabSettings parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LastUsedTabSettings parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static LastUsedTabSettings parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LastUsedTabSettings parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static LastUsedTabSettings parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(LastUsedTabSettings prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * Protobuf type {@code LastUsedTabSettings}
   * </pre>
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        LastUsedTabSettings, Builder> implements
      LastUsedTabSettingsOrBuilder {
    // Construct using com.ixnerex.fontly.LastUsedTabSettings.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int32 latsUsedTabIndex = 1;</code>
     * @return The latsUsedTabIndex.
     */
    @java.lang.Override
    public int getLatsUsedTabIndex() {
      return instance.getLatsUsedTabIndex();
    }
    /**
     * <code>int32 latsUsedTabIndex = 1;</code>
     * @param value The latsUsedTabIndex to set.
     * @return This builder for chaining.
     */
    public Builder setLatsUsedTabIndex(int value) {
      copyOnWrite();
      instance.setLatsUsedTabIndex(value);
      return this;
    }
    /**
     * <code>int32 latsUsedTabIndex = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearLatsUsedTabIndex() {
      copyOnWrite();
      instance.clearLatsUsedTabIndex();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new LastUsedTabSettings();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "latsUsedTabIndex_",
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<LastUsedTabSettings> parser = PARSER;
        if (parser == null) {
          synchronized (LastUsedTabSettings.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<LastUsedTabSettings>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final com.ixnerex.fontly.LastUsedTabSettings DEFAULT_INSTANCE;
  static {
    LastUsedTabSettings defaultInstance = new LastUsedTabSettings();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      LastUsedTabSettings.class, defaultInstance);
  }

  public static com.ixnerex.fontly.LastUsedTabSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<LastUsedTabSettings> PARSER;

  public static com.google.protobuf.Parser<LastUsedTabSettings> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
