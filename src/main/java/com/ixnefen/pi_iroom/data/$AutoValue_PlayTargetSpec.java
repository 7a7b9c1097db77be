/*
 * Implements the PlayTargetSpec value type as a holder of twenty-five properties, plus a Builder
 * that gathers them and passes them to a PlayTarget constructor. The constructor stores every
 * argument as given, with no null checks, and the accessors return those fields unchanged. equals,
 * hashCode and toString all cover the same twenty-five values, so two specs that compare equal
 * also hash alike. A Builder either starts empty or is seeded from an existing spec through
 * toBuilder, and build refuses to run until each of the nine primitive-valued properties has been
 * set.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Abstract, so it is never instantiated directly; the nested Builder produces PlayTarget objects
 * from the collected values.
 */
abstract class $AutoValue_PlayTargetSpec extends PlayTargetSpec {

  final String key;

  @Deprecated
  final long rid;

  /**
   * Unlike the other fields, srid is not final, so code in this package can reassign it after
   * construction, and the results of equals and hashCode change with it.
   */
  @Nullable
  String srid;

  @Nullable
  final Long stream_group;

  @Nullable
  final Integer ve_slot;

  @Nullable
  final String from_uid;

  @Nullable
  final String to_uid;

  final int slot;

  final int diffnum;

  final int sid;

  final int mode;

  final int push_tcs_mode;

  /**
   * The caller's list reference is stored as is, with no copy, so later changes to that list show
   * up in url(), in equals and in hashCode.
   */
  @Nullable
  final List<String> url;

  @Nullable
  final List<String> pzb_data;

  @Nullable
  final String link_extra_params;

  final boolean force_start;

  final int play_stream_mode;

  @Nullable
  final String ve_name;

  @Nullable
  final String br_name;

  final int render_mode;

  @Nullable
  final String render_mode_param;

  @Nullable
  final String enc_pzb_data;

  @Nullable
  final String enc_url;

  @Nullable
  final String link_pzb_data;

  @Nullable
  final String link_url;

  /**
   * Assigns each argument to the field of the same name. build passes its values in this same
   * order, and because many parameters share a type (seven ints, plus several Strings), swapping
   * two of them would still compile but would store values in the wrong properties.
   */
  $AutoValue_PlayTargetSpec(
      @Nullable String key,
      long rid,
      @Nullable String srid,
      @Nullable Long stream_group,
      @Nullable Integer ve_slot,
      @Nullable String from_uid,
      @Nullable String to_uid,
      int slot,
      int diffnum,
      int sid,
      int mode,
      int push_tcs_mode,
      @Nullable List<String> url,
      @Nullable List<String> pzb_data,
      @Nullable String link_extra_params,
      boolean force_start,
      int play_stream_mode,
      @Nullable String ve_name,
      @Nullable String br_name,
      int render_mode,
      @Nullable String render_mode_param,
      @Nullable String enc_pzb_data,
      @Nullable String enc_url,
      @Nullable String link_pzb_data,
      @Nullable String link_url) {
    this.key = key;
    this.rid = rid;
    this.srid = srid;
    this.stream_group = stream_group;
    this.ve_slot = ve_slot;
    this.from_uid = from_uid;
    this.to_uid = to_uid;
    this.slot = slot;
    this.diffnum = diffnum;
    this.sid = sid;
    this.mode = mode;
    this.push_tcs_mode = push_tcs_mode;
    this.url = url;
    this.pzb_data = pzb_data;
    this.link_extra_params = link_extra_params;
    this.force_start = force_start;
    this.play_stream_mode = play_stream_mode;
    this.ve_name = ve_name;
    this.br_name = br_name;
    this.render_mode = render_mode;
    this.render_mode_param = render_mode_param;
    this.enc_pzb_data = enc_pzb_data;
    this.enc_url = enc_url;
    this.link_pzb_data = link_pzb_data;
    this.link_url = link_url;
  }

  @Nullable
  @Override
  public String key() {
    return key;
  }

  @Deprecated
  @Override
  public long rid() {
    return rid;
  }

  @Nullable
  @Override
  public String srid() {
    return srid;
  }

  @Nullable
  @Override
  public Long stream_group() {
    return stream_group;
  }

  @Nullable
  @Override
  public Integer ve_slot() {
    return ve_slot;
  }

  @Nullable
  @Override
  public String from_uid() {
    return from_uid;
  }

  @Nullable
  @Override
  public String to_uid() {
    return to_uid;
  }

  @Override
  public int slot() {
    return slot;
  }

  @Override
  public int diffnum() {
    return diffnum;
  }

  @Override
  public int sid() {
    return sid;
  }

  @Override
  public int mode() {
    return mode;
  }

  @Override
  public int push_tcs_mode() {
    return push_tcs_mode;
  }

  @Nullable
  @Override
  public List<String> url() {
    return url;
  }

  @Nullable
  @Override
  public List<String> pzb_data() {
    return pzb_data;
  }

  @Nullable
  @Override
  public String link_extra_params() {
    return link_extra_params;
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
  public String ve_name() {
    return ve_name;
  }

  @Nullable
  @Override
  public String br_name() {
    return br_name;
  }

  @Override
  public int render_mode() {
    return render_mode;
  }

  @Nullable
  @Override
  public String render_mode_param() {
    return render_mode_param;
  }

  @Deprecated
  @Nullable
  @Override
  public String enc_pzb_data() {
    return enc_pzb_data;
  }

  @Deprecated
  @Nullable
  @Override
  public String enc_url() {
    return enc_url;
  }

  @Deprecated
  @Nullable
  @Override
  public String link_pzb_data() {
    return link_pzb_data;
  }

  @Deprecated
  @Nullable
  @Override
  public String link_url() {
    return link_url;
  }

  /**
   * Prints all properties in declaration order and writes null ones as the text null, so a spec
   * with a null key and rid 5 begins "PlayTargetSpec{key=null, rid=5, ". The printed name is
   * PlayTargetSpec, whatever the concrete subclass is.
   */
  @Override
  public String toString() {
    return "PlayTargetSpec{"
        + "key=" + key + ", "
        + "rid=" + rid + ", "
        + "srid=" + srid + ", "
        + "stream_group=" + stream_group + ", "
        + "ve_slot=" + ve_slot + ", "
        + "from_uid=" + from_uid + ", "
        + "to_uid=" + to_uid + ", "
        + "slot=" + slot + ", "
        + "diffnum=" + diffnum + ", "
        + "sid=" + sid + ", "
        + "mode=" + mode + ", "
        + "push_tcs_mode=" + push_tcs_mode + ", "
        + "url=" + url + ", "
        + "pzb_data=" + pzb_data + ", "
        + "link_extra_params=" + link_extra_params + ", "
        + "force_start=" + force_start + ", "
        + "play_stream_mode=" + play_stream_mode + ", "
        + "ve_name=" + ve_name + ", "
        + "br_name=" + br_name + ", "
        + "render_mode=" + render_mode + ", "
        + "render_mode_param=" + render_mode_param + ", "
        + "enc_pzb_data=" + enc_pzb_data + ", "
        + "enc_url=" + enc_url + ", "
        + "link_pzb_data=" + link_pzb_data + ", "
        + "link_url=" + link_url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PlayTargetSpec is accepted, not only this class, and the other object is read through
    // its accessors. A null argument fails instanceof and falls through to return false.
    if (o instanceof PlayTargetSpec) {
      PlayTargetSpec that = (PlayTargetSpec) o;
      // For each reference field, the ternary counts two nulls as equal and null against non-null
      // as unequal, without calling equals on a null. Primitives are compared with ==, and lists
      // are compared through List.equals, so element order matters.
      return (this.key == null ? that.key() == null : this.key.equals(that.key()))
           && (this.rid == that.rid())
           && (this.srid == null ? that.srid() == null : this.srid.equals(that.srid()))
           && (this.stream_group == null ? that.stream_group() == null : this.stream_group.equals(that.stream_group()))
           && (this.ve_slot == null ? that.ve_slot() == null : this.ve_slot.equals(that.ve_slot()))
           && (this.from_uid == null ? that.from_uid() == null : this.from_uid.equals(that.from_uid()))
           && (this.to_uid == null ? that.to_uid() == null : this.to_uid.equals(that.to_uid()))
           && (this.slot == that.slot())
           && (this.diffnum == that.diffnum())
           && (this.sid == that.sid())
           && (this.mode == that.mode())
           && (this.push_tcs_mode == that.push_tcs_mode())
           && (this.url == null ? that.url() == null : this.url.equals(that.url()))
           && (this.pzb_data == null ? that.pzb_data() == null : this.pzb_data.equals(that.pzb_data()))
           && (this.link_extra_params == null ? that.link_extra_params() == null : this.link_extra_params.equals(that.link_extra_params()))
           && (this.force_start == that.force_start())
           && (this.play_stream_mode == that.play_stream_mode())
           && (this.ve_name == null ? that.ve_name() == null : this.ve_name.equals(that.ve_name()))
           && (this.br_name == null ? that.br_name() == null : this.br_name.equals(that.br_name()))
           && (this.render_mode == that.render_mode())
           && (this.render_mode_param == null ? that.render_mode_param() == null : this.render_mode_param.equals(that.render_mode_param()))
           && (this.enc_pzb_data == null ? that.enc_pzb_data() == null : this.enc_pzb_data.equals(that.enc_pzb_data()))
           && (this.enc_url == null ? that.enc_url() == null : this.enc_url.equals(that.enc_url()))
           && (this.link_pzb_data == null ? that.link_pzb_data() == null : this.link_pzb_data.equals(that.link_pzb_data()))
           && (this.link_url == null ? that.link_url() == null : this.link_url.equals(that.link_url()));
    }
    return false;
  }

  /**
   * Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
   * that field's hash; null contributes 0. Fields take part in the same order that equals checks
   * them, so equal specs give equal hashes.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    // First step: 1 * 1000003 = 1000003. If key is null, the XOR with 0 leaves 1000003 before rid
    // is mixed in.
    h$ *= 1000003;
    h$ ^= (key == null) ? 0 : key.hashCode();
    h$ *= 1000003;
    // Folds the 64-bit rid into 32 bits the way Long.hashCode does: for rid = 0x100000002, the
    // high half 1 XOR the full value gives 0x100000003, and the cast keeps 3.
    h$ ^= (int) ((rid >>> 32) ^ rid);
    h$ *= 1000003;
    h$ ^= (srid == null) ? 0 : srid.hashCode();
    h$ *= 1000003;
    h$ ^= (stream_group == null) ? 0 : stream_group.hashCode();
    h$ *= 1000003;
    h$ ^= (ve_slot == null) ? 0 : ve_slot.hashCode();
    h$ *= 1000003;
    h$ ^= (from_uid == null) ? 0 : from_uid.hashCode();
    h$ *= 1000003;
    h$ ^= (to_uid == null) ? 0 : to_uid.hashCode();
    h$ *= 1000003;
    h$ ^= slot;
    h$ *= 1000003;
    h$ ^= diffnum;
    h$ *= 1000003;
    h$ ^= sid;
    h$ *= 1000003;
    h$ ^= mode;
    h$ *= 1000003;
    h$ ^= push_tcs_mode;
    h$ *= 1000003;
    h$ ^= (url == null) ? 0 : url.hashCode();
    h$ *= 1000003;
    h$ ^= (pzb_data == null) ? 0 : pzb_data.hashCode();
    h$ *= 1000003;
    h$ ^= (link_extra_params == null) ? 0 : link_extra_params.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the boolean
    // adds a fixed nonzero term either way.
    h$ ^= force_start ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= play_stream_mode;
    h$ *= 1000003;
    h$ ^= (ve_name == null) ? 0 : ve_name.hashCode();
    h$ *= 1000003;
    h$ ^= (br_name == null) ? 0 : br_name.hashCode();
    h$ *= 1000003;
    h$ ^= render_mode;
    h$ *= 1000003;
    h$ ^= (render_mode_param == null) ? 0 : render_mode_param.hashCode();
    h$ *= 1000003;
    h$ ^= (enc_pzb_data == null) ? 0 : enc_pzb_data.hashCode();
    h$ *= 1000003;
    h$ ^= (enc_url == null) ? 0 : enc_url.hashCode();
    h$ *= 1000003;
    h$ ^= (link_pzb_data == null) ? 0 : link_pzb_data.hashCode();
    h$ *= 1000003;
    h$ ^= (link_url == null) ? 0 : link_url.hashCode();
    // Multiplication overflow simply wraps in int arithmetic, so any combination of field values
    // yields a result without an exception.
    return h$;
  }

  /**
   * The returned builder holds its own copy of every field value, so setters called on it leave
   * this spec untouched. List properties still refer to the same list objects.
   */
  @Override
  public PlayTargetSpec.Builder toBuilder() {
    return new $AutoValue_PlayTargetSpec.Builder(this);
  }

  /**
   * Every field is boxed so that null can mean "not set yet". build relies on this to find
   * required properties that were never given.
   */
  static final class Builder extends PlayTargetSpec.Builder {
    private String key;
    /**
     * Boxed as Long so that an unset rid (null) can be told apart from an explicit 0.
     */
    private Long rid;
    private String srid;
    private Long stream_group;
    private Integer ve_slot;
    private String from_uid;
    private String to_uid;
    private Integer slot;
    private Integer diffnum;
    private Integer sid;
    private Integer mode;
    private Integer push_tcs_mode;
    private List<String> url;
    private List<String> pzb_data;
    private String link_extra_params;
    private Boolean force_start;
    private Integer play_stream_mode;
    private String ve_name;
    private String br_name;
    private Integer render_mode;
    private String render_mode_param;
    private String enc_pzb_data;
    private String enc_url;
    private String link_pzb_data;
    private String link_url;
    /**
     * Starts with every property unset, so build throws until all nine primitive-valued properties
     * have been supplied through their setters.
     */
    Builder() {
    }
    /**
     * Copies every property through the source's accessors. The primitive ones autobox to non-null
     * values, so a builder seeded this way can be built at once with no further setter calls.
     */
    private Builder(PlayTargetSpec source) {
      this.key = source.key();
      this.rid = source.rid();
      this.srid = source.srid();
      this.stream_group = source.stream_group();
      this.ve_slot = source.ve_slot();
      this.from_uid = source.from_uid();
      this.to_uid = source.to_uid();
      this.slot = source.slot();
      this.diffnum = source.diffnum();
      this.sid = source.sid();
      this.mode = source.mode();
      this.push_tcs_mode = source.push_tcs_mode();
      this.url = source.url();
      this.pzb_data = source.pzb_data();
      this.link_extra_params = source.link_extra_params();
      this.force_start = source.force_start();
      this.play_stream_mode = source.play_stream_mode();
      this.ve_name = source.ve_name();
      this.br_name = source.br_name();
      this.render_mode = source.render_mode();
      this.render_mode_param = source.render_mode_param();
      this.enc_pzb_data = source.enc_pzb_data();
      this.enc_url = source.enc_url();
      this.link_pzb_data = source.link_pzb_data();
      this.link_url = source.link_url();
    }
    @Override
    public PlayTargetSpec.Builder key(@Nullable String key) {
      this.key = key;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder rid(long rid) {
      this.rid = rid;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder srid(@Nullable String srid) {
      this.srid = srid;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder stream_group(@Nullable Long stream_group) {
      this.stream_group = stream_group;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder ve_slot(@Nullable Integer ve_slot) {
      this.ve_slot = ve_slot;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder from_uid(@Nullable String from_uid) {
      this.from_uid = from_uid;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder to_uid(@Nullable String to_uid) {
      this.to_uid = to_uid;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder slot(int slot) {
      this.slot = slot;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder diffnum(int diffnum) {
      this.diffnum = diffnum;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder sid(int sid) {
      this.sid = sid;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder mode(int mode) {
      this.mode = mode;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder push_tcs_mode(int push_tcs_mode) {
      this.push_tcs_mode = push_tcs_mode;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder url(@Nullable List<String> url) {
      this.url = url;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder pzb_data(@Nullable List<String> pzb_data) {
      this.pzb_data = pzb_data;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder link_extra_params(@Nullable String link_extra_params) {
      this.link_extra_params = link_extra_params;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder force_start(boolean force_start) {
      this.force_start = force_start;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder play_stream_mode(int play_stream_mode) {
      this.play_stream_mode = play_stream_mode;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder ve_name(@Nullable String ve_name) {
      this.ve_name = ve_name;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder br_name(@Nullable String br_name) {
      this.br_name = br_name;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder render_mode(int render_mode) {
      this.render_mode = render_mode;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder render_mode_param(@Nullable String render_mode_param) {
      this.render_mode_param = render_mode_param;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder enc_pzb_data(@Nullable String enc_pzb_data) {
      this.enc_pzb_data = enc_pzb_data;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder enc_url(@Nullable String enc_url) {
      this.enc_url = enc_url;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder link_pzb_data(@Nullable String link_pzb_data) {
      this.link_pzb_data = link_pzb_data;
      return this;
    }
    @Override
    public PlayTargetSpec.Builder link_url(@Nullable String link_url) {
      this.link_url = link_url;
      return this;
    }
    /**
     * Checks the nine required properties first and only then builds, so a PlayTarget is never
     * created while any of them is null. The builder can be reused: a later build reflects
     * whatever setters were called in between.
     */
    @Override
    public PlayTargetSpec build() {
      // Each missing property appends a leading space plus its name, so the list reads naturally
      // after the colon in the exception message.
      String missing = "";
      if (this.rid == null) {
        missing += " rid";
      }
      if (this.slot == null) {
        missing += " slot";
      }
      if (this.diffnum == null) {
        missing += " diffnum";
      }
      if (this.sid == null) {
        missing += " sid";
      }
      if (this.mode == null) {
        missing += " mode";
      }
      if (this.push_tcs_mode == null) {
        missing += " push_tcs_mode";
      }
      if (this.force_start == null) {
        missing += " force_start";
      }
      if (this.play_stream_mode == null) {
        missing += " play_stream_mode";
      }
      if (this.render_mode == null) {
        missing += " render_mode";
      }
      // For example, if slot and mode were never set, the message is "Missing required properties:
      // slot mode", and every missing name is reported in one exception instead of stopping at the
      // first.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The values are passed in the constructor's parameter order. Optional properties that were
      // never set go through as null.
      return new PlayTarget(
          this.key,
          this.rid,
          this.srid,
          this.stream_group,
          this.ve_slot,
          this.from_uid,
          this.to_uid,
          this.slot,
          this.diffnum,
          this.sid,
          this.mode,
          this.push_tcs_mode,
          this.url,
          this.pzb_data,
          this.link_extra_params,
          this.force_start,
          this.play_stream_mode,
          this.ve_name,
          this.br_name,
          this.render_mode,
          this.render_mode_param,
          this.enc_pzb_data,
          this.enc_url,
          this.link_pzb_data,
          this.link_url);
    }
  }

}
