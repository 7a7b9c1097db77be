/*
 * Holds a fixed set of room-level options that are passed in once through the constructor and
 * exposed to subclasses and the package through protected final fields. The class has no accessors
 * and does no validation; toString renders every field.
 */
package com.ixnefen.pi_iroom.data;

public class RoomConfig {
  /**
   * Each field is assigned exactly once in the constructor and cannot be reassigned; final fixes
   * only the reference, so the object held in ijkExtraOptions can still change.
   */
  protected final int sigMode;
  protected final boolean pushVideo;
  protected final int sdkPlayMode;
  protected final int backgroundBehavior;
  protected final int pushDelayThreshold;
  protected final int pushFailTimeout;
  protected final int pushAndPlayIFrameInterval;
  protected final int onlyPushIFrameInterval;

  protected final int pushAndPlayAVAudioSessionOption;
  protected final int onlyPushAVAudioSessionOption;
  protected final int onlyPlayAVAudioSessionOption;

  protected final boolean stopPlayOnPause;

  protected final boolean disableAudioManager;

  protected final boolean enableA50Support;

  protected final boolean enableDetectSpeakerAndVolume;

  /**
   * Still stored and printed by toString even though it is marked deprecated.
   */
  @Deprecated protected final boolean reportNoneFatalRsTimeout;

  protected final boolean reportWarning;

  protected final int aecMode;

  /**
   * The four string fields are taken without null checks and may be null.
   */
  protected final String sdkSigUrl;
  protected final String pushUrlParamsOverride;
  protected final String linkUrlParamsOverride;
  protected final String encUrlParamsOverride;

  /**
   * Typed as Object, so any value is accepted, and its meaning is left to the code that reads it.
   */
  protected final Object ijkExtraOptions;

  /**
   * Takes 23 positional arguments, many of the same type next to each other, such as the run of
   * ints from sdkPlayMode to onlyPlayAVAudioSessionOption; swapping two of them still compiles, so
   * callers must follow this exact order.
   */
  public RoomConfig(
      int sigMode,
      boolean pushVideo,
      int sdkPlayMode,
      int backgroundBehavior,
      int pushDelayThreshold,
      int pushFailTimeout,
      int pushAndPlayIFrameInterval,
      int onlyPushIFrameInterval,
      int pushAndPlayAVAudioSessionOption,
      int onlyPushAVAudioSessionOption,
      int onlyPlayAVAudioSessionOption,
      boolean stopPlayOnPause,
      boolean disableAudioManager,
      boolean enableA50Support,
      boolean enableDetectSpeakerAndVolume,
      boolean reportNoneFatalRsTimeout,
      boolean reportWarning,
      int aecMode,
      String sdkSigUrl,
      String pushUrlParamsOverride,
      String linkUrlParamsOverride,
      String encUrlParamsOverride,
      Object ijkExtraOptions) {
    this.sigMode = sigMode;
    this.pushVideo = pushVideo;
    this.sdkPlayMode = sdkPlayMode;
    this.backgroundBehavior = backgroundBehavior;
    this.pushDelayThreshold = pushDelayThreshold;
    this.pushFailTimeout = pushFailTimeout;
    this.pushAndPlayIFrameInterval = pushAndPlayIFrameInterval;
    this.onlyPushIFrameInterval = onlyPushIFrameInterval;
    this.pushAndPlayAVAudioSessionOption = pushAndPlayAVAudioSessionOption;
    this.onlyPushAVAudioSessionOption = onlyPushAVAudioSessionOption;
    this.onlyPlayAVAudioSessionOption = onlyPlayAVAudioSessionOption;
    this.stopPlayOnPause = stopPlayOnPause;
    this.disableAudioManager = disableAudioManager;
    this.enableA50Support = enableA50Support;
    this.enableDetectSpeakerAndVolume = enableDetectSpeakerAndVolume;
    this.reportNoneFatalRsTimeout = reportNoneFatalRsTimeout;
    this.reportWarning = reportWarning;
    this.aecMode = aecMode;
    this.sdkSigUrl = sdkSigUrl;
    this.pushUrlParamsOverride = pushUrlParamsOverride;
    this.linkUrlParamsOverride = linkUrlParamsOverride;
    this.encUrlParamsOverride = encUrlParamsOverride;
    this.ijkExtraOptions = ijkExtraOptions;
  }

  @Override
  public String toString() {
    // Lists the fields in declaration order; string values are wrapped in single quotes and a null
    // string shows as 'null', while ijkExtraOptions is printed through its own toString, or as
    // null when absent.
    return "RoomConfig{sigMode=" + sigMode
        + ", pushVideo=" + pushVideo
        + ", sdkPlayMode=" + sdkPlayMode
        + ", backgroundBehavior=" + backgroundBehavior
        + ", pushDelayThreshold=" + pushDelayThreshold
        + ", pushFailTimeout=" + pushFailTimeout
        + ", pushAndPlayIFrameInterval=" + pushAndPlayIFrameInterval
        + ", onlyPushIFrameInterval=" + onlyPushIFrameInterval
        + ", pushAndPlayAVAudioSessionOption=" + pushAndPlayAVAudioSessionOption
        + ", onlyPushAVAudioSessionOption=" + onlyPushAVAudioSessionOption
        + ", onlyPlayAVAudioSessionOption=" + onlyPlayAVAudioSessionOption
        + ", stopPlayOnPause=" + stopPlayOnPause
        + ", disableAudioManager=" + disableAudioManager
        + ", enableA50Support=" + enableA50Support
        + ", enableDetectSpeakerAndVolume=" + enableDetectSpeakerAndVolume
        + ", reportNoneFatalRsTimeout=" + reportNoneFatalRsTimeout
        + ", reportWarning=" + reportWarning
        + ", aecMode=" + aecMode
        + ", sdkSigUrl='" + sdkSigUrl
        + "', pushUrlParamsOverride='" + pushUrlParamsOverride
        + "', linkUrlParamsOverride='" + linkUrlParamsOverride
        + "', encUrlParamsOverride='" + encUrlParamsOverride
        + "', ijkExtraOptions=" + ijkExtraOptions
        + "}";
  }
}
