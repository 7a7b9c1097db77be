/*
 * Holds an immutable pair of ChampionSeason values, current and previous, and neither may be null.
 * equals and hashCode combine both in a fixed order, so swapping current and previous gives an
 * unequal value.
 */
package com.evlaza.model.championship.types;

abstract class $AutoValue_JoyChampionInfo extends JoyChampionInfo {

  private final ChampionSeason current;
  private final ChampionSeason previous;

  $AutoValue_JoyChampionInfo(
      final ChampionSeason current,
      final ChampionSeason previous) {
    // Rejecting null for both here lets equals and hashCode call methods on them directly.
    if (current == null) {
      throw new NullPointerException("Null current");
    }
    this.current = current;
    if (previous == null) {
      throw new NullPointerException("Null previous");
    }
    this.previous = previous;
  }

  @Override
  public ChampionSeason current() {
    return current;
  }

  @Override
  public ChampionSeason previous() {
    return previous;
  }

  @Override
  public String toString() {
    return "JoyChampionInfo{"
        + "current=" + current + ", "
        + "previous=" + previous
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof JoyChampionInfo) {
      JoyChampionInfo that = (JoyChampionInfo) o;
      // Equality depends entirely on ChampionSeason.equals for both fields.
      return (this.current.equals(that.current()))
           && (this.previous.equals(that.previous()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= current.hashCode();
    h$ *= 1000003;
    h$ ^= previous.hashCode();
    return h$;
  }

}
