/*
 * Writes VersionInfo values into an Android Parcel and rebuilds them from one. Each nullable field
 * is stored as a flag int, 0 when a value follows and 1 when the field is null, and need_upgrade
 * is stored as a bare 1 or 0. createFromParcel must read in exactly the order that writeToParcel
 * writes.
 */
package com.evlaza.model.common.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_VersionInfo extends $AutoValue_VersionInfo {
    public static final Parcelable.Creator<AutoValue_VersionInfo> CREATOR
            = new Parcelable.Creator<AutoValue_VersionInfo>() {
        @Override
        public AutoValue_VersionInfo createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so each flag is read just before its
            // value. Example: force_update true and latest null are written as the ints 0, 1, then
            // 1, and reading them back returns TRUE and null.
            return new AutoValue_VersionInfo(
                (in.readInt() == 0) ? Boolean.valueOf(in.readInt() == 1) : null,
                (in.readInt() == 0) ? in.readString() : null,
                (in.readInt() == 0) ? in.readString() : null,
                (in.readInt() == 0) ? in.readString() : null,
                (in.readInt() == 0) ? in.readString() : null,
                in.readInt() == 1
              );
        }

        @Override
        public AutoValue_VersionInfo[] newArray(int size) {
            return new AutoValue_VersionInfo[size];
        }
    };

    AutoValue_VersionInfo(
      @Nullable Boolean force_update,
      @Nullable String latest,
      @Nullable String version_info,
      @Nullable String download_url,
      @Nullable String app_size,
      boolean need_upgrade) {
        super(
            force_update,
            latest,
            version_info,
            download_url,
            app_size,
            need_upgrade);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (force_update() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // After its presence flag, the Boolean itself is stored as 1 for true and 0 for false.
            dest.writeInt(force_update() ? 1 : 0);
        }
        if (latest() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(latest());
        }
        if (version_info() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(version_info());
        }
        if (download_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(download_url());
        }
        if (app_size() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(app_size());
        }
        dest.writeInt(need_upgrade() ? 1 : 0);
    }

    /**
     * Returns 0 because the parcel holds only ints and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
