/*
 * Holds one required int, cocos_play, as an immutable value. Equality and hashing depend only on
 * that int, and the nested builder will not build until the int has been set.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_ExtraFeatures extends ExtraFeatures {

  private final int cocos_play;

  $AutoValue_ExtraFeatures(int cocos_play) {
    this.cocos_play = cocos_play;
  }

  @Override
  public int cocos_play() {
    return cocos_play;
  }

  @Override
  public String toString() {
    return "ExtraFeatures{"
        + "cocos_play=" + cocos_play
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExtraFeatures) {
      ExtraFeatures that = (ExtraFeatures) o;
      return (this.cocos_play == that.cocos_play());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // With cocos_play = 5, h$ is 1000003 after the multiply, then 1000003 ^ 5 = 1000006.
    h$ ^= cocos_play;
    return h$;
  }

  static final class Builder extends ExtraFeatures.Builder {
    /**
     * Boxed so that null means the setter was never called, which build checks.
     */
    private Integer cocos_play;
    @Override
    public ExtraFeatures.Builder cocos_play(int cocos_play) {
      this.cocos_play = cocos_play;
      return this;
    }
    @Override
    public ExtraFeatures build() {
      String missing = "";
      if (this.cocos_play == null) {
        missing += " cocos_play";
      }
      if (!missing.isEmpty()) {
        // For example, a fresh builder fails with "Missing required properties: cocos_play".
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ExtraFeatures(
          this.cocos_play);
    }
  }

}
