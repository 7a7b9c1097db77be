/*
 * Immutable message record with a required sender, from, an optional to and data, and three
 * optional string lists: srids, new_rids and old_rids. A Builder collects the same properties and
 * checks the required one before constructing the concrete AutoValue_SigMessage. Both the
 * constructor and the builder's from setter reject a null sender, so from() never returns null
 * while the other five may. equals and hashCode cover all six properties, with null equal only to
 * null and hashing to 0.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_SigMessage extends SigMessage {

  private final String from;

  @Nullable
  private final String to;

  @Nullable
  private final String data;

  @Nullable
  private final List<String> srids;

  @Nullable
  private final List<String> new_rids;

  @Nullable
  private final List<String> old_rids;

  /**
   * Only from is checked. The three lists are kept by reference, so changes made by whoever owns
   * them alter this value's equality and hash.
   */
  $AutoValue_SigMessage(
      String from,
      @Nullable String to,
      @Nullable String data,
      @Nullable List<String> srids,
      @Nullable List<String> new_rids,
      @Nullable List<String> old_rids) {
    if (from == null) {
      throw new NullPointerException("Null from");
    }
    this.from = from;
    this.to = to;
    this.data = data;
    this.srids = srids;
    this.new_rids = new_rids;
    this.old_rids = old_rids;
  }

  @Override
  public String from() {
    return from;
  }

  @Nullable
  @Override
  public String to() {
    return to;
  }

  @Nullable
  @Override
  public String data() {
    return data;
  }

  @Nullable
  @Override
  public List<String> srids() {
    return srids;
  }

  @Nullable
  @Override
  public List<String> new_rids() {
    return new_rids;
  }

  @Nullable
  @Override
  public List<String> old_rids() {
    return old_rids;
  }

  @Override
  public String toString() {
    return "SigMessage{"
        + "from=" + from + ", "
        + "to=" + to + ", "
        + "data=" + data + ", "
        + "srids=" + srids + ", "
        + "new_rids=" + new_rids + ", "
        + "old_rids=" + old_rids
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SigMessage) {
      SigMessage that = (SigMessage) o;
      // from is compared without a null guard because the constructor guarantees it is non-null.
      // The rest match on null only when both sides are null, and list comparison is ordered,
      // element by element.
      return this.from.equals(that.from())
        && ((this.to == null) ? (that.to() == null) : this.to.equals(that.to()))
        && ((this.data == null) ? (that.data() == null) : this.data.equals(that.data()))
        && ((this.srids == null) ? (that.srids() == null) : this.srids.equals(that.srids()))
        && ((this.new_rids == null) ? (that.new_rids() == null) : this.new_rids.equals(that.new_rids()))
        && ((this.old_rids == null) ? (that.old_rids() == null) : this.old_rids.equals(that.old_rids()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each property in declaration order multiplies by 1000003 and XORs in
    // that property's hash, using 0 for null. Int overflow simply wraps, and each earlier term is
    // multiplied again, so swapping two properties' values changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.from.hashCode();
    h$ *= 1000003;
    h$ ^= (to == null) ? 0 : this.to.hashCode();
    h$ *= 1000003;
    h$ ^= (data == null) ? 0 : this.data.hashCode();
    h$ *= 1000003;
    h$ ^= (srids == null) ? 0 : this.srids.hashCode();
    h$ *= 1000003;
    h$ ^= (new_rids == null) ? 0 : this.new_rids.hashCode();
    h$ *= 1000003;
    h$ ^= (old_rids == null) ? 0 : this.old_rids.hashCode();
    return h$;
  }

  /**
   * Mutable, unsynchronized collector. Every setter returns this for chaining, and build can be
   * called more than once, each call producing a new instance from the current values.
   */
  static final class Builder extends SigMessage.Builder {
    private String from;
    private String to;
    private String data;
    private List<String> srids;
    private List<String> new_rids;
    private List<String> old_rids;
    Builder() {
    }
    @Override
    public SigMessage.Builder from(String from) {
      // Fails here so that a null sender is reported at the call that passed it, not later at
      // build.
      if (from == null) {
        throw new NullPointerException("Null from");
      }
      this.from = from;
      return this;
    }
    @Override
    public SigMessage.Builder to(@Nullable String to) {
      this.to = to;
      return this;
    }
    @Override
    public SigMessage.Builder data(@Nullable String data) {
      this.data = data;
      return this;
    }
    @Override
    public SigMessage.Builder srids(@Nullable List<String> srids) {
      this.srids = srids;
      return this;
    }
    @Override
    public SigMessage.Builder new_rids(@Nullable List<String> new_rids) {
      this.new_rids = new_rids;
      return this;
    }
    @Override
    public SigMessage.Builder old_rids(@Nullable List<String> old_rids) {
      this.old_rids = old_rids;
      return this;
    }
    @Override
    public SigMessage build() {
      // Accumulates the names of unset required properties. With only from required, a builder
      // whose from was never set throws IllegalStateException with the message "Missing required
      // properties: from".
      String missing = "";
      if (from == null) {
        missing += " from";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SigMessage(
          this.from,
          this.to,
          this.data,
          this.srids,
          this.new_rids,
          this.old_rids);
    }
  }

}
