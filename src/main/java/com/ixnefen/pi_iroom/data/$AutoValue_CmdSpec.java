/*
 * Immutable command entry made of a long rid, a required srid string and a required cmd string,
 * with value equality and hashing over all three fields.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_CmdSpec extends CmdSpec {

  final long rid;
  final String srid;
  final String cmd;

  $AutoValue_CmdSpec(
      long rid,
      String srid,
      String cmd) {
    this.rid = rid;
    // srid and cmd must be non-null, so equals and hashCode call their methods without checks.
    if (srid == null) {
      throw new NullPointerException("Null srid");
    }
    this.srid = srid;
    if (cmd == null) {
      throw new NullPointerException("Null cmd");
    }
    this.cmd = cmd;
  }

  @Deprecated
  @Override
  public long rid() {
    return rid;
  }

  @Override
  public String srid() {
    return srid;
  }

  @Override
  public String cmd() {
    return cmd;
  }

  @Override
  public String toString() {
    return "CmdSpec{"
        + "rid=" + rid + ", "
        + "srid=" + srid + ", "
        + "cmd=" + cmd
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CmdSpec) {
      CmdSpec that = (CmdSpec) o;
      return (this.rid == that.rid())
          && (this.srid.equals(that.srid()))
          && (this.cmd.equals(that.cmd()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The long rid is folded to int by XORing its upper and lower 32 bits. For example, rid
    // 4294967297 (2^32 + 1) gives 1 ^ 4294967297 = 2^32, whose low 32 bits are 0, so that rid
    // contributes 0.
    h$ ^= (rid >>> 32) ^ rid;
    h$ *= 1000003;
    h$ ^= srid.hashCode();
    h$ *= 1000003;
    h$ ^= cmd.hashCode();
    return h$;
  }

}
