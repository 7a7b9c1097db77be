/*
 * Turns a list of instant-messaging Conversation objects into IMConversation items for display.
 * mapConversations keeps only private and system conversations, fetches their users in one batch
 * call, and pairs each conversation with the user at the same position. toIMConversation then adds
 * a last-update time and a one-line preview built by messageToText. Both the batch user fetch and
 * the game lookup for fight previews block the calling thread until they finish on the io
 * scheduler.
 */
package com.braletor.joy.im;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.im.message.Contest2Message;
import com.braletor.joy.im.message.ContestMessage;
import com.braletor.joy.im.message.FightMessage;
import com.braletor.joy.im.message.GrabMessage;
import com.braletor.joy.im.message.NoticeMessage;
import com.braletor.joy.im.types.IMConversation;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.db.user.User;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.user_info.UserRepository;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UnknownMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.ZonedDateTime;

public class IMConversationMapper implements io.reactivex.functions.Function {

  private final UserRepository userRepository;
  private final Gson gson;
  private final GameRepository gameRepository;

  @Inject
  public IMConversationMapper(
      UserRepository userRepository,
      Gson gson, GameRepository gameRepository) {
    this.userRepository = userRepository;
    this.gameRepository = gameRepository;
    this.gson = gson;
  }

  /**
   * Untyped entry point for use as an RxJava function; the argument must be a List, and its
   * elements are treated as Conversation.
   */
  @Override public Object apply(Object conversations) throws Exception {
    return mapConversations((List) conversations);
  }

  public List<IMConversation> mapConversations(List<Conversation> conversations) throws Exception {
    // Empty input returns before any repository call.
    if (conversations.isEmpty()) return Collections.emptyList();

    List<Conversation> c2cConversations = new ArrayList<>(conversations.size());

    for (Conversation c : conversations) {
      // Every other conversation type is dropped, so the output can be shorter than the input.
      if (c.getConversationType() == Conversation.ConversationType.PRIVATE ||
          c.getConversationType() == Conversation.ConversationType.SYSTEM) {
        c2cConversations.add(c);
      }
    }

    if (c2cConversations.isEmpty()) return Collections.emptyList();

    List<IMConversation> result = new ArrayList<>(c2cConversations.size());

    // blockingFirst waits on the calling thread for the first emitted list. The loop below reads
    // users.get(i) for each conversation, so that list must hold one user per id, in the same
    // order as the id array.
    List<User> users = userRepository.batchUserInfo(extractTargetIds(c2cConversations))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .blockingFirst();

    int len = c2cConversations.size();
    for (int i = 0; i < len; i++) {
      Conversation c = c2cConversations.get(i);
      User u = users.get(i);
      result.add(toIMConversation(c, u));
    }

    return result;
  }

  private long[] extractTargetIds(List<Conversation> conversations) {
    long[] targetIds = new long[conversations.size()];
    int len = conversations.size();
    for (int i = 0; i < len; i++) {
      // A non-numeric target id makes parseLong throw NumberFormatException, which fails the whole
      // mapping.
      targetIds[i] = Long.parseLong(conversations.get(i).getTargetId());
    }
    return targetIds;
  }

  private IMConversation toIMConversation(Conversation c, User u) {
    // Uses whichever of the sent or received time is later: a sent time of 1000 and a received
    // time of 1500 ms give 1500.
    ZonedDateTime lastUpdate =
        TimeUtils.fromEpochMillis(Math.max(c.getSentTime(), c.getReceivedTime()));
    return IMConversation.create(c.getTargetId(), c.getUnreadMessageCount(), lastUpdate,
        messageToText(c.getLatestMessage()), u);
  }

  private String messageToText(MessageContent latestMessage) {
    // Starts empty, so a null message or a type with no branch below yields an empty preview.
    String content = "";
    if (latestMessage instanceof TextMessage) {
      content = ((TextMessage) latestMessage).getContent();
    } else if (latestMessage instanceof ContestMessage) {
      // The contest config JSON is used only to choose between the joy-match and cash-match labels
      // in the preview text.
      MatchConfig matchConfig = gson.fromJson(
          ((ContestMessage) latestMessage).getContest_config(), new TypeToken<MatchConfig>() {
          }.getType());
      content = App.getInstance().
          getString(R.string.chat_message_battle_valid, matchConfig.isJoyType()
              ? App.getInstance().getString(R.string.bonus_pool_joy_match)
              : App.getInstance().getString(R.string.bonus_pool_cash_match));
    } else if (latestMessage instanceof Contest2Message) {
      MatchConfig matchConfig = gson.fromJson(
          ((Contest2Message) latestMessage).getContest_config(), new TypeToken<MatchConfig>() {
          }.getType());
      content = App.getInstance().
          getString(R.string.chat_message_battle_valid, matchConfig.isJoyType()
              ? App.getInstance().getString(R.string.bonus_pool_joy_match)
              : App.getInstance().getString(R.string.bonus_pool_cash_match));
    } else if (latestMessage instanceof NoticeMessage) {
      content = ((NoticeMessage) latestMessage).getNotice();
    } else if (latestMessage instanceof GrabMessage) {
      content = ((GrabMessage) latestMessage).getContent();
    } else if (latestMessage instanceof UnknownMessage) {
      content = App.getInstance().getString(R.string.im_version_update);
    } else if (latestMessage instanceof FightMessage) {
      // Blocks on the io scheduler for the game; a null game leaves the preview empty.
      Game game = gameRepository.queryDoubleGameById(((FightMessage) latestMessage).getGame_id()).
          subscribeOn(io.reactivex.schedulers.Schedulers.io()).
          blockingGet();
      if (game != null)
        content = App.getInstance().getString(R.string.im_type_battle_game, game.getName());
    }
    return content;
  }
}
