/*
 * Declares the change-refresh result as an AutoValue type with a Builder, links Gson to the
 * adapter in ChangeRefreshResult through typeAdapter, and adds getters that turn absent lists into
 * empty ones.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

@AutoValue
public abstract class ChangeRefreshResultSpec {

    public static final int ENABLE_VE_OPT = 1;

    public abstract int rs_result();

    public abstract int enable_ve_opt();

    public abstract int scene_play_type();

    /**
     * 已废弃。
     */
    @Deprecated
    public abstract int refresh();

    @Nullable
    public abstract String app_private_data();

    public abstract int status_policy();

    @Nullable
    public abstract List<String> joined_srooms();

    @Nullable
    public abstract List<PushTargetSpec> push_targets();

    @Nullable
    public abstract List<PlayTargetSpec> play_targets();

    @Nullable
    public abstract SigCmd sigcmd();

    @Nullable
    public abstract List<StreamEventCmd> stream_event_cmd();

    @Nullable
    public abstract List<UsAct> us_acts();

    @Nullable
    public abstract RxConfigSpec rx_config();

    /**
     * Returns a fresh adapter on each call. Nothing is shared between the returned instances, so
     * each one fetches its delegates from Gson again.
     */
    public static TypeAdapter<ChangeRefreshResultSpec> typeAdapter(Gson gson) {
        return new ChangeRefreshResult.GsonTypeAdapter(gson);
    }

    /**
     * Presets rs_result and status_policy to 0 and refresh to -1. enable_ve_opt and
     * scene_play_type have no preset, and AutoValue's build() rejects an unset non-nullable
     * property, so callers must set both. Nullable properties start as null.
     */
    public static Builder builder() {
        return new $AutoValue_ChangeRefreshResultSpec.Builder()
                .rs_result(0)
                .refresh(-1)
                .status_policy(0);
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder rs_result(int value);
        public abstract Builder enable_ve_opt(int value);
        public abstract Builder scene_play_type(int value);
        @Deprecated
        public abstract Builder refresh(int value);
        public abstract Builder app_private_data(String value);
        public abstract Builder status_policy(int value);
        public abstract Builder joined_srooms(List<String> value);
        public abstract Builder push_targets(List<PushTargetSpec> value);
        public abstract Builder play_targets(List<PlayTargetSpec> value);
        public abstract Builder sigcmd(SigCmd value);
        public abstract Builder stream_event_cmd(List<StreamEventCmd> value);
        public abstract Builder us_acts(List<UsAct> value);
        public abstract Builder rx_config(RxConfigSpec value);
        public abstract ChangeRefreshResultSpec build();
    }

    /**
     * Never returns null. An absent list becomes Collections.emptyList(), which is immutable, so
     * callers must not add to the result. Otherwise the list from joined_srooms() is returned as
     * it is. The four getters below follow the same rule.
     */
    public List<String> getJoinedRoomsSafely() {
        return joined_srooms() == null ? Collections.<String>emptyList() : joined_srooms();
    }

    public List<PushTargetSpec> getPushTargetsSafely() {
        return push_targets() == null ? Collections.<PushTargetSpec>emptyList() : push_targets();
    }

    public List<PlayTargetSpec> getPlayTargetsSafely() {
        return play_targets() == null ? Collections.<PlayTargetSpec>emptyList() : play_targets();
    }

    public List<StreamEventCmd> getStreamEventCmdsSafely() {
        return stream_event_cmd() == null ? Collections.<StreamEventCmd>emptyList() : stream_event_cmd();
    }

    public List<UsAct> getActsSafely() {
        return us_acts() == null ? Collections.<UsAct>emptyList() : us_acts();
    }
}
