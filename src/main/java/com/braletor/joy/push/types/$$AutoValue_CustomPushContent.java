/*
 * Immutable value holder for a custom push payload. The constructor stores nine fields and the
 * accessors return them unchanged, while equals, hashCode and toString are all derived from the
 * same nine values. The type field is required and every other field may be null. The subclass
 * shown below adds Gson handling on top without adding state.
 */
package com.braletor.joy.push.types;

import android.support.annotation.Nullable;

abstract class $$AutoValue_CustomPushContent extends CustomPushContent {

  private final String contentType;
  private final String iconUrl;
  private final Long uidValue;
  private final Long battleAmountValue;
  private final Long timestampValue;
  private final String redirectUrlValue;
  private final Integer taskIdValue;
  private final LocaleData titleData;
  private final LocaleData bodyData;

  $$AutoValue_CustomPushContent(
      String contentType,
      @Nullable String iconUrl,
      @Nullable Long uidValue,
      @Nullable Long battleAmountValue,
      @Nullable Long timestampValue,
      @Nullable String redirectUrlValue,
      @Nullable Integer taskIdValue,
      @Nullable LocaleData titleData,
      @Nullable LocaleData bodyData) {
    // type is the only required field. A null here fails construction at once, which is how the
    // JSON and parcel readers reject a payload that has no type.
    if (contentType == null) {
      throw new NullPointerException("Null type");
    }
    this.contentType = contentType;
    this.iconUrl = iconUrl;
    this.uidValue = uidValue;
    this.battleAmountValue = battleAmountValue;
    this.timestampValue = timestampValue;
    this.redirectUrlValue = redirectUrlValue;
    this.taskIdValue = taskIdValue;
    this.titleData = titleData;
    this.bodyData = bodyData;
  }

  @Override
  public String type() {
    return contentType;
  }

  @Nullable
  @Override
  public String icon() {
    return iconUrl;
  }

  @Nullable
  @Override
  public Long uid() {
    return uidValue;
  }

  @Nullable
  @Override
  public Long battle_amount() {
    return battleAmountValue;
  }

  @Nullable
  @Override
  public Long timestamp() {
    return timestampValue;
  }

  @Nullable
  @Override
  public String redirect_url() {
    return redirectUrlValue;
  }

  @Nullable
  @Override
  public Integer task_id() {
    return taskIdValue;
  }

  @Nullable
  @Override
  public LocaleData title() {
    return titleData;
  }

  @Nullable
  @Override
  public LocaleData body() {
    return bodyData;
  }

  @Override
  public String toString() {
    // Nullable fields print as the text null, so a payload with only a type of x renders as
    // CustomPushContent{type=x, icon=null, ...}.
    return "CustomPushContent{"
        + "type=" + contentType + ", "
        + "icon=" + iconUrl + ", "
        + "uid=" + uidValue + ", "
        + "battle_amount=" + battleAmountValue + ", "
        + "timestamp=" + timestampValue + ", "
        + "redirect_url=" + redirectUrlValue + ", "
        + "task_id=" + taskIdValue + ", "
        + "title=" + titleData + ", "
        + "body=" + bodyData
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any CustomPushContent, not only this class, and reads the other side through its
    // accessors, so equality is by value across implementations.
    if (o instanceof CustomPushContent) {
      CustomPushContent that = (CustomPushContent) o;
      // contentType cannot be null because of the constructor check, so it is compared directly.
      // Every other field treats two nulls as equal and treats a null against a value as unequal.
      return (this.contentType.equals(that.type()))
           && ((this.iconUrl == null) ? (that.icon() == null) : this.iconUrl.equals(that.icon()))
           && ((this.uidValue == null) ? (that.uid() == null) : this.uidValue.equals(that.uid()))
           && ((this.battleAmountValue == null) ? (that.battle_amount() == null) : this.battleAmountValue.equals(that.battle_amount()))
           && ((this.timestampValue == null) ? (that.timestamp() == null) : this.timestampValue.equals(that.timestamp()))
           && ((this.redirectUrlValue == null) ? (that.redirect_url() == null) : this.redirectUrlValue.equals(that.redirect_url()))
           && ((this.taskIdValue == null) ? (that.task_id() == null) : this.taskIdValue.equals(that.task_id()))
           && ((this.titleData == null) ? (that.title() == null) : this.titleData.equals(that.title()))
           && ((this.bodyData == null) ? (that.body() == null) : this.bodyData.equals(that.body()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, with
    // null counting as 0. Int overflow simply wraps. Equal objects always hash alike because both
    // methods use the same nine fields.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= contentType.hashCode();
    h$ *= 1000003;
    h$ ^= (iconUrl == null) ? 0 : iconUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (uidValue == null) ? 0 : uidValue.hashCode();
    h$ *= 1000003;
    h$ ^= (battleAmountValue == null) ? 0 : battleAmountValue.hashCode();
    h$ *= 1000003;
    h$ ^= (timestampValue == null) ? 0 : timestampValue.hashCode();
    h$ *= 1000003;
    h$ ^= (redirectUrlValue == null) ? 0 : redirectUrlValue.hashCode();
    h$ *= 1000003;
    h$ ^= (taskIdValue == null) ? 0 : taskIdValue.hashCode();
    h$ *= 1000003;
    h$ ^= (titleData == null) ? 0 : titleData.hashCode();
    h$ *= 1000003;
    h$ ^= (bodyData == null) ? 0 : bodyData.hashCode();
    return h$;
  }

}
