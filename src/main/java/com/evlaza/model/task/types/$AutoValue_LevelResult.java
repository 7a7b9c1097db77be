/*
 * Immutable wrapper around one int level, with equality and hashing by that value alone.
 */
package com.evlaza.model.task.types;

abstract class $AutoValue_LevelResult extends LevelResult {

  private final int level;

  $AutoValue_LevelResult(
      int level) {
    this.level = level;
  }

  @Override
  public int level() {
    return level;
  }

  @Override
  public String toString() {
    return "LevelResult{"
         + "level=" + level
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LevelResult) {
      LevelResult that = (LevelResult) o;
      return (this.level == that.level());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For level 5 the hash is 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006.
    int h = 1;
    h *= 1000003;
    h ^= this.level;
    return h;
  }

}
