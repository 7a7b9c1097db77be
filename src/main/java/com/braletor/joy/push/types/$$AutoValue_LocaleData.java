/*
 * Immutable holder for localizable text: literal content, a localization key and that key's
 * argument list, all optional. Accessors return the stored values, and equals, hashCode and
 * toString use all three.
 */
package com.braletor.joy.push.types;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $$AutoValue_LocaleData extends LocaleData {

  private final String contentText;
  private final String locKeyText;
  private final List<String> locArgList;

  $$AutoValue_LocaleData(
      @Nullable String contentText,
      @Nullable String locKeyText,
      @Nullable List<String> locArgList) {
    // No field is required, so an instance with all three fields null is valid. The list reference
    // is stored as given, so later changes to the caller's list show through this object.
    this.contentText = contentText;
    this.locKeyText = locKeyText;
    this.locArgList = locArgList;
  }

  @Nullable
  @Override
  public String content() {
    return contentText;
  }

  @Nullable
  @Override
  public String loc_key() {
    return locKeyText;
  }

  @Nullable
  @Override
  public List<String> loc_args() {
    return locArgList;
  }

  @Override
  public String toString() {
    return "LocaleData{"
        + "content=" + contentText + ", "
        + "loc_key=" + locKeyText + ", "
        + "loc_args=" + locArgList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocaleData) {
      LocaleData that = (LocaleData) o;
      // Each of the three fields counts two nulls as equal, so two all-null instances are equal.
      return ((this.contentText == null) ? (that.content() == null) : this.contentText.equals(that.content()))
           && ((this.locKeyText == null) ? (that.loc_key() == null) : this.locKeyText.equals(that.loc_key()))
           && ((this.locArgList == null) ? (that.loc_args() == null) : this.locArgList.equals(that.loc_args()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With only content set, for example, h is 1000003 XOR content.hashCode() after the first two
    // steps. Each of the two null fields then multiplies by 1000003 and XORs in 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (contentText == null) ? 0 : contentText.hashCode();
    h$ *= 1000003;
    h$ ^= (locKeyText == null) ? 0 : locKeyText.hashCode();
    h$ *= 1000003;
    h$ ^= (locArgList == null) ? 0 : locArgList.hashCode();
    return h$;
  }
}
