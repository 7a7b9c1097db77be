package com.evlaza.model.common.types;

import android.support.annotation.Nullable;

/**
 * Immutable result of the latest-version check. Five fields may be null, and need_upgrade is a
 * primitive boolean. force_update is a boxed Boolean, so "not given" (null) stays distinct from
 * false. equals and hashCode treat each nullable field with null-safe logic so that partly filled
 * instances still compare consistently.
 */
abstract class $$AutoValue_VersionInfo extends VersionInfo {

  private final Boolean force_update;

  private final String latest;

  private final String version_info;

  private final String download_url;

  private final String app_size;

  private final boolean need_upgrade;

  /**
   * Unlike the other value types here, the constructor performs no null checks, so every reference
   * field may legitimately be absent.
   */
  $$AutoValue_VersionInfo(
      @Nullable Boolean force_update,
      @Nullable String latest,
      @Nullable String version_info,
      @Nullable String download_url,
      @Nullable String app_size,
      boolean need_upgrade) {
    this.force_update = force_update;
    this.latest = latest;
    this.version_info = version_info;
    this.download_url = download_url;
    this.app_size = app_size;
    this.need_upgrade = need_upgrade;
  }

  @Nullable
  @Override
  public Boolean force_update() {
    return force_update;
  }

  @Nullable
  @Override
  public String latest() {
    return latest;
  }

  @Nullable
  @Override
  public String version_info() {
    return version_info;
  }

  @Nullable
  @Override
  public String download_url() {
    return download_url;
  }

  @Nullable
  @Override
  public String app_size() {
    return app_size;
  }

  @Override
  public boolean need_upgrade() {
    return need_upgrade;
  }

  @Override
  public String toString() {
    return "VersionInfo{"
        + "force_update=" + force_update + ", "
        + "latest=" + latest + ", "
        + "version_info=" + version_info + ", "
        + "download_url=" + download_url + ", "
        + "app_size=" + app_size + ", "
        + "need_upgrade=" + need_upgrade
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VersionInfo) {
      VersionInfo that = (VersionInfo) o;
      // Each nullable field counts as equal when both sides are null, and as unequal when only one
      // side is null; otherwise equals decides.
      return ((this.force_update == null) ? (that.force_update() == null) : this.force_update.equals(that.force_update()))
           && ((this.latest == null) ? (that.latest() == null) : this.latest.equals(that.latest()))
           && ((this.version_info == null) ? (that.version_info() == null) : this.version_info.equals(that.version_info()))
           && ((this.download_url == null) ? (that.download_url() == null) : this.download_url.equals(that.download_url()))
           && ((this.app_size == null) ? (that.app_size() == null) : this.app_size.equals(that.app_size()))
           && (this.need_upgrade == that.need_upgrade());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field adds 0 to the XOR, so it never causes a NullPointerException during hashing.
    h ^= (force_update == null) ? 0 : this.force_update.hashCode();
    h *= 1000003;
    h ^= (latest == null) ? 0 : this.latest.hashCode();
    h *= 1000003;
    h ^= (version_info == null) ? 0 : this.version_info.hashCode();
    h *= 1000003;
    h ^= (download_url == null) ? 0 : this.download_url.hashCode();
    h *= 1000003;
    h ^= (app_size == null) ? 0 : this.app_size.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the result
    // matches hashing the boxed need_upgrade.
    h ^= this.need_upgrade ? 1231 : 1237;
    return h;
  }

}
