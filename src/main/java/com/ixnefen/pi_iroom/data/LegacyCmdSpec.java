/*
 * An AutoValue command record of mode numbers, optional target lists and optional strings, plus
 * helpers that turn it into per-target CmdSpec objects. Callers start from builder(), which fills
 * every primitive property with a default so build() needs no further calls, then override what
 * they need; joiniRoomCmd, leaveiRoomCmd and changeViewerCmd are such presets. The create*Cmds
 * helpers pick a preset for each target, serialize it with the supplied JsonConverter and pair
 * that JSON string with the target id. The deprecated setters change an already built instance in
 * place.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ixnefen.pi_iroom.utils.JsonConverter;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

@AutoValue
public abstract class LegacyCmdSpec {
  public abstract int room_size();

  public abstract int push_mode();

  public abstract int play_mode();

  public abstract int leave_origin_behavior();

  @Nullable
  public abstract PushTargetConfigSpec push_config();

  @Nullable
  public abstract String trans_seg_domain();

  public abstract boolean force_start();

  public abstract int play_stream_mode();

  public abstract int targets_filter_mode();

  @Nullable
  public abstract ArrayList<CmdTargetSpec> play_targets();

  @Nullable
  public abstract ArrayList<CmdTargetSpec> push_targets();

  @Nullable
  public abstract String push_url_turnp();

  @Nullable
  public abstract String cdn_play_url();

  public abstract int scene_play_type();

  public abstract boolean loopback();

  public abstract int aggressive_a50_state();

  @Nullable
  public abstract ExtraFeatures extra_features();

  @Nullable
  public abstract String play_ve_name();

  @Nullable
  public abstract String play_br_name();


  /**
   * Each deprecated setter casts this to the generated $AutoValue_LegacyCmdSpec and overwrites its
   * field, so it mutates a built instance in place and throws ClassCastException on any other
   * subclass.
   */
  @Deprecated
  public void setTrans_seg_domain(String trans_seg_domain) {
    (($AutoValue_LegacyCmdSpec) this).trans_seg_domain = trans_seg_domain;
  }

  @Deprecated
  public void setPush_config(Object push_config) {
    // Only a PushTargetConfigSpec is stored; any other object, including null, is ignored, so this
    // setter cannot clear an existing config.
    if (push_config instanceof PushTargetConfigSpec) {
      (($AutoValue_LegacyCmdSpec) this).push_config = (PushTargetConfigSpec) push_config;
    }
  }

  @Deprecated
  public void setDestroy_room(boolean isDestroyRoom) {
  }

  @Deprecated
  public void setPlay_stream_mode(int play_stream_mode) {
    (($AutoValue_LegacyCmdSpec) this).play_stream_mode = play_stream_mode;
  }

  @Deprecated
  public void setPush_mode(int push_mode) {
    (($AutoValue_LegacyCmdSpec) this).push_mode = push_mode;
  }

  @Deprecated
  public void setPlay_mode(int play_mode) {
    (($AutoValue_LegacyCmdSpec) this).play_mode = play_mode;
  }

  @Deprecated
  public void setForce_start(boolean force_start) {
    (($AutoValue_LegacyCmdSpec) this).force_start = force_start;
  }

  @Deprecated
  public void setLeave_origin_behavior(int leave_origin_behavior) {
    (($AutoValue_LegacyCmdSpec) this).leave_origin_behavior = leave_origin_behavior;
  }

  /**
   * The list is copied into a new ArrayList, so later changes to the caller's list are not seen
   * here; the cast is unchecked, so a wrongly typed element fails only when read as CmdTargetSpec,
   * and a null list throws NullPointerException.
   */
  @Deprecated
  public void setPlay_targets(List<?> targets) {
    (($AutoValue_LegacyCmdSpec) this).play_targets = new ArrayList<>((List<CmdTargetSpec>) targets);
  }

  @Deprecated
  public void setPush_targets(List<?> targets) {
    (($AutoValue_LegacyCmdSpec) this).push_targets = new ArrayList<>((List<CmdTargetSpec>) targets);
  }

  @Deprecated
  public void setPush_url_turnp(String push_url_turnp) {
    (($AutoValue_LegacyCmdSpec) this).push_url_turnp = push_url_turnp;
  }

  @Deprecated
  public void setCdn_play_url(String cdn_play_url) {
    (($AutoValue_LegacyCmdSpec) this).cdn_play_url = cdn_play_url;
  }


  @Deprecated
  public void setTargets_filter_mode(int targets_filter_mode) {
    (($AutoValue_LegacyCmdSpec) this).targets_filter_mode = targets_filter_mode;
  }

  /**
   * build() requires every primitive property to be set, and builder() sets all ten; the nullable
   * properties may be left unset and then stay null.
   */
  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder room_size(int room_size);

    public abstract Builder push_mode(int push_mode);

    public abstract Builder play_mode(int play_mode);

    public abstract Builder push_config(@Nullable PushTargetConfigSpec push_config);

    public abstract Builder leave_origin_behavior(int leave_origin_behavior);

    public abstract Builder trans_seg_domain(@Nullable String trans_seg_domain);

    public abstract Builder play_stream_mode(int stream_mode);

    public abstract Builder force_start(boolean force_start);

    public abstract Builder targets_filter_mode(int mode);

    public abstract Builder push_url_turnp(@Nullable String push_url_turnp);

    public abstract Builder cdn_play_url(@Nullable String cdn_play_url);

    public abstract Builder scene_play_type(int scene_play_type);

    public abstract Builder play_targets(@Nullable ArrayList<CmdTargetSpec> targets);

    public abstract Builder push_targets(@Nullable ArrayList<CmdTargetSpec> targets);

    public abstract Builder loopback(boolean loopback);

    public abstract Builder aggressive_a50_state(int aggressiveA50State);

    public abstract Builder extra_features(ExtraFeatures extra_features);

    public abstract Builder play_ve_name(String play_ve_name);

    public abstract Builder play_br_name(String play_br_name);

    public abstract LegacyCmdSpec build();

  }


  /**
   * Gson serialization is delegated to LegacyCmd.GsonTypeAdapter, the same way MergeInfoSpec
   * delegates to MergeInfo.GsonTypeAdapter.
   */
  public static TypeAdapter<LegacyCmdSpec> typeAdapter(Gson gson) {
    return new LegacyCmd.GsonTypeAdapter(gson);
  }

  /**
   * Defaults are room_size 9, push_mode 1, play_mode 1, play_stream_mode 2 and
   * aggressive_a50_state 500, with all other primitives 0 or false; leaveiRoomCmd sends exactly
   * these.
   */
  public static Builder builder() {
    return new $AutoValue_LegacyCmdSpec.Builder()
        .room_size(9)
        .push_mode(1)
        .play_mode(1)
        .leave_origin_behavior(0)
        .force_start(false)
        .targets_filter_mode(0)
        .play_stream_mode(2)
        .scene_play_type(0)
        .aggressive_a50_state(500)
        .loopback(false);
  }


  /**
   * Differs from the defaults only in push_mode 2, play_mode 2 and the caller's
   * leave_origin_behavior; play_stream_mode 2 restates the default.
   */
  public static LegacyCmdSpec joiniRoomCmd(int leave_origin_behavior) {
    return builder()
        .push_mode(2)
        .play_mode(2)
        .leave_origin_behavior(leave_origin_behavior)
        .play_stream_mode(2).build();
  }

  public static LegacyCmdSpec leaveiRoomCmd() {
    return builder().build();
  }

  /**
   * Compared with the defaults, only play_mode becomes 2 and play_stream_mode becomes 1; push_mode
   * 1 and leave_origin_behavior 0 restate default values.
   */
  public static LegacyCmdSpec changeViewerCmd() {
    return builder().push_mode(1).play_mode(2).leave_origin_behavior(0).play_stream_mode(1).build();
  }




  /**
   * Produces one CmdSpec per target, in array order, each carrying the default-valued command as
   * JSON; an empty array yields an empty list.
   */
  public static List<CmdSpec> createLeaveCmds(String[] targets, JsonConverter json){
    List<CmdSpec> cmds = new ArrayList<>();
    for (int i = 0; i < targets.length; i++) {
      cmds.add(CmdSpec.create(targets[i], json.legacyCmdToJson(LegacyCmdSpec.leaveiRoomCmd())));
    }
    return cmds;
  }

  /**
   * Every target gets the same command: joiniRoomCmd(0) when cur_state is 2, and changeViewerCmd
   * for any other value.
   */
  public static List<CmdSpec> createChangeRoleCmds(List<String> targets, int cur_state, JsonConverter json){
    List<CmdSpec> cmds = new ArrayList<>();
    for (String r : targets) {
      String cmd = cur_state == 2 ? json.legacyCmdToJson(joiniRoomCmd(0)) : json.legacyCmdToJson(changeViewerCmd());
      cmds.add(CmdSpec.create(r, cmd));
    }
    return cmds;
  }

  /**
   * Like createChangeRoleCmds, except that the first target's join command honours
   * leave_to_viewer. For example, with targets {"a","b"}, cur_state 2 and leave_to_viewer true,
   * "a" gets leave_origin_behavior 1 and "b" gets 0; with cur_state 1, both get changeViewerCmd.
   */
  public static List<CmdSpec> createJoinCmds(String[] targets, int cur_state, boolean leave_to_viewer,
      JsonConverter json) {
    List<CmdSpec> cmds = new ArrayList<>();
    // targets[0] is read unconditionally, so an empty array throws ArrayIndexOutOfBoundsException.
    if (cur_state == 2) {
      cmds.add(CmdSpec.create(targets[0], json.legacyCmdToJson(joiniRoomCmd(leave_to_viewer ? 1 : 0))));
    } else {
      cmds.add(CmdSpec.create(targets[0], json.legacyCmdToJson(changeViewerCmd())));
    }
    // Starts at index 1 because the first target was already handled above.
    for (int i = 1; i < targets.length; i++) {
      String cmd =
          cur_state == 2 ? json.legacyCmdToJson(joiniRoomCmd(0)) : json.legacyCmdToJson(changeViewerCmd());
      cmds.add(CmdSpec.create(targets[i], cmd));
    }

    return cmds;
  }

}
