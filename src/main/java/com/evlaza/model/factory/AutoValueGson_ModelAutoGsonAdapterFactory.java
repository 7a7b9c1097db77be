/*
 * Maps each of the app's model classes to the Gson TypeAdapter that the class itself supplies, so
 * a Gson instance with this factory registered reads and writes those classes through their own
 * adapters. Gson calls create for each type it needs to resolve. The method reduces that type to
 * its raw class and walks a fixed chain of subtype tests. It returns the adapter of the first
 * model class that matches. When nothing matches it returns null, which hands the type back to
 * Gson's other factories. The class declares no fields of its own, so create depends only on its
 * two arguments.
 */
package com.evlaza.model.factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.auth.types.SignInfo;
import com.evlaza.model.auth.types.TokenResult;
import com.evlaza.model.base.types.AmountResult;
import com.evlaza.model.base.types.CountResult;
import com.evlaza.model.base.types.ExistenceResult;
import com.evlaza.model.base.types.HintInfo;
import com.evlaza.model.base.types.SchemeInfo;
import com.evlaza.model.base.types.ShareInfo;
import com.evlaza.model.base.types.ShareText;
import com.evlaza.model.base.types.WebEvent;
import com.evlaza.model.bonus_pool.types.BonusPoolInfo;
import com.evlaza.model.bonus_pool.types.PreviousPeriodIncome;
import com.evlaza.model.card_balance.types.RechargedResult;
import com.evlaza.model.cash.types.BalanceResult;
import com.evlaza.model.cash.types.CashConvertFrom;
import com.evlaza.model.cash.types.CashConvertInfo;
import com.evlaza.model.cash.types.CashConvertTo;
import com.evlaza.model.cash.types.RankData;
import com.evlaza.model.cash_fights.types.FightResult;
import com.evlaza.model.cash_fights.types.LatestContest;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.championship.types.ChampionSeason;
import com.evlaza.model.championship.types.HappyChallengeAdvancedFieldUnlocked;
import com.evlaza.model.championship.types.HappyChallengeConfig;
import com.evlaza.model.championship.types.HappyChallengeFightInfo;
import com.evlaza.model.championship.types.HappyChallengeInfo;
import com.evlaza.model.championship.types.HappyChallengeRoomInfo;
import com.evlaza.model.championship.types.HappyChallengeUser;
import com.evlaza.model.championship.types.JoyChampionInfo;
import com.evlaza.model.championship.types.JoyChampionResult;
import com.evlaza.model.common.types.ActivityBanner;
import com.evlaza.model.common.types.BannerInfo;
import com.evlaza.model.common.types.DynamicActivityInfo;
import com.evlaza.model.common.types.HomeRecommend;
import com.evlaza.model.common.types.JoyAmount;
import com.evlaza.model.common.types.JoyReward;
import com.evlaza.model.common.types.LiveConfig;
import com.evlaza.model.common.types.LogConfig;
import com.evlaza.model.common.types.PullConfig;
import com.evlaza.model.common.types.PushConfig;
import com.evlaza.model.common.types.VersionInfo;
import com.evlaza.model.contact.types.ContactInfo;
import com.evlaza.model.contact.types.ContactUser;
import com.evlaza.model.contest.types.BattleInfo;
import com.evlaza.model.contest.types.BattleRoom;
import com.evlaza.model.contest.types.CashReward;
import com.evlaza.model.contest.types.LeftCountResult;
import com.evlaza.model.contest.types.UnlockedAdvancedField;
import com.evlaza.model.game.types.FusionGame;
import com.evlaza.model.game.types.GameScoreResult;
import com.evlaza.model.game.types.GameUpdateTimestamp;
import com.evlaza.model.geocoding.types.AddressComponents;
import com.evlaza.model.geocoding.types.GeocodeResults;
import com.evlaza.model.geocoding.types.Geolocation;
import com.evlaza.model.geocoding.types.PlusCode;
import com.evlaza.model.invite.types.InviteCodeResult;
import com.evlaza.model.invite.types.UsedCodeResult;
import com.evlaza.model.joy.types.AttendancePresent;
import com.evlaza.model.joy.types.LoginReward;
import com.evlaza.model.message.types.NotificationUnread;
import com.evlaza.model.message.types.UnreadResult;
import com.evlaza.model.multi_fight.types.MultiFightConfig;
import com.evlaza.model.multi_fight.types.MultiFightInfo;
import com.evlaza.model.quiz.types.QuizMatch;
import com.evlaza.model.quiz.types.QuizPractice;
import com.evlaza.model.quiz.types.QuizQuestion;
import com.evlaza.model.quiz.types.QuizRecord;
import com.evlaza.model.quiz.types.QuizStatistic;
import com.evlaza.model.task.types.BingoLineInfo;
import com.evlaza.model.task.types.HasUnreceived;
import com.evlaza.model.task.types.LevelResult;
import com.evlaza.model.task.types.SeasonBonusPool;
import com.evlaza.model.task.types.SeasonCurrentInfo;
import com.evlaza.model.task.types.TaskCenterLastInfo;
import com.evlaza.model.task.types.TaskData;
import com.evlaza.model.task.types.TaskInfo;
import com.evlaza.model.task.types.TaskItem;
import com.evlaza.model.task.types.TaskReceiveReward;
import com.evlaza.model.user_info.types.FriendRequest;
import com.evlaza.model.user_info.types.FriendWithGameRecord;
import com.evlaza.model.user_info.types.HashResult;
import com.evlaza.model.user_info.types.PagedFriends;
import com.evlaza.model.user_info.types.PagedUserRequest;
import com.evlaza.model.user_info.types.SelfUpdateParam;
import com.evlaza.model.user_info.types.SimpleUser;
import com.evlaza.model.user_info.types.UserInfo;
import com.evlaza.model.user_info.types.UserRequest;
import com.evlaza.model.user_info.types.facebook.FacebookFriend;
import com.evlaza.model.user_info.types.facebook.FacebookUser;
import com.evlaza.model.user_info.types.facebook.GraphInfo;

/**
 * Final, so no subclass can reorder or extend the chain of tests. All of the class's behavior is
 * in create, which overrides the factory method inherited from the parent.
 */
public final class AutoValueGson_ModelAutoGsonAdapterFactory extends ModelAutoGsonAdapterFactory {

  /**
   * Gson invokes create while resolving an adapter for a TypeToken it has not yet resolved. That
   * includes a top-level fromJson or toJson call and any later lookup of a nested type through the
   * same Gson. The unchecked warning is suppressed because each returned adapter is typed for one
   * concrete model class and is cast to TypeAdapter<T> with no runtime check. The cast relies on
   * T's raw class being that model class or a subtype of it.
   */
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Generic arguments are dropped here. A request for TypeToken<List<UserInfo>> gives the raw
    // class List, which passes none of the tests below, so create returns null. Gson's own
    // collection handling later asks for UserInfo on its own, and that request lands in the
    // UserInfo branch.
    Class<? super T> rawType = type.getRawType();
    // X.class.isAssignableFrom(rawType) is true when rawType is X or any subclass or
    // implementation of X. A request for UsedCodeResult or for a class extending it matches here,
    // while a request for Object does not, because Object is a supertype rather than a subtype.
    // Tests run strictly top to bottom, and the first one that passes decides the adapter.
    if (UsedCodeResult.class.isAssignableFrom(rawType)) {
      // Returning here ends the method, so no later test ever sees a type that matched
      // UsedCodeResult.
      return (TypeAdapter<T>) UsedCodeResult.typeAdapter(gson);
    }
    if (InviteCodeResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) InviteCodeResult.typeAdapter(gson);
    }
    if (CashConvertTo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CashConvertTo.typeAdapter(gson);
    }
    if (CashConvertInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CashConvertInfo.typeAdapter(gson);
    }
    if (RankData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RankData.typeAdapter(gson);
    }
    // Each branch hands the same gson that called create to the model class's static typeAdapter
    // method, so the adapter is always built against the instance that asked for it.
    if (BalanceResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BalanceResult.typeAdapter(gson);
    }
    if (CashConvertFrom.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CashConvertFrom.typeAdapter(gson);
    }
    // The geocoding result types are tested as a block. Because each test is independent, moving a
    // block up or down changes the result only for a type that passes more than one test.
    if (GeocodeResults.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GeocodeResults.typeAdapter(gson);
    }
    if (Geolocation.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Geolocation.typeAdapter(gson);
    }
    if (AddressComponents.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AddressComponents.typeAdapter(gson);
    }
    if (PlusCode.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlusCode.typeAdapter(gson);
    }
    // Within the championship types, position matters only for a class that derives from two of
    // them. In that case the adapter of whichever class is tested first is returned, and the later
    // branch is never reached for that class.
    if (HappyChallengeAdvancedFieldUnlocked.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HappyChallengeAdvancedFieldUnlocked.typeAdapter(gson);
    }
    if (HappyChallengeUser.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HappyChallengeUser.typeAdapter(gson);
    }
    if (HappyChallengeConfig.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HappyChallengeConfig.typeAdapter(gson);
    }
    if (JoyChampionResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) JoyChampionResult.typeAdapter(gson);
    }
    if (HappyChallengeFightInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HappyChallengeFightInfo.typeAdapter(gson);
    }
    if (HappyChallengeRoomInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HappyChallengeRoomInfo.typeAdapter(gson);
    }
    if (HappyChallengeInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HappyChallengeInfo.typeAdapter(gson);
    }
    if (JoyChampionInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) JoyChampionInfo.typeAdapter(gson);
    }
    if (ChampionSeason.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ChampionSeason.typeAdapter(gson);
    }
    // A model class that has no branch in this chain gets no adapter from this factory. Gson then
    // tries its remaining factories for that class, so adding a new model type means adding a test
    // for it here.
    if (QuizQuestion.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) QuizQuestion.typeAdapter(gson);
    }
    if (QuizRecord.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) QuizRecord.typeAdapter(gson);
    }
    if (QuizMatch.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) QuizMatch.typeAdapter(gson);
    }
    if (QuizPractice.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) QuizPractice.typeAdapter(gson);
    }
    if (QuizStatistic.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) QuizStatistic.typeAdapter(gson);
    }
    if (GameScoreResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GameScoreResult.typeAdapter(gson);
    }
    if (FusionGame.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FusionGame.typeAdapter(gson);
    }
    if (GameUpdateTimestamp.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GameUpdateTimestamp.typeAdapter(gson);
    }
    if (PreviousPeriodIncome.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PreviousPeriodIncome.typeAdapter(gson);
    }
    if (BonusPoolInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BonusPoolInfo.typeAdapter(gson);
    }
    // Every branch calls a static method on the model class itself, so each class named in this
    // chain must declare typeAdapter(Gson). Removing that method from any of them stops this
    // factory from compiling.
    if (TokenResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TokenResult.typeAdapter(gson);
    }
    if (SignInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SignInfo.typeAdapter(gson);
    }
    if (UnreadResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UnreadResult.typeAdapter(gson);
    }
    if (NotificationUnread.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NotificationUnread.typeAdapter(gson);
    }
    if (PushConfig.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PushConfig.typeAdapter(gson);
    }
    if (HomeRecommend.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HomeRecommend.typeAdapter(gson);
    }
    if (LiveConfig.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LiveConfig.typeAdapter(gson);
    }
    if (LogConfig.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogConfig.typeAdapter(gson);
    }
    if (PullConfig.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PullConfig.typeAdapter(gson);
    }
    if (DynamicActivityInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DynamicActivityInfo.typeAdapter(gson);
    }
    if (JoyReward.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) JoyReward.typeAdapter(gson);
    }
    if (BannerInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BannerInfo.typeAdapter(gson);
    }
    if (JoyAmount.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) JoyAmount.typeAdapter(gson);
    }
    if (ActivityBanner.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ActivityBanner.typeAdapter(gson);
    }
    if (VersionInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) VersionInfo.typeAdapter(gson);
    }
    // FriendWithGameRecord is tested before SimpleUser and UserInfo. A type deriving from more
    // than one of these user classes therefore receives the FriendWithGameRecord adapter, and
    // reordering these three checks would change which adapter such a type gets.
    if (FriendWithGameRecord.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FriendWithGameRecord.typeAdapter(gson);
    }
    if (SimpleUser.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SimpleUser.typeAdapter(gson);
    }
    if (FriendRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FriendRequest.typeAdapter(gson);
    }
    if (SelfUpdateParam.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SelfUpdateParam.typeAdapter(gson);
    }
    // UserInfo is reached only by types that failed every test above it. A subclass of UserInfo
    // that also extends SimpleUser, for example, never arrives here.
    if (UserInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserInfo.typeAdapter(gson);
    }
    if (FacebookUser.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FacebookUser.typeAdapter(gson);
    }
    if (FacebookFriend.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FacebookFriend.typeAdapter(gson);
    }
    if (GraphInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GraphInfo.typeAdapter(gson);
    }
    if (PagedFriends.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PagedFriends.typeAdapter(gson);
    }
    if (PagedUserRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PagedUserRequest.typeAdapter(gson);
    }
    if (UserRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserRequest.typeAdapter(gson);
    }
    if (HashResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HashResult.typeAdapter(gson);
    }
    // The card-balance and base result types that follow are plain value holders for the chain.
    // Each is matched on the same subtype rule as the others, with no special handling for any of
    // them.
    if (RechargedResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RechargedResult.typeAdapter(gson);
    }
    if (ExistenceResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ExistenceResult.typeAdapter(gson);
    }
    if (ShareText.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ShareText.typeAdapter(gson);
    }
    if (ShareInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ShareInfo.typeAdapter(gson);
    }
    if (SchemeInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SchemeInfo.typeAdapter(gson);
    }
    if (HintInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HintInfo.typeAdapter(gson);
    }
    if (CountResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CountResult.typeAdapter(gson);
    }
    if (WebEvent.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) WebEvent.typeAdapter(gson);
    }
    if (AmountResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AmountResult.typeAdapter(gson);
    }
    if (AdRewardInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AdRewardInfo.typeAdapter(gson);
    }
    // The task types start here. TaskData is tested before TaskInfo and TaskItem, so a class that
    // derives from both TaskData and one of the later task types takes the TaskData adapter.
    if (TaskData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TaskData.typeAdapter(gson);
    }
    if (SeasonCurrentInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SeasonCurrentInfo.typeAdapter(gson);
    }
    if (TaskInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TaskInfo.typeAdapter(gson);
    }
    if (HasUnreceived.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HasUnreceived.typeAdapter(gson);
    }
    if (SeasonBonusPool.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SeasonBonusPool.typeAdapter(gson);
    }
    if (TaskCenterLastInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TaskCenterLastInfo.typeAdapter(gson);
    }
    if (LevelResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LevelResult.typeAdapter(gson);
    }
    if (TaskItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TaskItem.typeAdapter(gson);
    }
    if (BingoLineInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BingoLineInfo.typeAdapter(gson);
    }
    // TaskReceiveReward closes the task block. Types from the later contact, contest and fight
    // packages are checked only after every task test has failed.
    if (TaskReceiveReward.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TaskReceiveReward.typeAdapter(gson);
    }
    if (ContactUser.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ContactUser.typeAdapter(gson);
    }
    if (ContactInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ContactInfo.typeAdapter(gson);
    }
    // The cash-fight and contest types follow in their own blocks. As elsewhere, a class shared
    // across packages by inheritance resolves to whichever listed supertype appears first.
    if (MatchConfig.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MatchConfig.typeAdapter(gson);
    }
    if (LatestContest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LatestContest.typeAdapter(gson);
    }
    if (FightResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FightResult.typeAdapter(gson);
    }
    if (LeftCountResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LeftCountResult.typeAdapter(gson);
    }
    if (UnlockedAdvancedField.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UnlockedAdvancedField.typeAdapter(gson);
    }
    if (BattleInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BattleInfo.typeAdapter(gson);
    }
    if (CashReward.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CashReward.typeAdapter(gson);
    }
    // BattleRoom is tested after BattleInfo and CashReward, so those two shadow it for any type
    // that extends one of them as well as BattleRoom.
    if (BattleRoom.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BattleRoom.typeAdapter(gson);
    }
    if (MultiFightInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MultiFightInfo.typeAdapter(gson);
    }
    if (MultiFightConfig.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MultiFightConfig.typeAdapter(gson);
    }
    if (AttendancePresent.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AttendancePresent.typeAdapter(gson);
    }
    // LoginReward is the last of 91 tests. A type that matches nothing pays for every check before
    // falling through, while a hit near the top returns after only a few.
    if (LoginReward.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LoginReward.typeAdapter(gson);
    }
    // Null is Gson's signal that this factory declines the type. Gson then consults its other
    // registered and built-in factories, so primitives, strings, collections and unlisted classes
    // are handled there rather than here.
    return null;
  }
}
