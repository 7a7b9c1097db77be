/*
 * Immutable value carrying the HTTP client settings: logging and certificate-pinning flags,
 * basic-auth client id and pass, device id, user agent and version string.
 * OkHttpConfigBase.builder() hands out an OkHttpConfigBuilder. Its String setters reject null at
 * once, and build() rejects any of the seven properties left unset, so the private constructor is
 * reached only with every String non-null. equals, hashCode and toString cover all seven fields,
 * and equals accepts any OkHttpConfigBase as a peer.
 */
package com.evlaza.common.di.module.config;

final class OkHttpConfig extends OkHttpConfigBase {
  private final boolean showLog;
  private final String basicAuthClientId;
  private final String basicAuthClientPass;
  private final String deviceId;
  private final String userAgent;
  private final boolean pinCert;
  private final String version;

  /**
   * Reached only from OkHttpConfigBuilder.build(), which has already checked every argument; the
   * constructor itself does no validation.
   */
  private OkHttpConfig(boolean showLog, String basicAuthClientId, String basicAuthClientPass, String deviceId,
      String userAgent, boolean pinCert, String version) {
    this.showLog = showLog;
    this.basicAuthClientId = basicAuthClientId;
    this.basicAuthClientPass = basicAuthClientPass;
    this.deviceId = deviceId;
    this.userAgent = userAgent;
    this.pinCert = pinCert;
    this.version = version;
  }

  @Override
  public boolean getShowLog() {
    return showLog;
  }

  @Override
  public String getBasicAuthClientId() {
    return basicAuthClientId;
  }

  @Override
  public String getBasicAuthClientPass() {
    return basicAuthClientPass;
  }

  @Override
  public String getDeviceId() {
    return deviceId;
  }

  @Override
  public String getUserAgent() {
    return userAgent;
  }

  @Override
  public boolean getPinCert() {
    return pinCert;
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public String toString() {
    return "OkHttpConfig{showLog=" + showLog + ", basicAuthClientId=" + basicAuthClientId + ", basicAuthClientPass="
        + basicAuthClientPass + ", deviceId=" + deviceId + ", userAgent=" + userAgent + ", pinCert=" + pinCert
        + ", version=" + version + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OkHttpConfigBase) {
      OkHttpConfigBase that = (OkHttpConfigBase) o;
      // Calling equals directly on the Strings holds up because build() guarantees they are
      // non-null; the booleans compare by value.
      return showLog == that.getShowLog()
          && basicAuthClientId.equals(that.getBasicAuthClientId())
          && basicAuthClientPass.equals(that.getBasicAuthClientPass())
          && deviceId.equals(that.getDeviceId())
          && userAgent.equals(that.getUserAgent())
          && pinCert == that.getPinCert()
          && version.equals(that.getVersion());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-then-XOR mixing as the other config values. Each boolean contributes
    // 1231 or 1237, the values Boolean.hashCode returns.
    int h = 1;
    h *= 1000003;
    h ^= showLog ? 1231 : 1237;
    h *= 1000003;
    h ^= basicAuthClientId.hashCode();
    h *= 1000003;
    h ^= basicAuthClientPass.hashCode();
    h *= 1000003;
    h ^= deviceId.hashCode();
    h *= 1000003;
    h ^= userAgent.hashCode();
    h *= 1000003;
    h ^= pinCert ? 1231 : 1237;
    h *= 1000003;
    h ^= version.hashCode();
    return h;
  }

  static final class OkHttpConfigBuilder extends OkHttpConfigBaseBuilder {
    /**
     * Boxed, like pinCert, so that null can mean "never set". A primitive false could not be told
     * apart from an omitted setShowLog call, and build() could not report it.
     */
    private Boolean showLog;
    private String basicAuthClientId;
    private String basicAuthClientPass;
    private String deviceId;
    private String userAgent;
    private Boolean pinCert;
    private String version;
    OkHttpConfigBuilder() {
    }
    @Override
    public OkHttpConfigBaseBuilder setShowLog(boolean showLog) {
      // Autoboxes the argument, so once this is called the field is non-null even for false.
      this.showLog = showLog;
      return this;
    }
    @Override
    public OkHttpConfigBaseBuilder setBasicAuthClientId(String basicAuthClientId) {
      // Rejects null here, so the failure points at the caller instead of showing up later in
      // build() or equals.
      if (basicAuthClientId == null) {
        throw new NullPointerException("Null basicAuthClientId");
      }
      this.basicAuthClientId = basicAuthClientId;
      return this;
    }
    @Override
    public OkHttpConfigBaseBuilder setBasicAuthClientPass(String basicAuthClientPass) {
      if (basicAuthClientPass == null) {
        throw new NullPointerException("Null basicAuthClientPass");
      }
      this.basicAuthClientPass = basicAuthClientPass;
      return this;
    }
    @Override
    public OkHttpConfigBaseBuilder setDeviceId(String deviceId) {
      if (deviceId == null) {
        throw new NullPointerException("Null deviceId");
      }
      this.deviceId = deviceId;
      return this;
    }
    @Override
    public OkHttpConfigBaseBuilder setUserAgent(String userAgent) {
      if (userAgent == null) {
        throw new NullPointerException("Null userAgent");
      }
      this.userAgent = userAgent;
      return this;
    }
    @Override
    public OkHttpConfigBaseBuilder setPinCert(boolean pinCert) {
      this.pinCert = pinCert;
      return this;
    }
    @Override
    public OkHttpConfigBaseBuilder setVersion(String version) {
      if (version == null) {
        throw new NullPointerException("Null version");
      }
      this.version = version;
      return this;
    }
    @Override
    public OkHttpConfigBase build() {
      // Checks all seven properties before throwing, so one exception lists every omission. For
      // example, a builder given only setShowLog(true) fails with "Missing required properties:
      // basicAuthClientId basicAuthClientPass deviceId userAgent pinCert version".
      String missing = "";
      if (this.showLog == null) {
        missing += " showLog";
      }
      if (this.basicAuthClientId == null) {
        missing += " basicAuthClientId";
      }
      if (this.basicAuthClientPass == null) {
        missing += " basicAuthClientPass";
      }
      if (this.deviceId == null) {
        missing += " deviceId";
      }
      if (this.userAgent == null) {
        missing += " userAgent";
      }
      if (this.pinCert == null) {
        missing += " pinCert";
      }
      if (this.version == null) {
        missing += " version";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxes showLog and pinCert here; the checks above guarantee that neither is null.
      return new OkHttpConfig(
          this.showLog,
          this.basicAuthClientId,
          this.basicAuthClientPass,
          this.deviceId,
          this.userAgent,
          this.pinCert,
          this.version);
    }
  }

}
