/*
 * Immutable update-check result that travels as JSON through Gson and as a Parcelable between
 * Android components, with AutoValue_VersionInfo defining the parcel layout.
 */
package com.evlaza.model.common.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue public abstract class VersionInfo implements Parcelable {
    /**
     * 是否强制
     */
    @Nullable public abstract Boolean force_update();

    /**
     * 当前版本号
     */
    @Nullable public abstract String latest();

    /**
     * 版本信息
     */
    @Nullable public abstract String version_info();

    /**
     * 下载地址
     */
    @Nullable public abstract String download_url();

    /**
     * 软件大小
     */
    @Nullable public abstract String app_size();

    /**
     * Being primitive, this can never be null, so it is parcelled without the presence flag the
     * other fields carry.
     */
    public abstract boolean need_upgrade();

    /**
     * Unlike the other types shown, this adapter comes from $AutoValue_VersionInfo.
     */
    public static TypeAdapter<VersionInfo> typeAdapter(Gson gson) {
        return new $AutoValue_VersionInfo.GsonTypeAdapter(gson);
    }
}
