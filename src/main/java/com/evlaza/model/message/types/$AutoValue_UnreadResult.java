package com.evlaza.model.message.types;

abstract class $AutoValue_UnreadResult extends UnreadResult {

  private final int unread;

  $AutoValue_UnreadResult(
      int unread) {
    this.unread = unread;
  }

  @Override
  public int unread() {
    return unread;
  }

  @Override
  public String toString() {
    return "UnreadResult{"
        + "unread=" + unread
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any UnreadResult with the same count is equal, read through unread().
    if (o instanceof UnreadResult) {
      UnreadResult that = (UnreadResult) o;
      return (this.unread == that.unread());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Unread 5 gives 1000003 ^ 5 = 1000006, and unread 0 gives 1000003.
    int h = 1;
    h *= 1000003;
    h ^= unread;
    return h;
  }

}
