/*
 * Immutable page of friends holding the total count, the before, current and next paging numbers,
 * and the User list for this page. data must be non-null but may be empty. The list is stored as
 * given, not copied, so later changes by whoever holds it show through data(), equals and
 * hashCode.
 */
package com.evlaza.model.user_info.types;

import com.evlaza.model.db.user.User;

import java.util.List;

abstract class $AutoValue_PagedFriends
    extends PagedFriends {

  private final int total_number;
  private final int before;
  private final int current;
  private final int next;
  private final List<User> data;

  $AutoValue_PagedFriends(
      int total_number,
      int before,
      int current,
      int next,
      List<User> data) {
    this.total_number = total_number;
    this.before = before;
    this.current = current;
    this.next = next;
    // The check runs after the four ints are stored, so a null list throws NullPointerException
    // before construction finishes.
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @Override
  public int total_number() {
    return total_number;
  }

  @Override
  public int before() {
    return before;
  }

  @Override
  public int current() {
    return current;
  }

  @Override
  public int next() {
    return next;
  }

  @Override
  public List<User> data() {
    return data;
  }

  @Override
  public String toString() {
    return "PagedFriends{"
        + "total_number=" + total_number + ", "
        + "before=" + before + ", "
        + "current=" + current + ", "
        + "next=" + next + ", "
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PagedFriends) {
      PagedFriends that = (PagedFriends) o;
      // The lists are compared with List.equals, so two pages match only if they hold equal users
      // in the same order, along with equal paging numbers.
      return (this.total_number == that.total_number())
          && (this.before == that.before())
          && (this.current == that.current())
          && (this.next == that.next())
          && (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= total_number;
    h$ *= 1000003;
    h$ ^= before;
    h$ *= 1000003;
    h$ ^= current;
    h$ *= 1000003;
    h$ ^= next;
    h$ *= 1000003;
    // data.hashCode is computed again on every call, so its cost grows with the page size.
    h$ ^= data.hashCode();
    return h$;
  }

}
