/*
 * Immutable result record holding five int settings, an optional app_private_data string, optional
 * lists for joined_srooms, push and play targets, stream event commands and user actions, plus an
 * optional SigCmd and RxConfigSpec. Instances come from the nested Builder. Its setters store
 * values in any order, and build checks the required ints before it constructs a
 * ChangeRefreshResult. equals, hashCode and toString cover all thirteen fields in declaration
 * order; a null reference matches only null and hashes as 0.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_ChangeRefreshResultSpec extends ChangeRefreshResultSpec {

  /**
   * The int fields always hold a value. When an instance is built through Builder, all five are
   * required by build, so none falls back to a silent 0.
   */
  final int rs_result;
  final int enable_ve_opt;
  final int scene_play_type;
  final int refresh;
  final String app_private_data;
  final int status_policy;
  final List<String> joined_srooms;
  final List<PushTargetSpec> push_targets;
  final List<PlayTargetSpec> play_targets;
  final SigCmd sigcmd;
  final List<StreamEventCmd> stream_event_cmd;
  final List<UsAct> us_acts;
  final RxConfigSpec rx_config;

  /**
   * The constructor takes values as given and does no validation. The requirement to set the int
   * fields is enforced only by Builder.build, not here.
   */
  $AutoValue_ChangeRefreshResultSpec(
      int rs_result,
      int enable_ve_opt,
      int scene_play_type,
      int refresh,
      @Nullable String app_private_data,
      int status_policy,
      @Nullable List<String> joined_srooms,
      @Nullable List<PushTargetSpec> push_targets,
      @Nullable List<PlayTargetSpec> play_targets,
      @Nullable SigCmd sigcmd,
      @Nullable List<StreamEventCmd> stream_event_cmd,
      @Nullable List<UsAct> us_acts,
      @Nullable RxConfigSpec rx_config) {
    this.rs_result = rs_result;
    this.enable_ve_opt = enable_ve_opt;
    this.scene_play_type = scene_play_type;
    this.refresh = refresh;
    this.app_private_data = app_private_data;
    this.status_policy = status_policy;
    this.joined_srooms = joined_srooms;
    this.push_targets = push_targets;
    this.play_targets = play_targets;
    this.sigcmd = sigcmd;
    this.stream_event_cmd = stream_event_cmd;
    this.us_acts = us_acts;
    this.rx_config = rx_config;
  }

  @Override
  public int rs_result() {
    return rs_result;
  }

  @Override
  public int enable_ve_opt() {
    return enable_ve_opt;
  }

  @Override
  public int scene_play_type() {
    return scene_play_type;
  }

  /**
   * refresh is marked deprecated on the accessor, but it is still a required Builder property and
   * still takes part in equals and hashCode.
   */
  @Deprecated
  @Override
  public int refresh() {
    return refresh;
  }

  @Nullable
  @Override
  public String app_private_data() {
    return app_private_data;
  }

  @Override
  public int status_policy() {
    return status_policy;
  }

  @Nullable
  @Override
  public List<String> joined_srooms() {
    return joined_srooms;
  }

  @Nullable
  @Override
  public List<PushTargetSpec> push_targets() {
    return push_targets;
  }

  @Nullable
  @Override
  public List<PlayTargetSpec> play_targets() {
    return play_targets;
  }

  @Nullable
  @Override
  public SigCmd sigcmd() {
    return sigcmd;
  }

  @Nullable
  @Override
  public List<StreamEventCmd> stream_event_cmd() {
    return stream_event_cmd;
  }

  @Nullable
  @Override
  public List<UsAct> us_acts() {
    return us_acts;
  }

  @Nullable
  @Override
  public RxConfigSpec rx_config() {
    return rx_config;
  }

  @Override
  public String toString() {
    return "ChangeRefreshResultSpec{"
        + "rs_result=" + rs_result + ", "
        + "enable_ve_opt=" + enable_ve_opt + ", "
        + "scene_play_type=" + scene_play_type + ", "
        + "refresh=" + refresh + ", "
        + "app_private_data=" + app_private_data + ", "
        + "status_policy=" + status_policy + ", "
        + "joined_srooms=" + joined_srooms + ", "
        + "push_targets=" + push_targets + ", "
        + "play_targets=" + play_targets + ", "
        + "sigcmd=" + sigcmd + ", "
        + "stream_event_cmd=" + stream_event_cmd + ", "
        + "us_acts=" + us_acts + ", "
        + "rx_config=" + rx_config
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChangeRefreshResultSpec) {
      ChangeRefreshResultSpec that = (ChangeRefreshResultSpec) o;
      // Int fields are compared with ==. References use the null-safe form, and list fields use
      // List.equals, so two results with the same targets in a different order are not equal.
      return (this.rs_result == that.rs_result())
          && (this.enable_ve_opt == that.enable_ve_opt())
          && (this.scene_play_type == that.scene_play_type())
          && (this.refresh == that.refresh())
          && ((this.app_private_data == null) ? (that.app_private_data() == null) : this.app_private_data.equals(that.app_private_data()))
          && (this.status_policy == that.status_policy())
          && ((this.joined_srooms == null) ? (that.joined_srooms() == null) : this.joined_srooms.equals(that.joined_srooms()))
          && ((this.push_targets == null) ? (that.push_targets() == null) : this.push_targets.equals(that.push_targets()))
          && ((this.play_targets == null) ? (that.play_targets() == null) : this.play_targets.equals(that.play_targets()))
          && ((this.sigcmd == null) ? (that.sigcmd() == null) : this.sigcmd.equals(that.sigcmd()))
          && ((this.stream_event_cmd == null) ? (that.stream_event_cmd() == null) : this.stream_event_cmd.equals(that.stream_event_cmd()))
          && ((this.us_acts == null) ? (that.us_acts() == null) : this.us_acts.equals(that.us_acts()))
          && ((this.rx_config == null) ? (that.rx_config() == null) : this.rx_config.equals(that.rx_config()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as h = (h * 1000003) ^ field, in declaration order. A null reference
    // and a zero int both contribute 0, so at those steps h is only multiplied.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= rs_result;
    h$ *= 1000003;
    h$ ^= enable_ve_opt;
    h$ *= 1000003;
    h$ ^= scene_play_type;
    h$ *= 1000003;
    h$ ^= refresh;
    h$ *= 1000003;
    h$ ^= (app_private_data == null) ? 0 : app_private_data.hashCode();
    h$ *= 1000003;
    h$ ^= status_policy;
    h$ *= 1000003;
    h$ ^= (joined_srooms == null) ? 0 : joined_srooms.hashCode();
    h$ *= 1000003;
    h$ ^= (push_targets == null) ? 0 : push_targets.hashCode();
    h$ *= 1000003;
    h$ ^= (play_targets == null) ? 0 : play_targets.hashCode();
    h$ *= 1000003;
    h$ ^= (sigcmd == null) ? 0 : sigcmd.hashCode();
    h$ *= 1000003;
    h$ ^= (stream_event_cmd == null) ? 0 : stream_event_cmd.hashCode();
    h$ *= 1000003;
    h$ ^= (us_acts == null) ? 0 : us_acts.hashCode();
    h$ *= 1000003;
    h$ ^= (rx_config == null) ? 0 : rx_config.hashCode();
    return h$;
  }

  /**
   * Mutable builder that collects values before build. Int properties are held as boxed Integer so
   * that null can mean the property was never set.
   */
  static final class Builder extends ChangeRefreshResultSpec.Builder {
    /**
     * Boxing separates unset (null) from an explicit 0; each setter autoboxes its int argument.
     */
    private Integer rs_result;
    private Integer enable_ve_opt;
    private Integer scene_play_type;
    private Integer refresh;
    /**
     * Optional properties start null and may stay null; build passes them through unchanged.
     */
    private String app_private_data;
    private Integer status_policy;
    private List<String> joined_srooms;
    private List<PushTargetSpec> push_targets;
    private List<PlayTargetSpec> play_targets;
    private SigCmd sigcmd;
    private List<StreamEventCmd> stream_event_cmd;
    private List<UsAct> us_acts;
    private RxConfigSpec rx_config;
    Builder() {
    }
    @Override
    public ChangeRefreshResultSpec.Builder rs_result(int rs_result) {
      // Setters overwrite any earlier value, so calling one twice keeps the last value. Each
      // returns this so calls can be chained.
      this.rs_result = rs_result;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder enable_ve_opt(int enable_ve_opt) {
      this.enable_ve_opt = enable_ve_opt;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder scene_play_type(int scene_play_type) {
      this.scene_play_type = scene_play_type;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder refresh(int refresh) {
      // build still requires this property even though the accessor is deprecated; leaving it
      // unset makes build fail.
      this.refresh = refresh;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder app_private_data(@Nullable String app_private_data) {
      // Passing null is allowed and has the same effect as never calling this setter.
      this.app_private_data = app_private_data;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder status_policy(int status_policy) {
      this.status_policy = status_policy;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder joined_srooms(@Nullable List<String> joined_srooms) {
      this.joined_srooms = joined_srooms;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder push_targets(@Nullable List<PushTargetSpec> push_targets) {
      this.push_targets = push_targets;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder play_targets(@Nullable List<PlayTargetSpec> play_targets) {
      this.play_targets = play_targets;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder sigcmd(@Nullable SigCmd sigcmd) {
      this.sigcmd = sigcmd;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder stream_event_cmd(@Nullable List<StreamEventCmd> stream_event_cmd) {
      this.stream_event_cmd = stream_event_cmd;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder us_acts(@Nullable List<UsAct> us_acts) {
      this.us_acts = us_acts;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Builder rx_config(@Nullable RxConfigSpec rx_config) {
      this.rx_config = rx_config;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec build() {
      // The name of each unset required property is appended with a leading space, so the list
      // reads correctly after the colon in the message.
      String missing = "";
      // Only the five int properties are checked. The reference properties are optional and never
      // stop build.
      if (rs_result == null) {
        missing += " rs_result";
      }
      if (enable_ve_opt == null) {
        missing += " enable_ve_opt";
      }
      if (scene_play_type == null) {
        missing += " scene_play_type";
      }
      if (refresh == null) {
        missing += " refresh";
      }
      if (status_policy == null) {
        missing += " status_policy";
      }
      // Example: if only rs_result and refresh were set, missing is " enable_ve_opt
      // scene_play_type status_policy" and the exception reads "Missing required properties:
      // enable_ve_opt scene_play_type status_policy".
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Every required Integer is non-null at this point, so unboxing them for the constructor
      // cannot throw. The builder's state is not reset, so build can be called again.
      return new ChangeRefreshResult(
          rs_result,
          enable_ve_opt,
          scene_play_type,
          refresh,
          app_private_data,
          status_policy,
          joined_srooms,
          push_targets,
          play_targets,
          sigcmd,
          stream_event_cmd,
          us_acts,
          rx_config);
    }
  }

}
