/*
 * Holds the fields of one push target along with an optional PushTargetConfigSpec carrying its
 * video settings. Instances come from builder() or toBuilder(), and JSON conversion goes through
 * PushTarget.GsonTypeAdapter. isValid checks the target against the caller's user id. getSrid and
 * getKeySafely derive string identifiers, and getKeySafely falls back to a key composed from the
 * other fields when none was supplied.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.utils.TextUtils;

import java.util.Locale;

import javax.annotation.Nullable;

@AutoValue
public abstract class PushTargetSpec {

  public abstract int mode();

  public abstract int slot();

  public abstract int diffnum();

  public abstract boolean force_start();

  public abstract @Nullable String url();

  public abstract @Nullable String key();

  public abstract @Nullable String ve_name();

  public abstract @Nullable String br_name();

  public abstract int sid();

  @Deprecated
  public abstract long rid();

  public abstract @Nullable String to_uid();

  public abstract @Nullable String from_uid();

  public abstract @Nullable String srid();

  public abstract @Nullable String push_pzb_data();

  public abstract @Nullable PushTargetConfigSpec push_config();

  public abstract Builder toBuilder();

  public static TypeAdapter<PushTargetSpec> typeAdapter(Gson gson) {
    return new PushTarget.GsonTypeAdapter(gson);
  }

  /**
   * Defaults slot and diffnum to 0, sid to -1 and force_start to false; mode and rid get no
   * default here, so as required AutoValue properties they must be set before build().
   */
  public static PushTargetSpec.Builder builder() {
    return new $AutoValue_PushTargetSpec.Builder()
        .slot(0)
        .diffnum(0)
        .sid(-1)
        .force_start(false)
        ;
  }

  /**
   * Shortcut to the nested config's tcs_mode, giving 0 when there is no push_config.
   */
  public int tcs_mode() {
    return push_config() == null ? 0 : push_config().tcs_mode();
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder mode(int mode);

    public abstract Builder slot(int slot);

    public abstract Builder diffnum(int diffnum);

    public abstract Builder force_start(boolean force_start);

    public abstract Builder url(String url);

    public abstract Builder key(String key);

    public abstract Builder ve_name(String ve_name);

    public abstract Builder br_name(String br_name);

    public abstract Builder sid(int sid);

    @Deprecated
    public abstract Builder rid(long rid);

    public abstract Builder to_uid(String to_uid);

    public abstract Builder from_uid(String from_uid);

    public abstract Builder srid(String srid);

    public abstract Builder push_pzb_data(String push_pzb_data);

    public abstract Builder push_config(PushTargetConfigSpec pushTargetConfigSpec);

    public abstract PushTargetSpec build();
  }

  /**
   * Passes only when from_uid is non-empty and equals uid, slot lies in 0..8 inclusive, url is
   * non-empty, and mode is 0, or mode is 1 or 2 with a non-empty to_uid; e.g. mode 2 with no
   * to_uid fails, as does slot 9.
   */
  @ObjectiveCName("isValid:")
  public boolean isValid(String uid) {
    if (TextUtils.isEmpty(from_uid()) || !TextUtils.equals(from_uid(), uid)) {
      return false;
    }
    if (slot() < 0 || slot() > 8 || TextUtils.isEmpty(url())) {
      return false;
    }
    switch (mode()) {
      case 1:
      case 2:
        return !TextUtils.isEmpty(to_uid());
      case 0:
        return true;
      default:
        return false;
    }
  }

  /**
   * Prefers a non-empty srid; otherwise it uses a positive rid in decimal, so rid 12345 gives
   * "12345", and it returns an empty string when rid is 0 or negative.
   */
  public String getSrid() {
    if (!TextUtils.isEmpty(srid())) {
      return srid();
    }
    if (rid() > 0) {
      return String.valueOf(rid());
    }
    return "";
  }

  /**
   * Only a null key triggers derivation; an empty but non-null key is returned as it is.
   */
  public String getKeySafely() {
    if (key() == null) {
      // Builds push_mode_srid_slot_diffnum_sid; e.g. mode 1, srid "r9", slot 2, diffnum 0 and the
      // default sid -1 give push_1_r9_2_0_-1, and Locale.ENGLISH keeps the digits ASCII.
      String key =
          String.format(
              Locale.ENGLISH,
              "push_%d_%s_%d_%d_%d",
              mode(),
              getSrid(),
              slot(),
              diffnum(),
              sid());
      // ve_name and br_name are appended only as a pair, so "v" and "b" give push_1_r9_2_0_-1_v_b;
      // if either is empty, both are left off.
      if (TextUtils.isEmpty(ve_name()) || TextUtils.isEmpty(br_name())) {
        return key;
      }
      return String.format(Locale.ENGLISH, "%s_%s_%s", key, ve_name(), br_name());
    } else {
      return key();
    }
  }
}
