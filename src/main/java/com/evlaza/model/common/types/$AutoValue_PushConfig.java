/*
 * Immutable value carrying seven int settings with value-based equality. The constructor stores
 * them as given and the accessors return them. equals, hashCode and toString each cover all seven
 * fields in the same declaration order.
 */
package com.evlaza.model.common.types;

abstract class $AutoValue_PushConfig extends PushConfig {

  private final int bitRate;

  private final int bitRateMaxPercent;

  private final int bitRateMinPercent;

  private final int fps;

  private final int fpsMinPercent;

  private final int audioSampleRate;

  private final int audioEncodeBitRate;

  $AutoValue_PushConfig(
      int bitRate,
      int bitRateMaxPercent,
      int bitRateMinPercent,
      int fps,
      int fpsMinPercent,
      int audioSampleRate,
      int audioEncodeBitRate) {
    // No range checks are made, so zero or negative values are stored unchanged.
    this.bitRate = bitRate;
    this.bitRateMaxPercent = bitRateMaxPercent;
    this.bitRateMinPercent = bitRateMinPercent;
    this.fps = fps;
    this.fpsMinPercent = fpsMinPercent;
    this.audioSampleRate = audioSampleRate;
    this.audioEncodeBitRate = audioEncodeBitRate;
  }

  @Override
  public int bitRate() {
    return bitRate;
  }

  @Override
  public int bitRateMaxPercent() {
    return bitRateMaxPercent;
  }

  @Override
  public int bitRateMinPercent() {
    return bitRateMinPercent;
  }

  @Override
  public int fps() {
    return fps;
  }

  @Override
  public int fpsMinPercent() {
    return fpsMinPercent;
  }

  @Override
  public int audioSampleRate() {
    return audioSampleRate;
  }

  @Override
  public int audioEncodeBitRate() {
    return audioEncodeBitRate;
  }

  @Override
  public String toString() {
    return "PushConfig{"
        + "bitRate=" + bitRate + ", "
        + "bitRateMaxPercent=" + bitRateMaxPercent + ", "
        + "bitRateMinPercent=" + bitRateMinPercent + ", "
        + "fps=" + fps + ", "
        + "fpsMinPercent=" + fpsMinPercent + ", "
        + "audioSampleRate=" + audioSampleRate + ", "
        + "audioEncodeBitRate=" + audioEncodeBitRate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PushConfig, not just this class, and compares through its accessors. Another
    // implementation holding the same seven values therefore counts as equal.
    if (o instanceof PushConfig) {
      PushConfig that = (PushConfig) o;
      return (this.bitRate == that.bitRate())
          && (this.bitRateMaxPercent == that.bitRateMaxPercent())
          && (this.bitRateMinPercent == that.bitRateMinPercent())
          && (this.fps == that.fps())
          && (this.fpsMinPercent == that.fpsMinPercent())
          && (this.audioSampleRate == that.audioSampleRate())
          && (this.audioEncodeBitRate == that.audioEncodeBitRate());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and then XORs the next field, seven times in all. When every field is
    // 0, each XOR leaves h unchanged, so the result is 1000003 raised to the seventh power,
    // wrapped in 32-bit int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= bitRate;
    h *= 1000003;
    h ^= bitRateMaxPercent;
    h *= 1000003;
    h ^= bitRateMinPercent;
    h *= 1000003;
    h ^= fps;
    h *= 1000003;
    h ^= fpsMinPercent;
    h *= 1000003;
    h ^= audioSampleRate;
    h *= 1000003;
    h ^= audioEncodeBitRate;
    return h;
  }

}
