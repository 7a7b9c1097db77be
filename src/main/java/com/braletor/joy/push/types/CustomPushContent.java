/*
 * Public contract for a custom push payload: nine accessors filled by the Gson and Parcel code, a
 * required type string with optional details, and predicates that test the type against fixed
 * strings. typeAdapter supplies the JSON converter for this type.
 */
package com.braletor.joy.push.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Payload of custom push notification.
 */
@AutoValue
public abstract class CustomPushContent implements Parcelable {

  /**
   * 커스텀 푸시 타입.
   */
  public abstract String type();

  @Nullable
  public abstract String icon();

  @Nullable
  public abstract Long uid();

  @Nullable
  public abstract Long battle_amount();

  @Nullable
  public abstract Long timestamp();

  @Nullable
  public abstract String redirect_url();

  @Nullable
  public abstract Integer task_id();

  @Nullable
  public abstract LocaleData title();

  @Nullable
  public abstract LocaleData body();

  /**
   * Each predicate puts the literal first, so it returns false rather than throwing if type() were
   * null. At most one predicate is true for a given instance because the strings all differ.
   */
  public boolean isOffline() {
    return "offline".equals(type());
  }

  public boolean isCashBattle() {
    return "cash_battle".equals(type());
  }

  public boolean isJoyBattle() {
    return "joy_battle".equals(type());
  }

  public boolean isBonusPoolWin() {
    return "bonus_pool_win".equals(type());
  }

  public boolean isBonusPoolLose() {
    return "bonus_pool_lose".equals(type());
  }

  public boolean isFirebase() {
    return "firebase".equals(type());
  }

  public boolean isNewFriendRequest() {
    return "new_friend_request".equals(type());
  }

  public boolean isNewFriend() {
    return "new_friend".equals(type());
  }

  public boolean isPopUp() {
    return "pop_up".equals(type());
  }

  /**
   * These constants hold the same strings the predicates above compare against, so changing one
   * without the other makes them disagree.
   */
  public final static String TYPE_OFFLINE = "offline";
  public final static String CASH_BATTLE = "cash_battle";
  public final static String JOY_BATTLE = "joy_battle";
  public final static String BONUS_POOL_WIN = "bonus_pool_win";
  public final static String BONUS_POOL_LOSE = "bonus_pool_lose";
  public final static String TYPE_FIREBASE = "firebase";
  public final static String NEW_FRIEND_REQUEST = "new_friend_request";
  public final static String NEW_FRIEND = "new_friend";
  public final static String POP_UP = "pop_up";

  /**
   * Returns a new adapter bound to the given Gson, so its delegate adapters come from that
   * instance's registered types.
   */
  public static TypeAdapter<CustomPushContent> typeAdapter(Gson gson) {
    return new $AutoValue_CustomPushContent.GsonTypeAdapter(gson);
  }

}
