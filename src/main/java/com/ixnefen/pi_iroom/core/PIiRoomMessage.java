/*
 * An immutable room-protocol message whose value class is generated with AutoValue and which Gson
 * reads through the type adapter returned here. create and create2 both stamp schema 1, and create
 * derives the string room id from the numeric one. Readers use getRoomId and the list getters,
 * which replace a missing value with an empty string or an empty list. retryMessage maps each
 * first-delivery type to its retry type. isValid checks a message's fields against an expected
 * room id and returns MSG_VALID or MSG_ERR_REPORT.
 */
package com.ixnefen.pi_iroom.core;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.PushTargetSpec;
import com.ixnefen.pi_iroom.data.UsAct;
import com.ixnefen.pi_iroom.utils.TextUtils;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

@AutoValue
@ObjectiveCName("PIiRoomMessage")
public abstract class PIiRoomMessage {
  /**
   * Each base type has exactly one retry code, and retryMessage converts between them. The values
   * are not contiguous, so the switch statements here list them explicitly.
   */
  public static final int US_ACT = 50;
  public static final int REFRESH = 51;
  public static final int US_ACT_RETRY = 61;
  public static final int REFRESH_RETRY = 62;
  public static final int PEER_JOINED = 54;
  public static final int PEER_JOINED_RETRY = 58;
  public static final int IROOM_DESTROYED = 57;
  public static final int IROOM_DESTROYED_RETRY = 60;
  public static final int PEER_LEFT = 56;
  public static final int PEER_LEFT_RETRY = 59;
  public static final int PEER_VE_JOINED = 64;
  public static final int PEER_VE_JOINED_RETRY = 67;
  public static final int PEER_VE_LEFT = 66;
  public static final int PEER_VE_LEFT_RETRY = 68;
  /**
   * Result codes for isValid.
   */
  public static final int MSG_VALID = 0;
  public static final int MSG_ERR_IGNORE = 1;
  public static final int MSG_ERR_REPORT = 2;

  public static TypeAdapter<PIiRoomMessage> typeAdapter(Gson gson) {
    return new PIiRoomMessageValue.PIiRoomMessageTypeAdapter(gson);
  }

  /**
   * For example, roomId 42 gives sroom_id "42", while roomId 0 gives "0", which getRoomId still
   * returns because it is non-empty.
   */
  public static PIiRoomMessage create(
      long seq,
      long roomId,
      int type,
      String uid,
      String veName,
      List<PushTargetSpec> pushTargets,
      List<PlayTargetSpec> playTargets,
      List<UsAct> usActs) {
    return create2(
        seq,
        roomId,
        String.valueOf(roomId),
        type,
        uid,
        veName,
        pushTargets,
        playTargets,
        usActs);
  }

  public static PIiRoomMessage create2(
      long seq,
      long roomIdInt,
      String roomId,
      int type,
      String uid,
      String veName,
      List<PushTargetSpec> pushTargets,
      List<PlayTargetSpec> playTargets,
      List<UsAct> usActs) {
    return new PIiRoomMessageValue(
        1, seq, roomIdInt, roomId, type, uid, veName, pushTargets, playTargets, usActs);
  }

  abstract public int schema();

  abstract public long seq();

  @Deprecated
  abstract public long room_id();

  @Nullable
  abstract public String sroom_id();

  /**
   * The non-empty string id wins; otherwise a positive numeric id is used. For example, an empty
   * sroom_id with room_id 0 or below yields "".
   */
  public String getRoomId() {
    if (!TextUtils.isEmpty(sroom_id())) {
      return sroom_id();
    } else if (room_id() > 0) {
      return String.valueOf(room_id());
    }
    return "";
  }

  abstract public int type();

  @Nullable
  abstract public String uid();

  /**
   * ve_name is used to distinguish the different ves with the same uids
   */
  @Nullable
  abstract public String ve_name();

  @Nullable
  abstract public List<PushTargetSpec> push_targets();

  @Nullable
  abstract public List<PlayTargetSpec> play_targets();

  @Nullable
  abstract public List<UsAct> us_acts();

  /**
   * The three getters never return null, so callers can iterate without checks.
   * Collections.emptyList is immutable, so the empty case must not be modified.
   */
  public List<PushTargetSpec> getPushTargets() {
    return push_targets() == null ? Collections.emptyList() : push_targets();
  }

  public List<PlayTargetSpec> getPlayTargets() {
    return play_targets() == null ? Collections.emptyList() : play_targets();
  }

  public List<UsAct> getUsActs() {
    return us_acts() == null ? Collections.emptyList() : us_acts();
  }

  /**
   * Every field except the type is copied. Types with no retry form, including the retry types
   * themselves, return null, so callers must handle null. A retried message cannot be turned into
   * a retry again through this method.
   */
  PIiRoomMessage retryMessage() {
    int retryType;
    switch (type()) {
      case REFRESH:
        retryType = REFRESH_RETRY;
        break;
      case US_ACT:
        retryType = US_ACT_RETRY;
        break;
      case PEER_JOINED:
        retryType = PEER_JOINED_RETRY;
        break;
      case IROOM_DESTROYED:
        retryType = IROOM_DESTROYED_RETRY;
        break;
      case PEER_LEFT:
        retryType = PEER_LEFT_RETRY;
        break;
      case PEER_VE_JOINED:
        retryType = PEER_VE_JOINED_RETRY;
        break;
      case PEER_VE_LEFT:
        retryType = PEER_VE_LEFT_RETRY;
        break;
      default:
        return null;
    }
    return create2(
        seq(), room_id(), sroom_id(), retryType, uid(), ve_name(), push_targets(), play_targets(), us_acts());
  }

  /**
   * Base and retry types of US_ACT, REFRESH and IROOM_DESTROYED pass with no field checks. Join
   * types need a uid and valid targets, VE joins also need a non-empty ve_name, and leave types
   * need only a uid. Any type outside these cases is reported.
   */
  @ObjectiveCName("isValid:")
  int isValid(String expectedRoomId) {
    switch (type()) {
      case US_ACT:
      case REFRESH:
      case US_ACT_RETRY:
      case REFRESH_RETRY:
      case IROOM_DESTROYED:
      case IROOM_DESTROYED_RETRY:
        break;

      case PEER_JOINED:
      case PEER_JOINED_RETRY:
        if (invalidJoinMessage(expectedRoomId)) {
          return MSG_ERR_REPORT;
        }
        break;

      case PEER_VE_JOINED:
      case PEER_VE_JOINED_RETRY:
        if (TextUtils.isEmpty(ve_name())) {
          return MSG_ERR_REPORT;
        }
        if (invalidJoinMessage(expectedRoomId)){
          return MSG_ERR_REPORT;
        }
        break;
      case PEER_LEFT:
      case PEER_LEFT_RETRY:
      case PEER_VE_LEFT:
      case PEER_VE_LEFT_RETRY:
        if (TextUtils.isEmpty(uid())) {
          return MSG_ERR_REPORT;
        }
        break;
      default:
        // unexpected msg.type
        return MSG_ERR_REPORT;
    }
    return MSG_VALID;
  }

  /**
   * Returns true, meaning invalid, when uid is empty, when both target lists are empty, or when
   * any push or play target fails its own check against the room id. One list may be empty if the
   * other has entries.
   */
  private boolean invalidJoinMessage(String expectedRoomId) {
    if (TextUtils.isEmpty(uid())) {
      return true;
    }

    if (getPushTargets().isEmpty() && getPlayTargets().isEmpty()) {
      return true;
    }

    for (PushTargetSpec pushTargetSpec : getPushTargets()) {
      if (!pushTargetSpec.isValid(expectedRoomId)) {
        return true;
      }
    }

    for (PlayTargetSpec playTargetSpec : getPlayTargets()) {
      if (!PlayTargetSpec.isValid(playTargetSpec, expectedRoomId)){
        return true;
      }
    }
    return false;
  }

}
