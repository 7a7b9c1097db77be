/*
 * Immutable record of two long ids, a period string and two int fields, with period required;
 * equals, hashCode and toString cover all five fields.
 */
package com.evlaza.model.task.types;

abstract class $AutoValue_BingoLineInfo extends BingoLineInfo {

  private final long id;
  private final String period;
  private final long uid;
  private final int level;
  private final int line_id;

  $AutoValue_BingoLineInfo(
      long id,
      String period,
      long uid,
      int level,
      int line_id) {
    this.id = id;
    // period is the only reference field, so it is the only one checked; a null here throws
    // NullPointerException and no instance is produced.
    if (period == null) {
      throw new NullPointerException("Null period");
    }
    this.period = period;
    this.uid = uid;
    this.level = level;
    this.line_id = line_id;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String period() {
    return period;
  }

  @Override
  public long uid() {
    return uid;
  }

  @Override
  public int level() {
    return level;
  }

  @Override
  public int line_id() {
    return line_id;
  }

  @Override
  public String toString() {
    return "BingoLineInfo{"
         + "id=" + id + ", "
         + "period=" + period + ", "
         + "uid=" + uid + ", "
         + "level=" + level + ", "
         + "line_id=" + line_id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BingoLineInfo) {
      BingoLineInfo that = (BingoLineInfo) o;
      // Matches any BingoLineInfo through its accessors; period compares by String.equals and the
      // other fields by ==.
      return (this.id == that.id())
           && (this.period.equals(that.period()))
           && (this.uid == that.uid())
           && (this.level == that.level())
           && (this.line_id == that.line_id());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Long fields fold their high and low halves together, so ids 1 and 4294967296 both contribute
    // 1 at this step.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= this.period.hashCode();
    h *= 1000003;
    h ^= (int) ((uid >>> 32) ^ uid);
    h *= 1000003;
    h ^= this.level;
    h *= 1000003;
    h ^= this.line_id;
    return h;
  }

}
