/*
 * Immutable holder of a single int id. Two instances are equal exactly when their ids match.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_CancelSynchronousEventData extends CancelSynchronousEventData {

  private final int id;

  $AutoValue_CancelSynchronousEventData(
      int id) {
    this.id = id;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String toString() {
    return "CancelSynchronousEventData{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CancelSynchronousEventData) {
      CancelSynchronousEventData that = (CancelSynchronousEventData) o;
      return (this.id == that.id());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field the hash is (1 * 1000003) ^ id; for example, id 5 gives 1000003 ^ 5 =
    // 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id;
    return h$;
  }

}
