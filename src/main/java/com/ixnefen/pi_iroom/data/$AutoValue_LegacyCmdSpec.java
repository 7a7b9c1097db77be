/*
 * Carries nineteen command properties as one value: ints, two booleans, strings, two target lists,
 * a push config and extra features. Equality and hashing use all of them. The nested builder
 * collects values one setter at a time and requires each of the ten primitive-typed properties to
 * be set. The reference-typed ones may stay null. It then hands every value, in declaration order,
 * to the LegacyCmd constructor. All fields are package-visible, and only four of them are final.
 */
package com.ixnefen.pi_iroom.data;

import java.util.ArrayList;

import javax.annotation.Nullable;

abstract class $AutoValue_LegacyCmdSpec extends LegacyCmdSpec {

  /**
   * Fields without final, like this one, can be reassigned by code in the same package. equals and
   * hashCode read the current values at each call, so a change made after the object is put in a
   * hash-based collection changes its hash there.
   */
  int room_size;

  int push_mode;

  /**
   * Holds the list passed in, not a copy, so later changes to that list show up in the accessor,
   * equals, hashCode and toString.
   */
  ArrayList<CmdTargetSpec> push_targets;

  PushTargetConfigSpec push_config;

  ExtraFeatures extra_features;

  int play_mode;

  ArrayList<CmdTargetSpec> play_targets;

  boolean force_start;

  int play_stream_mode;

  String trans_seg_domain;

  String push_url_turnp;

  String cdn_play_url;

  int leave_origin_behavior;

  int targets_filter_mode;

  /**
   * This field and the next three are final, so only the constructor sets them.
   */
  final int scene_play_type;

  final int aggressive_a50_state;

  final String play_ve_name;

  final String play_br_name;

  boolean loopback;

  $AutoValue_LegacyCmdSpec(
      int room_size,
      int push_mode,
      @Nullable ArrayList<CmdTargetSpec> push_targets,
      @Nullable PushTargetConfigSpec push_config,
      @Nullable ExtraFeatures extra_features,
      int play_mode,
      @Nullable ArrayList<CmdTargetSpec> play_targets,
      boolean force_start,
      int play_stream_mode,
      @Nullable String trans_seg_domain,
      @Nullable String push_url_turnp,
      @Nullable String cdn_play_url,
      int leave_origin_behavior,
      int targets_filter_mode,
      int scene_play_type,
      int aggressive_a50_state,
      @Nullable String play_ve_name,
      @Nullable String play_br_name,
      boolean loopback) {
    this.room_size = room_size;
    this.push_mode = push_mode;
    this.push_targets = push_targets;
    this.push_config = push_config;
    this.extra_features = extra_features;
    this.play_mode = play_mode;
    this.play_targets = play_targets;
    this.force_start = force_start;
    this.play_stream_mode = play_stream_mode;
    this.trans_seg_domain = trans_seg_domain;
    this.push_url_turnp = push_url_turnp;
    this.cdn_play_url = cdn_play_url;
    this.leave_origin_behavior = leave_origin_behavior;
    this.targets_filter_mode = targets_filter_mode;
    this.scene_play_type = scene_play_type;
    this.aggressive_a50_state = aggressive_a50_state;
    this.play_ve_name = play_ve_name;
    this.play_br_name = play_br_name;
    this.loopback = loopback;
  }

  @Override
  public int room_size() {
    return room_size;
  }

  @Override
  public int push_mode() {
    return push_mode;
  }

  @Nullable
  @Override
  public ArrayList<CmdTargetSpec> push_targets() {
    return push_targets;
  }

  @Nullable
  @Override
  public PushTargetConfigSpec push_config() {
    return push_config;
  }

  @Nullable
  @Override
  public ExtraFeatures extra_features() {
    return extra_features;
  }

  @Override
  public int play_mode() {
    return play_mode;
  }

  @Nullable
  @Override
  public ArrayList<CmdTargetSpec> play_targets() {
    return play_targets;
  }

  @Override
  public boolean force_start() {
    return force_start;
  }

  @Override
  public int play_stream_mode() {
    return play_stream_mode;
  }

  @Nullable
  @Override
  public String trans_seg_domain() {
    return trans_seg_domain;
  }

  @Nullable
  @Override
  public String push_url_turnp() {
    return push_url_turnp;
  }

  @Nullable
  @Override
  public String cdn_play_url() {
    return cdn_play_url;
  }

  @Override
  public int leave_origin_behavior() {
    return leave_origin_behavior;
  }

  @Override
  public int targets_filter_mode() {
    return targets_filter_mode;
  }

  @Override
  public int scene_play_type() {
    return scene_play_type;
  }

  @Override
  public int aggressive_a50_state() {
    return aggressive_a50_state;
  }

  @Nullable
  @Override
  public String play_ve_name() {
    return play_ve_name;
  }

  @Nullable
  @Override
  public String play_br_name() {
    return play_br_name;
  }

  @Override
  public boolean loopback() {
    return loopback;
  }

  @Override
  public String toString() {
    // Null references print as the text null, while lists and nested specs print through their own
    // toString. With room_size = 2 the output begins "LegacyCmdSpec{room_size=2, push_mode=".
    return "LegacyCmdSpec{"
        + "room_size=" + room_size + ", "
        + "push_mode=" + push_mode + ", "
        + "push_targets=" + push_targets + ", "
        + "push_config=" + push_config + ", "
        + "extra_features=" + extra_features + ", "
        + "play_mode=" + play_mode + ", "
        + "play_targets=" + play_targets + ", "
        + "force_start=" + force_start + ", "
        + "play_stream_mode=" + play_stream_mode + ", "
        + "trans_seg_domain=" + trans_seg_domain + ", "
        + "push_url_turnp=" + push_url_turnp + ", "
        + "cdn_play_url=" + cdn_play_url + ", "
        + "leave_origin_behavior=" + leave_origin_behavior + ", "
        + "targets_filter_mode=" + targets_filter_mode + ", "
        + "scene_play_type=" + scene_play_type + ", "
        + "aggressive_a50_state=" + aggressive_a50_state + ", "
        + "play_ve_name=" + play_ve_name + ", "
        + "play_br_name=" + play_br_name + ", "
        + "loopback=" + loopback
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any LegacyCmdSpec and reads the other side only through its accessors, so an
    // instance of a different implementation with the same values is equal.
    if (o instanceof LegacyCmdSpec) {
      LegacyCmdSpec that = (LegacyCmdSpec) o;
      // A null reference property matches only null on the other side; otherwise its own equals
      // decides. The target lists compare element by element in order, so the same targets listed
      // in another order are unequal.
      return (this.room_size == that.room_size())
           && (this.push_mode == that.push_mode())
           && ((this.push_targets == null) ? (that.push_targets() == null) : this.push_targets.equals(that.push_targets()))
           && ((this.push_config == null) ? (that.push_config() == null) : this.push_config.equals(that.push_config()))
           && ((this.extra_features == null) ? (that.extra_features() == null) : this.extra_features.equals(that.extra_features()))
           && (this.play_mode == that.play_mode())
           && ((this.play_targets == null) ? (that.play_targets() == null) : this.play_targets.equals(that.play_targets()))
           && (this.force_start == that.force_start())
           && (this.play_stream_mode == that.play_stream_mode())
           && ((this.trans_seg_domain == null) ? (that.trans_seg_domain() == null) : this.trans_seg_domain.equals(that.trans_seg_domain()))
           && ((this.push_url_turnp == null) ? (that.push_url_turnp() == null) : this.push_url_turnp.equals(that.push_url_turnp()))
           && ((this.cdn_play_url == null) ? (that.cdn_play_url() == null) : this.cdn_play_url.equals(that.cdn_play_url()))
           && (this.leave_origin_behavior == that.leave_origin_behavior())
           && (this.targets_filter_mode == that.targets_filter_mode())
           && (this.scene_play_type == that.scene_play_type())
           && (this.aggressive_a50_state == that.aggressive_a50_state())
           && ((this.play_ve_name == null) ? (that.play_ve_name() == null) : this.play_ve_name.equals(that.play_ve_name()))
           && ((this.play_br_name == null) ? (that.play_br_name() == null) : this.play_br_name.equals(that.play_br_name()))
           && (this.loopback == that.loopback());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each property in declaration order, h$ is multiplied by 1000003 and then XORed with that
    // property's hash. Swapping two property values therefore usually changes the result. Int
    // overflow wraps silently, as Java defines.
    int h$ = 1;
    h$ *= 1000003;
    // With room_size = 2, h$ goes from 1000003 to 1000003 ^ 2 = 1000001 before the next multiply.
    h$ ^= room_size;
    h$ *= 1000003;
    h$ ^= push_mode;
    h$ *= 1000003;
    // Null references contribute 0, which matches equals treating two nulls as equal.
    h$ ^= (push_targets == null) ? 0 : this.push_targets.hashCode();
    h$ *= 1000003;
    h$ ^= (push_config == null) ? 0 : this.push_config.hashCode();
    h$ *= 1000003;
    h$ ^= (extra_features == null) ? 0 : this.extra_features.hashCode();
    h$ *= 1000003;
    h$ ^= play_mode;
    h$ *= 1000003;
    h$ ^= (play_targets == null) ? 0 : this.play_targets.hashCode();
    h$ *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h$ ^= force_start ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= play_stream_mode;
    h$ *= 1000003;
    h$ ^= (trans_seg_domain == null) ? 0 : this.trans_seg_domain.hashCode();
    h$ *= 1000003;
    h$ ^= (push_url_turnp == null) ? 0 : this.push_url_turnp.hashCode();
    h$ *= 1000003;
    h$ ^= (cdn_play_url == null) ? 0 : this.cdn_play_url.hashCode();
    h$ *= 1000003;
    h$ ^= leave_origin_behavior;
    h$ *= 1000003;
    h$ ^= targets_filter_mode;
    h$ *= 1000003;
    h$ ^= scene_play_type;
    h$ *= 1000003;
    h$ ^= aggressive_a50_state;
    h$ *= 1000003;
    h$ ^= (play_ve_name == null) ? 0 : this.play_ve_name.hashCode();
    h$ *= 1000003;
    h$ ^= (play_br_name == null) ? 0 : this.play_br_name.hashCode();
    h$ *= 1000003;
    h$ ^= loopback ? 1231 : 1237;
    return h$;
  }

  /**
   * Mutable accumulator whose setters each store one value and return this for chaining. build
   * does not reset the fields, so calling it again yields another object with the same values.
   */
  static final class Builder extends LegacyCmdSpec.Builder {
    /**
     * Primitive properties are boxed so that null can mean "never set", which build reports as
     * missing.
     */
    private Integer room_size;
    private Integer push_mode;
    /**
     * Reference properties have no unset state apart from null, so build lets them stay missing.
     */
    private ArrayList<CmdTargetSpec> push_targets;
    private PushTargetConfigSpec push_config;
    private ExtraFeatures extra_features;
    private Integer play_mode;
    private ArrayList<CmdTargetSpec> play_targets;
    private Boolean force_start;
    private Integer play_stream_mode;
    private String trans_seg_domain;
    private String push_url_turnp;
    private String cdn_play_url;
    private Integer leave_origin_behavior;
    private Integer targets_filter_mode;
    private Integer scene_play_type;
    private Integer aggressive_a50_state;
    private String play_ve_name;
    private String play_br_name;
    private Boolean loopback;
    @Override
    public LegacyCmdSpec.Builder room_size(int room_size) {
      this.room_size = room_size;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder push_mode(int push_mode) {
      this.push_mode = push_mode;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder push_targets(@Nullable ArrayList<CmdTargetSpec> push_targets) {
      // Keeps the list reference, so the built object shares this list with the caller.
      this.push_targets = push_targets;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder push_config(@Nullable PushTargetConfigSpec push_config) {
      this.push_config = push_config;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder extra_features(@Nullable ExtraFeatures extra_features) {
      this.extra_features = extra_features;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder play_mode(int play_mode) {
      this.play_mode = play_mode;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder play_targets(@Nullable ArrayList<CmdTargetSpec> play_targets) {
      this.play_targets = play_targets;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder force_start(boolean force_start) {
      this.force_start = force_start;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder play_stream_mode(int play_stream_mode) {
      this.play_stream_mode = play_stream_mode;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder trans_seg_domain(@Nullable String trans_seg_domain) {
      this.trans_seg_domain = trans_seg_domain;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder push_url_turnp(@Nullable String push_url_turnp) {
      this.push_url_turnp = push_url_turnp;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder cdn_play_url(@Nullable String cdn_play_url) {
      this.cdn_play_url = cdn_play_url;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder leave_origin_behavior(int leave_origin_behavior) {
      this.leave_origin_behavior = leave_origin_behavior;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder targets_filter_mode(int targets_filter_mode) {
      this.targets_filter_mode = targets_filter_mode;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder scene_play_type(int scene_play_type) {
      this.scene_play_type = scene_play_type;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder aggressive_a50_state(int aggressive_a50_state) {
      this.aggressive_a50_state = aggressive_a50_state;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder play_ve_name(@Nullable String play_ve_name) {
      this.play_ve_name = play_ve_name;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder play_br_name(@Nullable String play_br_name) {
      this.play_br_name = play_br_name;
      return this;
    }
    @Override
    public LegacyCmdSpec.Builder loopback(boolean loopback) {
      this.loopback = loopback;
      return this;
    }
    @Override
    public LegacyCmdSpec build() {
      // Gathers every unset required property before failing, so one exception names all of them.
      // With room_size and loopback unset, the message is "Missing required properties: room_size
      // loopback".
      String missing = "";
      if (this.room_size == null) {
        missing += " room_size";
      }
      if (this.push_mode == null) {
        missing += " push_mode";
      }
      if (this.play_mode == null) {
        missing += " play_mode";
      }
      if (this.force_start == null) {
        missing += " force_start";
      }
      if (this.play_stream_mode == null) {
        missing += " play_stream_mode";
      }
      if (this.leave_origin_behavior == null) {
        missing += " leave_origin_behavior";
      }
      if (this.targets_filter_mode == null) {
        missing += " targets_filter_mode";
      }
      if (this.scene_play_type == null) {
        missing += " scene_play_type";
      }
      if (this.aggressive_a50_state == null) {
        missing += " aggressive_a50_state";
      }
      if (this.loopback == null) {
        missing += " loopback";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when all ten required properties are set. The nullable ones are passed as
      // stored and may be null.
      return new LegacyCmd(
          this.room_size,
          this.push_mode,
          this.push_targets,
          this.push_config,
          this.extra_features,
          this.play_mode,
          this.play_targets,
          this.force_start,
          this.play_stream_mode,
          this.trans_seg_domain,
          this.push_url_turnp,
          this.cdn_play_url,
          this.leave_origin_behavior,
          this.targets_filter_mode,
          this.scene_play_type,
          this.aggressive_a50_state,
          this.play_ve_name,
          this.play_br_name,
          this.loopback);
    }
  }

}
