/*
 * Sorts the list in place by username using String.compareTo, which is case-sensitive and throws
 * if a username is null.
 */
package com.evlaza.model.user_info;

import com.evlaza.model.db.user.User;

import java.util.Collections;
import java.util.List;

public final class UserSorter {
  private UserSorter() {
  }

  public static void sortUsersByDisplayName(List<User> users) {
    Collections.sort(users, (u1, u2) -> (u1.getUsername().compareTo(u2.getUsername())));
  }
}
