/*
 * Immutable implementation of PSiRoom.Config holding twenty settings: three flags, nine strings
 * and eight integers. The nested ConfigBuilder takes the values one setter at a time and rejects
 * null strings as they arrive. Its build() then checks that every property was set before it calls
 * the private constructor, the only way to create an instance. A built instance exposes its values
 * only through the accessor overrides. equals and hashCode cover all twenty fields in declaration
 * order, and toString prints them all under the label Config.
 */
package com.ixnefen.pi_iroom;

final class ConfigValue extends PSiRoom.Config {
  /**
   * Every field is final and set once by the constructor. The constructor is only reached from
   * ConfigBuilder.build(), after each string setter has refused null and build() has confirmed
   * that every property was supplied. So none of the String fields can be null, and equals and
   * hashCode rely on this when they call methods on them directly.
   */
  private final boolean pushVideo;
  private final String pushBaseUrl;
  private final String pushMainUrlParam;
  private final String pushSubUrlParam;
  private final String linkBaseUrl;
  private final String linkMainUrlParam;
  private final String linkSubUrlParam;
  private final String encBaseUrl;
  private final String encMainUrlParam;
  private final String encSubUrlParam;
  /**
   * The eight int settings are stored exactly as given: neither the builder nor the constructor
   * checks their range, so zero or negative values are accepted and passed on to whatever reads
   * them.
   */
  private final int singlePushDelay;
  private final int multiPushDelay;
  private final int joinResponseTimeout;
  private final int joinConfirmTimeout;
  private final int pushDelayThreshold;
  private final int pushWarningTimeout;
  private final int pushFailTimeout;
  private final int receiveFailTimeout;
  private final boolean stopPlayOnPause;
  private final boolean disableAudioManager;

  /**
   * Parameters are positional and several share a type (nine Strings, eight ints, three booleans),
   * so the argument order in build() must match this list exactly; swapping two Strings or two
   * ints still compiles and puts values in the wrong settings.
   */
  private ConfigValue(
      boolean pushVideo,
      String pushBaseUrl,
      String pushMainUrlParam,
      String pushSubUrlParam,
      String linkBaseUrl,
      String linkMainUrlParam,
      String linkSubUrlParam,
      String encBaseUrl,
      String encMainUrlParam,
      String encSubUrlParam,
      int singlePushDelay,
      int multiPushDelay,
      int joinResponseTimeout,
      int joinConfirmTimeout,
      int pushDelayThreshold,
      int pushWarningTimeout,
      int pushFailTimeout,
      int receiveFailTimeout,
      boolean stopPlayOnPause,
      boolean disableAudioManager) {
    this.pushVideo = pushVideo;
    this.pushBaseUrl = pushBaseUrl;
    this.pushMainUrlParam = pushMainUrlParam;
    this.pushSubUrlParam = pushSubUrlParam;
    this.linkBaseUrl = linkBaseUrl;
    this.linkMainUrlParam = linkMainUrlParam;
    this.linkSubUrlParam = linkSubUrlParam;
    this.encBaseUrl = encBaseUrl;
    this.encMainUrlParam = encMainUrlParam;
    this.encSubUrlParam = encSubUrlParam;
    this.singlePushDelay = singlePushDelay;
    this.multiPushDelay = multiPushDelay;
    this.joinResponseTimeout = joinResponseTimeout;
    this.joinConfirmTimeout = joinConfirmTimeout;
    this.pushDelayThreshold = pushDelayThreshold;
    this.pushWarningTimeout = pushWarningTimeout;
    this.pushFailTimeout = pushFailTimeout;
    this.receiveFailTimeout = receiveFailTimeout;
    this.stopPlayOnPause = stopPlayOnPause;
    this.disableAudioManager = disableAudioManager;
  }

  /**
   * The accessors override the abstract methods of PSiRoom.Config and return the stored values
   * with no copying or defaulting; String is immutable and the rest are primitives, so a caller
   * cannot change a built config through them.
   */
  @Override
  public boolean pushVideo() {
    return pushVideo;
  }

  @Override
  public String pushBaseUrl() {
    return pushBaseUrl;
  }

  @Override
  public String pushMainUrlParam() {
    return pushMainUrlParam;
  }

  @Override
  public String pushSubUrlParam() {
    return pushSubUrlParam;
  }

  @Override
  public String linkBaseUrl() {
    return linkBaseUrl;
  }

  @Override
  public String linkMainUrlParam() {
    return linkMainUrlParam;
  }

  @Override
  public String linkSubUrlParam() {
    return linkSubUrlParam;
  }

  @Override
  public String encBaseUrl() {
    return encBaseUrl;
  }

  @Override
  public String encMainUrlParam() {
    return encMainUrlParam;
  }

  @Override
  public String encSubUrlParam() {
    return encSubUrlParam;
  }

  @Override
  public int singlePushDelay() {
    return singlePushDelay;
  }

  @Override
  public int multiPushDelay() {
    return multiPushDelay;
  }

  @Override
  public int joinResponseTimeout() {
    return joinResponseTimeout;
  }

  @Override
  public int joinConfirmTimeout() {
    return joinConfirmTimeout;
  }

  @Override
  public int pushDelayThreshold() {
    return pushDelayThreshold;
  }

  @Override
  public int pushWarningTimeout() {
    return pushWarningTimeout;
  }

  @Override
  public int pushFailTimeout() {
    return pushFailTimeout;
  }

  @Override
  public int receiveFailTimeout() {
    return receiveFailTimeout;
  }

  @Override
  public boolean stopPlayOnPause() {
    return stopPlayOnPause;
  }

  @Override
  public boolean disableAudioManager() {
    return disableAudioManager;
  }

  @Override
  public String toString() {
    // Produces one line of the form Config{pushVideo=true, pushBaseUrl=...,
    // disableAudioManager=false}, with every field in declaration order and comma-and-space
    // separators; URL strings are printed in full, unmasked.
    return "Config{"
        + "pushVideo="
        + pushVideo
        + ", "
        + "pushBaseUrl="
        + pushBaseUrl
        + ", "
        + "pushMainUrlParam="
        + pushMainUrlParam
        + ", "
        + "pushSubUrlParam="
        + pushSubUrlParam
        + ", "
        + "linkBaseUrl="
        + linkBaseUrl
        + ", "
        + "linkMainUrlParam="
        + linkMainUrlParam
        + ", "
        + "linkSubUrlParam="
        + linkSubUrlParam
        + ", "
        + "encBaseUrl="
        + encBaseUrl
        + ", "
        + "encMainUrlParam="
        + encMainUrlParam
        + ", "
        + "encSubUrlParam="
        + encSubUrlParam
        + ", "
        + "singlePushDelay="
        + singlePushDelay
        + ", "
        + "multiPushDelay="
        + multiPushDelay
        + ", "
        + "joinResponseTimeout="
        + joinResponseTimeout
        + ", "
        + "joinConfirmTimeout="
        + joinConfirmTimeout
        + ", "
        + "pushDelayThreshold="
        + pushDelayThreshold
        + ", "
        + "pushWarningTimeout="
        + pushWarningTimeout
        + ", "
        + "pushFailTimeout="
        + pushFailTimeout
        + ", "
        + "receiveFailTimeout="
        + receiveFailTimeout
        + ", "
        + "stopPlayOnPause="
        + stopPlayOnPause
        + ", "
        + "disableAudioManager="
        + disableAudioManager
        + "}";
  }

  /**
   * Identity is checked first. Otherwise any PSiRoom.Config qualifies, not only ConfigValue, and
   * the other side is read through its accessors, so a different Config implementation with the
   * same twenty values compares equal. Strings use equals, the rest use ==, and the && chain stops
   * at the first field that differs.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PSiRoom.Config) {
      PSiRoom.Config that = (PSiRoom.Config) o;
      // This side's strings are never null, so calling equals on them cannot throw; a null
      // returned by the other object's accessor simply makes the result false.
      return (this.pushVideo == that.pushVideo())
          && (this.pushBaseUrl.equals(that.pushBaseUrl()))
          && (this.pushMainUrlParam.equals(that.pushMainUrlParam()))
          && (this.pushSubUrlParam.equals(that.pushSubUrlParam()))
          && (this.linkBaseUrl.equals(that.linkBaseUrl()))
          && (this.linkMainUrlParam.equals(that.linkMainUrlParam()))
          && (this.linkSubUrlParam.equals(that.linkSubUrlParam()))
          && (this.encBaseUrl.equals(that.encBaseUrl()))
          && (this.encMainUrlParam.equals(that.encMainUrlParam()))
          && (this.encSubUrlParam.equals(that.encSubUrlParam()))
          && (this.singlePushDelay == that.singlePushDelay())
          && (this.multiPushDelay == that.multiPushDelay())
          && (this.joinResponseTimeout == that.joinResponseTimeout())
          && (this.joinConfirmTimeout == that.joinConfirmTimeout())
          && (this.pushDelayThreshold == that.pushDelayThreshold())
          && (this.pushWarningTimeout == that.pushWarningTimeout())
          && (this.pushFailTimeout == that.pushFailTimeout())
          && (this.receiveFailTimeout == that.receiveFailTimeout())
          && (this.stopPlayOnPause == that.stopPlayOnPause())
          && (this.disableAudioManager == that.disableAudioManager());
    }
    return false;
  }

  /**
   * Folds the fields in declaration order: multiply the running value by 1000003, then XOR in the
   * next field's hash. Booleans contribute 1231 for true and 1237 for false, the same values
   * Boolean.hashCode uses, and ints contribute their own value. Overflow wraps as Java int
   * arithmetic does. Objects that are equal under equals hold the same field values and so produce
   * the same hash.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Worked start: h$ is 1, becomes 1 * 1000003 = 1000003, and with pushVideo true becomes
    // 1000003 ^ 1231 = 1001100 before the next multiply.
    h$ ^= pushVideo ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= pushBaseUrl.hashCode();
    h$ *= 1000003;
    h$ ^= pushMainUrlParam.hashCode();
    h$ *= 1000003;
    h$ ^= pushSubUrlParam.hashCode();
    h$ *= 1000003;
    h$ ^= linkBaseUrl.hashCode();
    h$ *= 1000003;
    h$ ^= linkMainUrlParam.hashCode();
    h$ *= 1000003;
    h$ ^= linkSubUrlParam.hashCode();
    h$ *= 1000003;
    h$ ^= encBaseUrl.hashCode();
    h$ *= 1000003;
    h$ ^= encMainUrlParam.hashCode();
    h$ *= 1000003;
    h$ ^= encSubUrlParam.hashCode();
    h$ *= 1000003;
    // Ints are XORed in as they are; a setting of 0 leaves the preceding product unchanged at this
    // step.
    h$ ^= singlePushDelay;
    h$ *= 1000003;
    h$ ^= multiPushDelay;
    h$ *= 1000003;
    h$ ^= joinResponseTimeout;
    h$ *= 1000003;
    h$ ^= joinConfirmTimeout;
    h$ *= 1000003;
    h$ ^= pushDelayThreshold;
    h$ *= 1000003;
    h$ ^= pushWarningTimeout;
    h$ *= 1000003;
    h$ ^= pushFailTimeout;
    h$ *= 1000003;
    h$ ^= receiveFailTimeout;
    h$ *= 1000003;
    h$ ^= stopPlayOnPause ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= disableAudioManager ? 1231 : 1237;
    return h$;
  }

  /**
   * Fields are boxed (Boolean, Integer) rather than primitive so that null can mean "not yet set".
   * A primitive would default to false or 0, and build() could not tell an omitted setting from
   * one explicitly set to that value. Setters may be called any number of times, and the last call
   * wins.
   */
  static final class ConfigBuilder extends PSiRoom.Config.Builder {
    private Boolean pushVideo;
    private String pushBaseUrl;
    private String pushMainUrlParam;
    private String pushSubUrlParam;
    private String linkBaseUrl;
    private String linkMainUrlParam;
    private String linkSubUrlParam;
    private String encBaseUrl;
    private String encMainUrlParam;
    private String encSubUrlParam;
    private Integer singlePushDelay;
    private Integer multiPushDelay;
    private Integer joinResponseTimeout;
    private Integer joinConfirmTimeout;
    private Integer pushDelayThreshold;
    private Integer pushWarningTimeout;
    private Integer pushFailTimeout;
    private Integer receiveFailTimeout;
    private Boolean stopPlayOnPause;
    private Boolean disableAudioManager;

    /**
     * Primitive setters autobox the argument, so once called they can never leave the field null
     * and need no check.
     */
    @Override
    public Builder pushVideo(boolean pushVideo) {
      this.pushVideo = pushVideo;
      return this;
    }

    /**
     * String setters throw NullPointerException at once, naming the property, so a null is
     * reported at the call that passed it rather than later as a missing property in build(). The
     * throw comes before the assignment, so any earlier value for the property is kept.
     */
    @Override
    public Builder pushBaseUrl(String pushBaseUrl) {
      if (pushBaseUrl == null) {
        throw new NullPointerException("Null pushBaseUrl");
      }
      this.pushBaseUrl = pushBaseUrl;
      return this;
    }

    @Override
    public Builder pushMainUrlParam(String pushMainUrlParam) {
      if (pushMainUrlParam == null) {
        throw new NullPointerException("Null pushMainUrlParam");
      }
      this.pushMainUrlParam = pushMainUrlParam;
      return this;
    }

    @Override
    public Builder pushSubUrlParam(String pushSubUrlParam) {
      if (pushSubUrlParam == null) {
        throw new NullPointerException("Null pushSubUrlParam");
      }
      this.pushSubUrlParam = pushSubUrlParam;
      return this;
    }

    @Override
    public Builder linkBaseUrl(String linkBaseUrl) {
      if (linkBaseUrl == null) {
        throw new NullPointerException("Null linkBaseUrl");
      }
      this.linkBaseUrl = linkBaseUrl;
      return this;
    }

    @Override
    public Builder linkMainUrlParam(String linkMainUrlParam) {
      if (linkMainUrlParam == null) {
        throw new NullPointerException("Null linkMainUrlParam");
      }
      this.linkMainUrlParam = linkMainUrlParam;
      return this;
    }

    @Override
    public Builder linkSubUrlParam(String linkSubUrlParam) {
      if (linkSubUrlParam == null) {
        throw new NullPointerException("Null linkSubUrlParam");
      }
      this.linkSubUrlParam = linkSubUrlParam;
      return this;
    }

    @Override
    public Builder encBaseUrl(String encBaseUrl) {
      if (encBaseUrl == null) {
        throw new NullPointerException("Null encBaseUrl");
      }
      this.encBaseUrl = encBaseUrl;
      return this;
    }

    @Override
    public Builder encMainUrlParam(String encMainUrlParam) {
      if (encMainUrlParam == null) {
        throw new NullPointerException("Null encMainUrlParam");
      }
      this.encMainUrlParam = encMainUrlParam;
      return this;
    }

    @Override
    public Builder encSubUrlParam(String encSubUrlParam) {
      if (encSubUrlParam == null) {
        throw new NullPointerException("Null encSubUrlParam");
      }
      this.encSubUrlParam = encSubUrlParam;
      return this;
    }

    @Override
    public Builder singlePushDelay(int singlePushDelay) {
      this.singlePushDelay = singlePushDelay;
      return this;
    }

    @Override
    public Builder multiPushDelay(int multiPushDelay) {
      this.multiPushDelay = multiPushDelay;
      return this;
    }

    @Override
    public Builder joinResponseTimeout(int joinResponseTimeout) {
      this.joinResponseTimeout = joinResponseTimeout;
      return this;
    }

    @Override
    public Builder joinConfirmTimeout(int joinConfirmTimeout) {
      this.joinConfirmTimeout = joinConfirmTimeout;
      return this;
    }

    @Override
    public Builder pushDelayThreshold(int pushDelayThreshold) {
      this.pushDelayThreshold = pushDelayThreshold;
      return this;
    }

    @Override
    public Builder pushWarningTimeout(int pushWarningTimeout) {
      this.pushWarningTimeout = pushWarningTimeout;
      return this;
    }

    @Override
    public Builder pushFailTimeout(int pushFailTimeout) {
      this.pushFailTimeout = pushFailTimeout;
      return this;
    }

    @Override
    public Builder receiveFailTimeout(int receiveFailTimeout) {
      this.receiveFailTimeout = receiveFailTimeout;
      return this;
    }

    @Override
    public Builder stopPlayOnPause(boolean stopPlayOnPause) {
      this.stopPlayOnPause = stopPlayOnPause;
      return this;
    }

    @Override
    public Builder disableAudioManager(boolean disableAudioManager) {
      this.disableAudioManager = disableAudioManager;
      return this;
    }

    /**
     * Checks all twenty properties before failing, so one IllegalStateException lists every
     * omission. For example, if only pushVideo and pushFailTimeout were never set, the message is
     * "Missing required properties: pushVideo pushFailTimeout". The builder keeps its state either
     * way, so it can be completed and built again. Each successful call returns a new ConfigValue,
     * and later setter calls do not affect instances already built.
     */
    @Override
    public PSiRoom.Config build() {
      // Each unset property appends a space and its name, so the names come out in declaration
      // order and already separated, and the first space gives the gap after the colon.
      String missing = "";
      if (this.pushVideo == null) {
        missing += " pushVideo";
      }
      if (this.pushBaseUrl == null) {
        missing += " pushBaseUrl";
      }
      if (this.pushMainUrlParam == null) {
        missing += " pushMainUrlParam";
      }
      if (this.pushSubUrlParam == null) {
        missing += " pushSubUrlParam";
      }
      if (this.linkBaseUrl == null) {
        missing += " linkBaseUrl";
      }
      if (this.linkMainUrlParam == null) {
        missing += " linkMainUrlParam";
      }
      if (this.linkSubUrlParam == null) {
        missing += " linkSubUrlParam";
      }
      if (this.encBaseUrl == null) {
        missing += " encBaseUrl";
      }
      if (this.encMainUrlParam == null) {
        missing += " encMainUrlParam";
      }
      if (this.encSubUrlParam == null) {
        missing += " encSubUrlParam";
      }
      if (this.singlePushDelay == null) {
        missing += " singlePushDelay";
      }
      if (this.multiPushDelay == null) {
        missing += " multiPushDelay";
      }
      if (this.joinResponseTimeout == null) {
        missing += " joinResponseTimeout";
      }
      if (this.joinConfirmTimeout == null) {
        missing += " joinConfirmTimeout";
      }
      if (this.pushDelayThreshold == null) {
        missing += " pushDelayThreshold";
      }
      if (this.pushWarningTimeout == null) {
        missing += " pushWarningTimeout";
      }
      if (this.pushFailTimeout == null) {
        missing += " pushFailTimeout";
      }
      if (this.receiveFailTimeout == null) {
        missing += " receiveFailTimeout";
      }
      if (this.stopPlayOnPause == null) {
        missing += " stopPlayOnPause";
      }
      if (this.disableAudioManager == null) {
        missing += " disableAudioManager";
      }
      // Any collected name means at least one property was unset; the throw happens before
      // construction, so no partly filled ConfigValue is ever created.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Each boxed field is unboxed for the int and boolean parameters; none can be null here
      // because the checks above would have thrown.
      return new ConfigValue(
          this.pushVideo,
          this.pushBaseUrl,
          this.pushMainUrlParam,
          this.pushSubUrlParam,
          this.linkBaseUrl,
          this.linkMainUrlParam,
          this.linkSubUrlParam,
          this.encBaseUrl,
          this.encMainUrlParam,
          this.encSubUrlParam,
          this.singlePushDelay,
          this.multiPushDelay,
          this.joinResponseTimeout,
          this.joinConfirmTimeout,
          this.pushDelayThreshold,
          this.pushWarningTimeout,
          this.pushFailTimeout,
          this.receiveFailTimeout,
          this.stopPlayOnPause,
          this.disableAudioManager);
    }
  }
}
