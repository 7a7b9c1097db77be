/*
 * Turns pending friend requests, or a user's friend flag, into an integer status: 0 with no
 * requests, 1 with only my request pending, 2 with only theirs pending, and 3 when both exist,
 * either request already has status 3, or the flag is set.
 */
package com.evlaza.model.user_info;

import com.evlaza.model.user_info.types.ApiUser;
import com.evlaza.model.user_info.types.FriendRequest;

public final class FriendUtils {
  private FriendUtils() {
  }

  public static int getFriendShipStatus(FriendRequest fromMine, FriendRequest fromTheir) {
    if (fromMine == null && fromTheir == null) {
      return 0;
    }
    if (fromMine == null) {
      if (3 == fromTheir.status()) {
        return 3;
      } else {
        return 2;
      }
    } else if (fromTheir == null) {
      if (3 == fromMine.status()) {
        return 3;
      } else {
        return 1;
      }
    } else {
      // Requests in both directions count as friendship whatever their individual statuses are.
      return 3;
    }
  }

  public static int getFriendShipStatus(ApiUser apiUser) {
    if (apiUser.isIs_friend()) {
      return 3;
    }
    return getFriendShipStatus(apiUser.getFrom_me_friendship_request(),
        apiUser.getTo_me_friendship_request());
  }
}
