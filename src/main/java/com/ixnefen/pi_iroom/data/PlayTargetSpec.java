/*
 * Immutable AutoValue description of a play target, with derived values computed on top of the raw
 * accessors. getKeySafely builds a separator-joined key when no explicit key is set. getSrid,
 * streamGroupSafely and veSlotSafely supply fallbacks for absent values. isValid checks mode, slot
 * range and uids against a stream id, and isValidAfterRefined adds checks on the url and pzb_data
 * lists and the play_stream_mode index. Instances come from builder(), which pre-sets several
 * defaults, or from toBuilder() on an existing spec, and JSON conversion goes through the adapter
 * returned by typeAdapter.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ixnefen.pi_iroom.utils.TextUtils;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

/**
 * Value class describing a play target.
 */

@AutoValue
public abstract class PlayTargetSpec {

    /**
     * Joins the parts of a key built by getKeySafely.
     */
    public final static String KEY_SEPARATOR = "#$";
    /**
     * Same separator escaped as a regular expression for String.split; unescaped, "#$" would treat
     * $ as an end-of-input anchor and only match a # at the very end.
     */
    public final static String KEY_SPLIT_SEPARATOR = "\\#\\$";

    /**
     * Index of ve_name after splitting a built key on KEY_SPLIT_SEPARATOR: the parts run play(0),
     * mode(1), srid(2), slot(3), diffnum(4), from_uid(5), ve_name(6), br_name(7). An explicit
     * key() need not follow this layout.
     */
    public final static int VE_POSITION_IN_KEY = 6;

    public static TypeAdapter<PlayTargetSpec> typeAdapter(Gson gson) {
        // Returns the Gson adapter used to read and write specs, built on the given Gson instance.
        return new PlayTarget.GsonTypeAdapter(gson);
    }

    /**
     * Returns a copy of this spec with the given ve_name.
     */
    final public PlayTargetSpec withVe_name(String ve_name) {
        // key is carried over unchanged, so when key() is set getKeySafely keeps returning it and
        // the new ve_name does not enter the key.
        return toBuilder().ve_name(ve_name).build();
    }

    /**
     * @return the key if set, otherwise a key built from mode, srid, slot, diffnum, from_uid, ve_name and br_name
     */
    public String getKeySafely() {
        // An explicit key wins; only a null key triggers building one, so an empty key string is
        // returned as is.
        if (key() == null) {
            // %s renders a null from_uid as "null". Example: mode 1, srid "42", slot 3, diffnum 0,
            // from_uid "u1" gives play#$1#$42#$3#$0#$u1.
            final String keyPart = String.format(Locale.ENGLISH,
                    "play%s%d%s%s%s%d%s%d%s%s",
                    KEY_SEPARATOR,
                    mode(),
                    KEY_SEPARATOR,
                    getSrid(),
                    KEY_SEPARATOR,
                    slot(),
                    KEY_SEPARATOR,
                    diffnum(),
                    KEY_SEPARATOR,
                    from_uid()
            );
            final String bvName;
            // Both names must be non-empty to be used; if either is missing, both parts become
            // "default", so the key keeps the same number of parts. Example: ve_name "v" with an
            // empty br_name yields ...#$u1#$default#$default.
            if (!TextUtils.isEmpty(ve_name()) && !TextUtils.isEmpty(br_name())) {
                bvName = String.format(Locale.ENGLISH,
                        "%s%s%s%s%s",
                        keyPart,
                        KEY_SEPARATOR,
                        ve_name(),
                        KEY_SEPARATOR,
                        br_name()
                );
            } else {
                bvName = String.format(Locale.ENGLISH,
                        "%s%s%s%s%s",
                        keyPart,
                        KEY_SEPARATOR,
                        "default",
                        KEY_SEPARATOR,
                        "default"
                );
            }
            return bvName;
        }
        return key();
    }

    /**
     * Checks a spec against a stream id; every accepted mode also requires slot to lie in 0..8.
     */
    public static boolean isValid(PlayTargetSpec target, String streamId) {
        switch (target.mode()) {
            // Modes 1 and 2 require to_uid to match streamId.
            case 1:
            case 2:
                return (target.slot() >= 0 && target.slot() <= 8) && TextUtils.equals(target.to_uid(), streamId);
            // Mode 0 requires no to_uid and a non-empty from_uid; streamId is not consulted.
            case 0:
                return (target.slot() >= 0 && target.slot() <= 8) && TextUtils.isEmpty(target.to_uid()) && !TextUtils.isEmpty(target.from_uid());
            // Any other mode, including negative values, is rejected.
            default:
                return false;
        }
    }

    public static boolean isValidAfterRefined(PlayTargetSpec target, String streamId) {
        // Both lists must be present and of equal length, because url and pzb_data are paired by
        // index.
        if (target.url() == null || target.pzb_data() == null || target.url().size() != target.pzb_data().size()) {
            return false;
        }
        // play_stream_mode is a 1-based index into url: with two urls, a value of 2 checks
        // url.get(1), which must be non-empty. The builder default of 0 fails this check.
        return PlayTargetSpec.isValid(target, streamId) &&
                (1 <= target.play_stream_mode() && target.play_stream_mode() <= target.url().size()) &&
                (target.play_stream_mode() <= target.pzb_data().size()) &&
                !TextUtils.isEmpty(target.url().get(target.play_stream_mode() - 1));
    }

    public static Builder builder() {
        // mode and rid get no default here, so they must be set before build(); AutoValue's
        // build() throws IllegalStateException for unset primitive properties. Nullable properties
        // start as null.
        return new $AutoValue_PlayTargetSpec.Builder()
                .slot(0)
                .diffnum(0)
                .sid(-1)
                .push_tcs_mode(-1)
                .play_stream_mode(0)
                .force_start(false)
                .render_mode(0);
    }

    @Nullable
    public abstract String key();

    @Deprecated
    public abstract long rid();

    /**
     * Prefers srid, falls back to rid as decimal text only when rid is positive, and otherwise
     * returns "" rather than null.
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

    @Nullable
    public abstract String srid();

    @Nullable
    public abstract Long stream_group();

    /**
     * A missing or zero stream_group is replaced by the hash of getSrid() widened to long, so
     * specs with the same srid share a group. Example: stream_group 0 with srid "42" gives
     * "42".hashCode().
     */
    public long streamGroupSafely() {
        Long streamGroup = stream_group();
        if (streamGroup == null || streamGroup == 0) {
            return getSrid().hashCode();
        }
        return streamGroup;
    }

    @Nullable
    public abstract String from_uid();

    @Nullable
    public abstract String to_uid();

    public abstract int slot();

    @Nullable
    public abstract Integer ve_slot();

    /**
     * Falls back to slot only when ve_slot is absent; an explicit ve_slot, even 0, wins.
     */
    public int veSlotSafely() {
        Integer ve_slot = ve_slot();
        if (ve_slot == null) {
            return slot();
        }
        return ve_slot;
    }

    public abstract int diffnum();

    public abstract int sid();

    public abstract int mode();

    /**
     * Deprecated single url.
     */
    @Nullable
    @Deprecated
    public abstract String link_url();

    /**
     * List of play urls.
     */
    @Nullable
    public abstract List<String> url();
    

    /**
     * Deprecated single pzb_data.
     */
    @Nullable
    @Deprecated
    public abstract String link_pzb_data();

    /**
     * List of pzb data, matched to url by index.
     */
    @Nullable
    public abstract List<String> pzb_data();

    @Nullable
    @Deprecated
    public abstract String enc_pzb_data();

    @Nullable
    @Deprecated
    public abstract String enc_url();

    public abstract boolean force_start();

    public abstract int push_tcs_mode();

    public abstract int play_stream_mode();

    @Nullable
    public abstract String link_extra_params();

    public abstract int render_mode();

    @Nullable
    public abstract String render_mode_param();

    @Nullable
    public abstract String ve_name();

    @Nullable
    public abstract String br_name();

    /**
     * Whether both specs describe the same play target.
     */
    public boolean isSamePlayTarget(PlayTargetSpec that) {
        // Compares a subset of fields. slot, diffnum, srid and br_name count only through
        // getKeySafely, and only when no explicit key is set; sid, force_start, pzb_data,
        // stream_group and ve_slot are not compared. that must be non-null.
        if (this == that) {
            return true;
        }
        if (mode() != that.mode()) {
            return false;
        }
        if (push_tcs_mode() != that.push_tcs_mode()) {
            return false;
        }
        if (play_stream_mode() != that.play_stream_mode()) {
            return false;
        }
        if (!TextUtils.equals(from_uid(), that.from_uid())) {
            return false;
        }
        if (!TextUtils.equals(ve_name(), that.ve_name())) {
            return false;
        }
        if (!TextUtils.equals(to_uid(), that.to_uid())) {
            return false;
        }
        // url lists compare element by element through List.equals, so order matters.
        if (url() != null ? !url().equals(that.url()) : that.url() != null) {
            return false;
        }
        if (link_extra_params() != null ? !link_extra_params().equals(that.link_extra_params()) : that.link_extra_params() != null) {
            return false;
        }
        // Compares derived keys, so two specs without explicit keys differ here if any of mode,
        // srid, slot, diffnum, from_uid, ve_name or br_name differ.
        if (!TextUtils.equals(getKeySafely(), that.getKeySafely())) {
            return false;
        }
        if (render_mode() != that.render_mode())
            return false;
        return TextUtils.equals(render_mode_param(), that.render_mode_param());
    }


    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder key(String key);

        @Deprecated
        public abstract Builder rid(long rid);

        public abstract Builder srid(String srid);

        public abstract Builder stream_group(Long srid);

        public abstract Builder from_uid(String from_uid);

        public abstract Builder to_uid(String to_uid);

        public abstract Builder slot(int slot);

        public abstract Builder ve_slot(Integer ve_slot);

        public abstract Builder diffnum(int idffnum);

        public abstract Builder sid(int sid);

        public abstract Builder mode(int mode);

        @Deprecated
        public abstract Builder link_url(String url);

        public abstract Builder url(List<String> url);

        @Deprecated
        public abstract Builder link_pzb_data(String pzb_data);

        public abstract Builder pzb_data(List<String> pzb_data);

        @Deprecated
        public abstract Builder enc_pzb_data(String enc_pzb_data);

        @Deprecated
        public abstract Builder enc_url(String enc_url);

        public abstract Builder force_start(boolean force_start);

        public abstract Builder push_tcs_mode(int push_tcs_mode);

        public abstract Builder play_stream_mode(int play_stream_mode);

        public abstract Builder link_extra_params(String extra_params);

        public abstract Builder render_mode(int render_mode);

        public abstract Builder render_mode_param(String render_mode_param);

        public abstract Builder ve_name(String ve_name);

        public abstract Builder br_name(String bv_name);

        public abstract PlayTargetSpec build();
    }

    /**
     * Returns a builder pre-filled with this spec's values; withVe_name uses it to change one
     * field.
     */
    public abstract PlayTargetSpec.Builder toBuilder();

}
