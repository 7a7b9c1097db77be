/*
 * Converts instant-messaging Message objects into typed IMMessage items, with one builder per
 * content kind. toIMMessage resolves the sender through a per-instance user cache, then dispatches
 * on the content class. Every builder gets the same header fields: unique id, peer id, message id,
 * sent time, sender, a status that depends on direction, and the conversation type value. Users
 * and games are fetched, and JSON extras parsed, synchronously on the calling thread. All calls on
 * one instance share the cache, and entries are only ever added to it.
 */
package com.braletor.joy.im;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braletor.joy.im.message.Contest2Message;
import com.braletor.joy.im.message.ContestMessage;
import com.braletor.joy.im.message.FightMessage;
import com.braletor.joy.im.message.GrabMessage;
import com.braletor.joy.im.message.NoticeMessage;
import com.braletor.joy.im.types.ContestExtra;
import com.braletor.joy.im.types.IMContestMessage;
import com.braletor.joy.im.types.IMFightMessage;
import com.braletor.joy.im.types.IMGrabMessage;
import com.braletor.joy.im.types.IMMessage;
import com.braletor.joy.im.types.IMNoticeMessage;
import com.braletor.joy.im.types.IMTextMessage;
import com.braletor.joy.im.types.IMUnknownMessage;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.db.user.User;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.user_info.UserRepository;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class IMMessageMapper implements io.reactivex.functions.Function {

  /**
   * Keyed by user id. Once a uid is cached, later calls on this instance return the stored User
   * without fetching it again, so this mapper does not see profile changes.
   */
  @SuppressLint("UseSparseArrays")
  private Map<Long, User> userCache = new HashMap<>();
  private final UserRepository userRepository;
  private final Gson gson;
  private final GameRepository gameRepository;

  @Inject
  public IMMessageMapper(UserRepository userRepository,
      Gson gson, GameRepository gameRepository) {
    this.userRepository = userRepository;
    this.gson = gson;
    this.gameRepository = gameRepository;
  }

  @Override
  public Object apply(Object messages) throws Exception {
    // Raw RxJava function entry point; the argument must be a List whose elements are Messages.
    return mapMessages((List) messages);
  }

  public List<IMMessage> mapMessages(List<Message> messages) throws Exception {
    List<IMMessage> imMessages = new ArrayList<>();
    for (Message message : messages) {
      IMMessage imMessage = toIMMessage(message);
      // Null results are skipped, so the output can be shorter than the input. In the builders
      // here, only a fight message whose game is not found produces null.
      if (imMessage != null) {
        imMessages.add(imMessage);
      }
    }
    return imMessages;
  }

  @Nullable
  public IMMessage toIMMessage(Message message) {
    // The sender is looked up before dispatch, for every content kind; a non-numeric sender id
    // throws NumberFormatException.
    User user = getCachedUser(Long.parseLong(message.getSenderUserId()));
    if (message.getContent() instanceof TextMessage) {
      return toTextMessage(message, user);
    }

    // Both contest content classes share one builder, which reads the config from whichever class
    // is present.
    if (message.getContent() instanceof ContestMessage
        || message.getContent() instanceof Contest2Message) {
      return toContestMessage(message, user);
    }

    if (message.getContent() instanceof NoticeMessage) {
      return toNoticeMessage(message, user);
    }

    if (message.getContent() instanceof GrabMessage) {
      return toGrabMessage(message, user);
    }

    if (message.getContent() instanceof FightMessage) {
      return toFightMessage(message, user);
    }

    // Any content class not matched above becomes an unknown message rather than being dropped.
    return toUnknownMessage(message, user);
  }

  private IMFightMessage toFightMessage(Message message, User user) {
    FightMessage msg = ((FightMessage) message.getContent());

    // The game is fetched first, so a missing game returns null without parsing extras or looking
    // up the opponent.
    Game game = this.gameRepository.queryDoubleGameById(msg.getGame_id())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .blockingGet();
    if (game == null) {
      return null;
    }

    ContestExtra contestExtra = null;
    String extra = message.getExtra();
    // Extras are parsed only when non-empty; otherwise contestExtra stays null.
    if (!TextUtils.isEmpty(extra)) {
      contestExtra = gson.fromJson(extra, new TypeToken<ContestExtra>() {
      }.getType());
    }
    // The opponent is taken from the message target id, whichever direction the message went.
    User opponentUser = getCachedUser(Long.parseLong(message.getTargetId()));

    return IMFightMessage.builder(message.getUId(),
        resolvePeerId(message),
        message.getMessageId(),
        TimeUtils.fromEpochMillis(message.getSentTime()),
        user,
        messageStatus(message),
        message.getConversationType().getValue())
        .fightId(msg.getFight_id())
        .voice_room_id(msg.getVoice_room_id())
        .serverUrl(msg.getServer_url())
        .game(game)
        .opponentUser(opponentUser)
        .contestExtra(contestExtra)
        .build();
  }

  private IMUnknownMessage toUnknownMessage(Message message, User user) {
    return IMUnknownMessage.builder(message.getUId(),
        resolvePeerId(message),
        message.getMessageId(),
        TimeUtils.fromEpochMillis(message.getSentTime()),
        user,
        messageStatus(message),
        message.getConversationType().getValue())
        .build();
  }

  private IMGrabMessage toGrabMessage(Message message, User user) {
    return IMGrabMessage.builder(message.getUId(),
        resolvePeerId(message),
        message.getMessageId(),
        TimeUtils.fromEpochMillis(message.getSentTime()),
        user,
        messageStatus(message),
        message.getConversationType().getValue())
        .content(((GrabMessage) message.getContent()).getContent())
        .redirect_name(((GrabMessage) message.getContent()).getRedirect_name())
        .redirect_url(((GrabMessage) message.getContent()).getRedirect_url())
        .build();
  }

  private IMNoticeMessage toNoticeMessage(Message message, User user) {
    return IMNoticeMessage.builder(message.getUId(),
        resolvePeerId(message),
        message.getMessageId(),
        TimeUtils.fromEpochMillis(message.getSentTime()),
        user,
        messageStatus(message),
        message.getConversationType().getValue())
        .notice(((NoticeMessage) message.getContent()).getNotice())
        .build();
  }

  private IMTextMessage toTextMessage(Message message, User user) {
    return IMTextMessage.builder(message.getUId(),
        resolvePeerId(message),
        message.getMessageId(),
        TimeUtils.fromEpochMillis(message.getSentTime()),
        user,
        messageStatus(message),
        message.getConversationType().getValue())
        .content(((TextMessage) message.getContent()).getContent())
        .build();
  }

  private IMContestMessage toContestMessage(Message message, User user) {
    ContestExtra contestExtra = null;
    String extra = message.getExtra();
    if (!TextUtils.isEmpty(extra)) {
      contestExtra = gson.fromJson(extra, new TypeToken<ContestExtra>() {
      }.getType());
    }

    // The opponent is only resolved for contests with status 3.
    User opponentUser = contestExtra != null && contestExtra.status() == 3
        ? getCachedUser(contestExtra.opponent_uid()) : null;

    // Contest2Message is tested first. Any other content here is a ContestMessage, because
    // toIMMessage sends only those two types to this method.
    String content = message.getContent() instanceof Contest2Message
        ? ((Contest2Message) message.getContent()).getContest_config()
        : ((ContestMessage) message.getContent()).getContest_config();

    return IMContestMessage.builder(message.getUId(),
        resolvePeerId(message),
        message.getMessageId(),
        TimeUtils.fromEpochMillis(message.getSentTime()),
        user,
        messageStatus(message),
        message.getConversationType().getValue())
        .matchConfig(gson.fromJson(content, new TypeToken<MatchConfig>() {
        }.getType()))
        .contestExtra(contestExtra)
        .opponentUser(opponentUser)
        .build();
  }

  private User getCachedUser(long uid) {
    // On a miss, blockingFirst waits for the first User from getUser on the io scheduler, and
    // doOnNext stores it in the cache before it is returned.
    return userCache.containsKey(uid)
        ? userCache.get(uid)
        : userRepository.getUser(uid)
        .doOnNext((io.reactivex.functions.Consumer<User>) user -> cacheUser(uid, user))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .blockingFirst();
  }

  private void cacheUser(long userId, User user) throws Exception {
    // put replaces any earlier entry for the same id.
    User prevUser = userCache.put(userId, user);
  }

  private String resolvePeerId(Message message) {
    // Outgoing messages take the target id as the peer; every other direction takes the sender id.
    return message.getMessageDirection() == Message.MessageDirection.SEND
        ? message.getTargetId()
        : message.getSenderUserId();
  }

  private int messageStatus(Message message) {
    // The returned int is a sent-status value for outgoing messages and a received-status flag for
    // all others, so callers must read it together with the direction.
    return message.getMessageDirection() == Message.MessageDirection.SEND
        ? message.getSentStatus().getValue()
        : message.getReceivedStatus().getFlag();
  }
}
