/*
 * Immutable record of two required strings, key and probe, and three ints, type, state and
 * hint_state. All five take part in equality, hashing and the printed form.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_UsAct extends UsAct {

  private final String key;

  private final int type;

  private final String probe;

  private final int state;

  private final int hint_state;

  $AutoValue_UsAct(
      String key,
      int type,
      String probe,
      int state,
      int hint_state) {
    // Only the two String properties need null checks, because the int properties are primitives
    // and cannot be null.
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    this.type = type;
    if (probe == null) {
      throw new NullPointerException("Null probe");
    }
    this.probe = probe;
    this.state = state;
    this.hint_state = hint_state;
  }

  @Override
  public String key() {
    return key;
  }

  @Override
  public int type() {
    return type;
  }

  @Override
  public String probe() {
    return probe;
  }

  @Override
  public int state() {
    return state;
  }

  @Override
  public int hint_state() {
    return hint_state;
  }

  @Override
  public String toString() {
    return "UsAct{"
        + "key=" + key + ", "
        + "type=" + type + ", "
        + "probe=" + probe + ", "
        + "state=" + state + ", "
        + "hint_state=" + hint_state
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UsAct) {
      UsAct that = (UsAct) o;
      // Strings are compared with equals and ints with ==. The other side is read through its
      // accessors, so any UsAct implementation with the same five values is equal.
      return this.key.equals(that.key())
          && this.type == that.type()
          && this.probe.equals(that.probe())
          && this.state == that.state()
          && this.hint_state == that.hint_state();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by the odd constant 1000003 and XORing are both reversible in int arithmetic, so
    // two acts that differ only in type, state or hint_state always get different hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= key.hashCode();
    h$ *= 1000003;
    h$ ^= type;
    h$ *= 1000003;
    h$ ^= probe.hashCode();
    h$ *= 1000003;
    h$ ^= state;
    h$ *= 1000003;
    h$ ^= hint_state;
    return h$;
  }

}
