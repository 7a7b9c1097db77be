/*
 * Static chat helpers. They give an item-type code for each message kind and sender, keep a
 * process-wide record of the currently open chat partner, check connection state on the
 * RongIMClient singleton, and choose the conversation type for a target id.
 */
package com.braletor.joy.im;

import android.text.TextUtils;

import com.braletor.joy.app.App;
import com.braletor.joy.im.types.IMContestMessage;
import com.braletor.joy.im.types.IMFightMessage;
import com.braletor.joy.im.types.IMGrabMessage;
import com.braletor.joy.im.types.IMMessage;
import com.braletor.joy.im.types.IMNoticeMessage;
import com.braletor.joy.im.types.IMTextMessage;
import com.braletor.joy.im.types.IMUnknownMessage;
import com.evlaza.common.utils.config.DefaultPrefs;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public final class IMUtils {

  /**
   * Static and unset until setCurrentChatUserId is called, so it starts at 0 and isCurrentChat(0)
   * returns true before the first set.
   */
  private static long currentChatUserId;

  // Item type of a message; kinds not listed below fall back to 7.
  public static int messageType(IMMessage message) {
    int type = 7;
    if (message instanceof IMTextMessage) {
      // The test is negated here: text from another user gives 1 and the user's own text gives 0.
      // The contest, unknown and fight branches instead give the lower code to the user's own
      // message, for example 2 for an own contest and 3 for a received one.
      type = !App.isSelf(message.sender().getUid())
          ? 1
          : 0;
    } else if (message instanceof IMContestMessage) {
      type = App.isSelf(message.sender().getUid())
          ? 2
          : 3;
    } else if (message instanceof IMNoticeMessage) {
      type = 4;
    } else if (message instanceof IMGrabMessage) {
      type = 5;
    } else if (message instanceof IMUnknownMessage) {
      type = App.isSelf(message.sender().getUid())
          ? 6
          : 7;
    } else if (message instanceof IMFightMessage) {
      type = App.isSelf(message.sender().getUid())
          ? 8
          : 9;
    }
    return type;
  }

  public static void setCurrentChatUserId(long uid) {
    currentChatUserId = uid;
  }

  public static boolean isCurrentChat(long uid) {
    return currentChatUserId == uid;
  }

  public static boolean isCurrentUser() {
    return TextUtils.equals(
        RongIMClient.getInstance().getCurrentUserId(), String.valueOf(App.getSelfUid()));
  }

  public static boolean isConnected() {
    return RongIMClient.getInstance().getCurrentConnectionStatus() ==
        RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
  }

  public static boolean isConnecting() {
    // True while connecting with no current user id yet. isConnectingWithToken can be true at the
    // same moment, since the two checks use different second conditions.
    return RongIMClient.getInstance().getCurrentConnectionStatus() ==
        RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING
        && TextUtils.isEmpty(RongIMClient.getInstance().getCurrentUserId());
  }

  public static boolean isConnectingWithToken() {
    return RongIMClient.getInstance().getCurrentConnectionStatus() ==
        RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING
        && !TextUtils.isEmpty(DefaultPrefs.getString("rong_client_token", ""));
  }

  public static Conversation.ConversationType conversationTypeFor(long targetId) {
    // One fixed target id maps to SYSTEM and every other id to PRIVATE; the string is parsed again
    // on each call.
    return targetId == Long.parseLong("7266379059")
        ? Conversation.ConversationType.SYSTEM
        : Conversation.ConversationType.PRIVATE;
  }
}
