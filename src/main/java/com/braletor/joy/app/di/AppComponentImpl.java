/*
 * Builds the app-wide dependency graph and hands it out through dagger.android injectors.
 * AppComponentBuilder creates default modules and insists on the two required ones. The
 * constructor wires every provider in two ordered passes. inject(App) then installs dispatching
 * injectors keyed by Activity, Service and support Fragment class. Each map entry is a Provider
 * that returns a fresh nested builder; the builder is seeded with the instance, builds a small
 * subcomponent, and that subcomponent writes members from the outer providers. Most shared objects
 * sit behind DoubleCheck, so each exists once per component, and view models are reached through a
 * class-keyed map behind one cached ViewModelFactory.
 */
package com.braletor.joy.app.di;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.arch.lifecycle.ViewModel;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import com.braletor.joy.app.App;
import com.braletor.joy.app.AppMembersInjector;
import com.braletor.joy.controller.edit_profile.EditProfileActivity;
import com.braletor.joy.controller.edit_profile.EditProfileActivityMembersInjector;
import com.braletor.joy.controller.edit_profile.fragment.EditProfileFragment;
import com.braletor.joy.controller.edit_profile.fragment.EditProfileFragment_MembersInjector;
import com.braletor.joy.controller.facebook.FacebookActivity;
import com.braletor.joy.controller.facebook.FacebookActivity_MembersInjector;
import com.braletor.joy.controller.facebook.fragment.FacebookFragment;
import com.braletor.joy.controller.facebook.fragment.FacebookFragment_MembersInjector;
import com.braletor.joy.controller.invite.InviteActivity;
import com.braletor.joy.controller.invite.InviteActivityMembersInjector;
import com.braletor.joy.controller.invite.fragment.InviteCodeFragment;
import com.braletor.joy.controller.invite.fragment.InviteCodeFragmentMembersInjector;
import com.braletor.joy.controller.location_select.LocationSelectActivity;
import com.braletor.joy.controller.location_select.LocationSelectActivityMembersInjector;
import com.braletor.joy.controller.location_select.fragment.LocationSelectFragment;
import com.braletor.joy.controller.location_select.fragment.LocationSelectFragmentMembersInjector;
import com.braletor.joy.controller.login.LoginActivity;
import com.braletor.joy.controller.login.LoginActivity_MembersInjector;
import com.braletor.joy.controller.login.fragment.AccountKitFragment;
import com.braletor.joy.controller.login.fragment.AccountKitFragmentMembersInjector;
import com.braletor.joy.controller.login.fragment.LoginCodeFragment;
import com.braletor.joy.controller.login.fragment.LoginCodeFragmentMembersInjector;
import com.braletor.joy.controller.login.fragment.LoginFragment;
import com.braletor.joy.controller.login.fragment.LoginFragmentMembersInjector;
import com.braletor.joy.controller.login.fragment.LoginPhoneFragment;
import com.braletor.joy.controller.login.fragment.LoginPhoneFragmentMembersInjector;
import com.braletor.joy.controller.login.fragment.LoginProfileFragment;
import com.braletor.joy.controller.login.fragment.LoginProfileFragmentMembersInjector;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.controller.main.MainActivityMembersInjector;
import com.braletor.joy.controller.main.fragment.AdRewardFragment_MembersInjector;
import com.braletor.joy.controller.main.fragment.CashConvertDialog;
import com.braletor.joy.controller.main.fragment.CashConvertDialogMembersInjector;
import com.braletor.joy.controller.main.fragment.ChatControllerFragment;
import com.braletor.joy.controller.main.fragment.ChatControllerFragmentMembersInjector;
import com.braletor.joy.controller.main.fragment.ChatFragment;
import com.braletor.joy.controller.main.fragment.ChatFragmentMembersInjector;
import com.braletor.joy.controller.main.fragment.EnergyCircleDialog;
import com.braletor.joy.controller.main.fragment.FriendListFragment;
import com.braletor.joy.controller.main.fragment.FriendListFragment_MembersInjector;
import com.braletor.joy.controller.main.fragment.HomeContestPagerFragment;
import com.braletor.joy.controller.main.fragment.HomeContestPagerFragment_MembersInjector;
import com.braletor.joy.controller.main.fragment.HomeFragment;
import com.braletor.joy.controller.main.fragment.HomeFragment_MembersInjector;
import com.braletor.joy.controller.main.fragment.MainFragment;
import com.braletor.joy.controller.main.fragment.SelfInfoFragment;
import com.braletor.joy.controller.main.fragment.SelfInfoFragment_MembersInjector;
import com.braletor.joy.controller.settings.SettingsActivity;
import com.braletor.joy.controller.settings.SettingsActivity_MembersInjector;
import com.braletor.joy.controller.settings.fragment.AboutFragment;
import com.braletor.joy.controller.settings.fragment.AboutFragment_MembersInjector;
import com.braletor.joy.controller.settings.fragment.SelectLanguageFragment;
import com.braletor.joy.controller.settings.fragment.SelectLanguageFragment_MembersInjector;
import com.braletor.joy.controller.settings.fragment.SettingsFragment;
import com.braletor.joy.controller.settings.fragment.SettingsFragment_MembersInjector;
import com.braletor.joy.controller.upgrade.UpgradeActivity;
import com.braletor.joy.controller.upgrade.UpgradeActivity_MembersInjector;
import com.braletor.joy.controller.web_view.WebViewActivity;
import com.braletor.joy.controller.web_view.WebViewActivityMembersInjector;
import com.braletor.joy.controller.web_view.fragment.WebViewFragment;
import com.braletor.joy.controller.web_view.fragment.WebViewFragmentMembersInjector;
import com.braletor.joy.controller.edit_profile.viewmodel.EditProfileViewModel;
import com.braletor.joy.controller.edit_profile.viewmodel.EditProfileViewModel_Factory;
import com.braletor.joy.controller.facebook.viewmodel.FacebookViewModel;
import com.braletor.joy.controller.facebook.viewmodel.FacebookViewModel_Factory;
import com.braletor.joy.controller.invite.viewmodel.InviteViewModel;
import com.braletor.joy.controller.invite.viewmodel.InviteViewModel_Factory;
import com.braletor.joy.controller.location_select.viewmodel.LocationSelectViewModel;
import com.braletor.joy.controller.location_select.viewmodel.LocationSelectViewModelFactory;
import com.braletor.joy.controller.login.viewmodel.LoginViewModel;
import com.braletor.joy.controller.login.viewmodel.LoginViewModelFactory;
import com.braletor.joy.controller.main.viewmodel.ChatViewModel;
import com.braletor.joy.controller.main.viewmodel.ChatViewModelFactory;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.braletor.joy.controller.main.viewmodel.MainViewModelFactory;
import com.braletor.joy.controller.settings.viewmodel.SettingsViewModel;
import com.braletor.joy.controller.settings.viewmodel.SettingsViewModelFactory;
import com.braletor.joy.controller.upgrade.viewmodel.UpgradeViewModel;
import com.braletor.joy.controller.upgrade.viewmodel.UpgradeViewModelFactory;
import com.braletor.joy.controller.web_view.viewmodel.WebViewViewModel;
import com.braletor.joy.controller.web_view.viewmodel.WebViewViewModelFactory;
import com.braletor.joy.controller.add_friend.AddFriendActivity;
import com.braletor.joy.controller.add_friend.AddFriendActivityMembersInjector;
import com.braletor.joy.controller.add_friend.events.AddFriendFragment;
import com.braletor.joy.controller.add_friend.events.AddFriendFragment_MembersInjector;
import com.braletor.joy.controller.add_friend.events.SearchUserFragment;
import com.braletor.joy.controller.add_friend.events.SearchUserFragment_MembersInjector;
import com.braletor.joy.controller.cash_match.CashMatchActivity;
import com.braletor.joy.controller.cash_match.CashMatchActivityMembersInjector;
import com.braletor.joy.controller.cash_match.fragment.CashMatchFragment;
import com.braletor.joy.controller.cash_match.fragment.CashMatchFragmentMembersInjector;
import com.braletor.joy.controller.championship.ChampionshipActivity;
import com.braletor.joy.controller.championship.ChampionshipActivity_MembersInjector;
import com.braletor.joy.controller.championship.fragment.ChampionshipFragment;
import com.braletor.joy.controller.championship.fragment.ChampionshipFragment_MembersInjector;
import com.braletor.joy.controller.contacts.ContactsActivity;
import com.braletor.joy.controller.contacts.ContactsActivityMembersInjector;
import com.braletor.joy.controller.contacts.fragment.ContactsFragment;
import com.braletor.joy.controller.contacts.fragment.ContactsFragmentMembersInjector;
import com.braletor.joy.controller.friends.FriendsActivity;
import com.braletor.joy.controller.friends.FriendsActivityMembersInjector;
import com.braletor.joy.controller.friends.fragment.FriendPagerFragment;
import com.braletor.joy.controller.friends.fragment.FriendPagerFragmentMembersInjector;
import com.braletor.joy.controller.friends.fragment.FriendsFragment;
import com.braletor.joy.controller.friends.fragment.FriendsFragmentMembersInjector;
import com.braletor.joy.controller.god_view.GodViewActivity;
import com.braletor.joy.controller.god_view.GodViewActivityMembersInjector;
import com.braletor.joy.controller.god_view.fragment.GodViewMenuFragment;
import com.braletor.joy.controller.god_view.fragment.GodViewMenuFragmentMembersInjector;
import com.braletor.joy.controller.god_view.fragment.LocalGameFragment;
import com.braletor.joy.controller.god_view.fragment.LocalGameFragmentMembersInjector;
import com.braletor.joy.controller.happy_challenge.HappyChallengeActivity;
import com.braletor.joy.controller.happy_challenge.HappyChallengeActivityMembersInjector;
import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeFragment;
import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeFragment_MembersInjector;
import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeProcessFragment;
import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeProcessFragment_MembersInjector;
import com.braletor.joy.controller.im_message.ImMessageActivity;
import com.braletor.joy.controller.im_message.ImMessageActivityMembersInjector;
import com.braletor.joy.controller.im_message.fragment.ImMessageFragment;
import com.braletor.joy.controller.im_message.fragment.ImMessageFragment_MembersInjector;
import com.braletor.joy.controller.joy_champion.JoyChampionActivity;
import com.braletor.joy.controller.joy_champion.JoyChampionActivityMembersInjector;
import com.braletor.joy.controller.joy_champion.fragment.JoyChampionFragment;
import com.braletor.joy.controller.joy_champion.fragment.JoyChampionFragmentMembersInjector;
import com.braletor.joy.controller.joy_match.JoyMatchActivity;
import com.braletor.joy.controller.joy_match.JoyMatchActivityMembersInjector;
import com.braletor.joy.controller.joy_match.fragment.JoyMatchFragment;
import com.braletor.joy.controller.joy_match.fragment.JoyMatchFragmentMembersInjector;
import com.braletor.joy.controller.multiplayer_contest.MultiplayerContestActivity;
import com.braletor.joy.controller.multiplayer_contest.MultiplayerContestActivityMembersInjector;
import com.braletor.joy.controller.multiplayer_contest.fragment.MultiFightResultFragment;
import com.braletor.joy.controller.multiplayer_contest.fragment.MultiFightResultFragmentMembersInjector;
import com.braletor.joy.controller.multiplayer_contest.fragment.MultiplayerContestFragment;
import com.braletor.joy.controller.multiplayer_contest.fragment.MultiplayerContestFragment_MembersInjector;
import com.braletor.joy.controller.quiz.QuizActivity;
import com.braletor.joy.controller.quiz.QuizActivityMembersInjector;
import com.braletor.joy.controller.quiz.fragment.QuizFragment;
import com.braletor.joy.controller.quiz.fragment.QuizFragmentMembersInjector;
import com.braletor.joy.controller.quiz.fragment.QuizReadyFragment;
import com.braletor.joy.controller.quiz.fragment.QuizReadyFragmentMembersInjector;
import com.braletor.joy.controller.quiz.fragment.QuizRunFragment;
import com.braletor.joy.controller.quiz.fragment.QuizRunFragmentMembersInjector;
import com.braletor.joy.controller.quiz.fragment.QuizTrainingFragment;
import com.braletor.joy.controller.quiz.fragment.QuizTrainingFragmentMembersInjector;
import com.braletor.joy.controller.quiz.fragment.ReviveCardDialog;
import com.braletor.joy.controller.select_contest.SelectContestActivity;
import com.braletor.joy.controller.select_contest.SelectContestActivityMembersInjector;
import com.braletor.joy.controller.training.TrainingActivity;
import com.braletor.joy.controller.training.TrainingActivityMembersInjector;
import com.braletor.joy.controller.training.fragment.GameDetailFragment;
import com.braletor.joy.controller.training.fragment.GameDetailFragmentMembersInjector;
import com.braletor.joy.controller.training.fragment.TrainingFragment;
import com.braletor.joy.controller.training.fragment.TrainingFragmentMembersInjector;
import com.braletor.joy.controller.add_friend.viewmodel.AddFriendViewModel;
import com.braletor.joy.controller.add_friend.viewmodel.AddFriendViewModelFactory;
import com.braletor.joy.controller.cash_match.viewmodel.CashMatchViewModel;
import com.braletor.joy.controller.cash_match.viewmodel.CashMatchViewModelFactory;
import com.braletor.joy.controller.championship.viewmodel.ChampionshipViewModel;
import com.braletor.joy.controller.championship.viewmodel.ChampionshipViewModel_Factory;
import com.braletor.joy.controller.contacts.viewmodel.ContactsViewModel;
import com.braletor.joy.controller.contacts.viewmodel.ContactsViewModelFactory;
import com.braletor.joy.controller.friends.viewmodel.FriendsViewModel;
import com.braletor.joy.controller.friends.viewmodel.FriendsViewModelFactory;
import com.braletor.joy.controller.god_view.viewmodel.GodViewViewModel;
import com.braletor.joy.controller.god_view.viewmodel.GodViewViewModel_Factory;
import com.braletor.joy.controller.happy_challenge.viewmodel.HappyChallengeViewModel;
import com.braletor.joy.controller.happy_challenge.viewmodel.HappyChallengeViewModelFactory;
import com.braletor.joy.controller.im_message.viewmodel.ImMessageViewModel;
import com.braletor.joy.controller.im_message.viewmodel.ImMessageViewModel_Factory;
import com.braletor.joy.controller.joy_champion.viewmodel.JoyChampionViewModel;
import com.braletor.joy.controller.joy_champion.viewmodel.JoyChampionViewModelFactory;
import com.braletor.joy.controller.joy_match.viewmodel.JoyMatchViewModel;
import com.braletor.joy.controller.joy_match.viewmodel.JoyMatchViewModelFactory;
import com.braletor.joy.controller.multiplayer_contest.viewmodel.MultiplayerContestViewModel;
import com.braletor.joy.controller.multiplayer_contest.viewmodel.MultiplayerContestViewModel_Factory;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModel;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModelFactory;
import com.braletor.joy.controller.select_contest.viewmodel.SelectContestViewModel;
import com.braletor.joy.controller.select_contest.viewmodel.SelectContestViewModel_Factory;
import com.braletor.joy.controller.training.viewmodel.TrainingViewModel;
import com.braletor.joy.controller.training.viewmodel.TrainingViewModelFactory;
import com.braletor.joy.controller.match.MatchActivity;
import com.braletor.joy.controller.match.MatchActivityMembersInjector;
import com.braletor.joy.controller.match.injection.MatchActivityModule.MatchActivitySubcomponent;
import com.braletor.joy.controller.match.fragment.ContestPrivilegeDialog;
import com.braletor.joy.controller.match.fragment.ContestPrivilegeDialogInjector;
import com.braletor.joy.controller.match.fragment.GamePlayFragment;
import com.braletor.joy.controller.match.fragment.GamePlayFragmentInjector;
import com.braletor.joy.controller.match.fragment.GameResultFragment;
import com.braletor.joy.controller.match.fragment.GameResultFragmentInjector;
import com.braletor.joy.controller.match.fragment.MatchFragment;
import com.braletor.joy.controller.match.fragment.MatchFragmentInjector;
import com.braletor.joy.controller.match.fragment.MatchingFragment;
import com.braletor.joy.controller.match.fragment.MatchingFragmentInjector;
import com.braletor.joy.controller.match.injection.ContestPrivilegeModule;
import com.braletor.joy.controller.match.injection.GamePlayModule;
import com.braletor.joy.controller.match.injection.GameResultModule;
import com.braletor.joy.controller.match.injection.MatchFragmentModule;
import com.braletor.joy.controller.match.injection.MatchingFragmentModule;
import com.braletor.joy.controller.match.viewmodel.MatchViewModel;
import com.braletor.joy.controller.match.viewmodel.MatchViewModelFactory;
import com.braletor.joy.controller.play_game.PlayGameActivity;
import com.braletor.joy.controller.play_game.PlayGameActivity_MembersInjector;
import com.braletor.joy.controller.play_game.di.PlayGameActivityModule.PlayGameActivitySubcomponent;
import com.braletor.joy.controller.play_game.di.GameVoiceFragmentModule;
import com.braletor.joy.controller.play_game.di.PlayGameFragmentModule;
import com.braletor.joy.controller.play_game.fragment.GameVoiceFragment;
import com.braletor.joy.controller.play_game.fragment.GameVoiceFragmentInjector;
import com.braletor.joy.controller.play_game.fragment.PlayGameFragment;
import com.braletor.joy.controller.play_game.fragment.PlayGameFragmentInjector;
import com.braletor.joy.controller.play_game.viewmodel.PlayGameViewModel;
import com.braletor.joy.controller.play_game.viewmodel.PlayGameViewModelFactory;
import com.braletor.joy.push.MyFirebaseMessagingService;
import com.braletor.joy.push.MyFirebaseMessagingServiceMembersInjector;
import com.braletor.joy.push.TopNotifyFragment;
import com.braletor.joy.push.TopNotifyFragmentMembersInjector;
import com.braletor.joy.push.injection.PushServiceModule.FirebaseServiceSubcomponent;
import com.braletor.joy.push.injection.TopNotifyModule;
import com.braletor.joy.controller.splash.SplashActivity;
import com.braletor.joy.controller.splash.SplashViewModel;
import com.braletor.joy.controller.splash.SplashViewModelFactory;
import com.braletor.joy.controller.splash.di.SplashActivityModule.SplashActivitySubcomponent;
import com.braletor.joy.im.IMConversationMapperFactory;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.im.RongImClientFactory;
import com.braletor.joy.im.ImFactory;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.repository.AdRewardRepositoryFactory;
import com.braletor.joy.utils.GameDownloader;
import com.braletor.joy.utils.GameDownloaderFactory;
import com.braletor.joy.utils.LogoutHelper;
import com.braletor.joy.utils.LogoutHelperFactory;
import com.braletor.joy.utils.OnlineManager;
import com.braletor.joy.utils.OnlineManagerFactory;
import com.braletor.joy.widget.EnergyCycleWindow;
import com.braletor.joy.widget.EnergyCycleWindowFactory;
import com.braletor.joy.widget.live.WidgetManager;
import com.braletor.joy.widget.live.WidgetManagerFactory;
import com.braletor.joy.widget.location.CurrentLocationProvider;
import com.braletor.joy.widget.location.CurrentLocationProviderFactory;
import com.braletor.joy.widget.location.LocationRepository;
import com.braletor.joy.widget.location.LocationRepositoryFactory;
import com.braletor.joy.ws.MessageParser;
import com.braletor.joy.ws.MessageParser_Factory;
import com.evlaza.common.di.module.GsonFactory;
import com.evlaza.common.di.module.NetworkInterceptorFactory;
import com.evlaza.common.di.module.OkHttpClientFactory;
import com.evlaza.common.di.module.RetrofitFactory;
import com.evlaza.common.di.module.ViewModelFactory;
import com.evlaza.common.di.module.ViewModelFactoryFactory;
import com.evlaza.common.di.module.config.GsonConfigBase;
import com.evlaza.common.di.module.config.OkHttpConfigBase;
import com.evlaza.common.di.module.config.RetrofitConfigBase;
import com.evlaza.common.utils.net.AuthInterceptor;
import com.evlaza.common.utils.net.NetworkHelper;
import com.evlaza.common.utils.net.NetworkHelperFactory;
import com.evlaza.model.ad.AdRewardApi;
import com.evlaza.model.ad.module.AdRewardApiModule;
import com.evlaza.model.ad.module.AdRewardApiModule_ProvideAdRewardApiFactory;
import com.evlaza.model.auth.AuthRepository_Factory;
import com.evlaza.model.auth.TokenApi;
import com.evlaza.model.auth.module.TokenApiModule;
import com.evlaza.model.auth.module.TokenApiModule_ProvideTokenApiFactory;
import com.evlaza.model.card_balance.module.CardBalanceApiModule;
import com.evlaza.model.card_balance.module.CardBalanceApiModule_ProvideCardBalanceApiFactory;
import com.evlaza.model.cash.module.CashApiModule;
import com.evlaza.model.cash.module.CashApiModule_ProvideCashApiFactory;
import com.evlaza.model.cash_fights.module.CashFightsApiModule;
import com.evlaza.model.cash_fights.module.CashFightsApiModule_ProvideCashFightsApiFactory;
import com.evlaza.model.championship.module.ChampionshipApiModule;
import com.evlaza.model.championship.module.ChampionshipApiModule_ProvideChampionshipApiFactory;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.common.module.CommonApiModule;
import com.evlaza.model.common.module.CommonApiModule_ProvideCommonApiFactory;
import com.evlaza.model.contact.ContactRepository;
import com.evlaza.model.contact.ContactRepository_Factory;
import com.evlaza.model.contest.module.ContestApiModule;
import com.evlaza.model.contest.module.ContestApiModule_ProvideContestApiFactory;
import com.evlaza.model.db.DatabaseHelper;
import com.evlaza.model.db.game.GameDao;
import com.evlaza.model.db.game.GameRecordDao;
import com.evlaza.model.db.user.UserDao;
import com.evlaza.model.game.GameApi;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.game.GameRepository_Factory;
import com.evlaza.model.game.GameSingleApi;
import com.evlaza.model.game.module.GameApiModule;
import com.evlaza.model.game.module.GameApiModule_ProvideGameApiFactory;
import com.evlaza.model.game.module.GameApiModule_ProvideGameSingleApiFactory;
import com.evlaza.model.geocoding.GeocodingApi;
import com.evlaza.model.geocoding.module.GeocodingApiModule;
import com.evlaza.model.geocoding.module.GeocodingApiModule_ProvideGeocodingApiFactory;
import com.evlaza.model.invite.module.InviteApiModule;
import com.evlaza.model.invite.module.InviteApiModule_ProvideInviteApiFactory;
import com.evlaza.model.joy.module.JoyApiModule;
import com.evlaza.model.joy.module.JoyApiModule_ProvideJoyApiFactory;
import com.evlaza.model.joy_fights.module.JoyFightsApiModule;
import com.evlaza.model.joy_fights.module.JoyFightsApiModule_ProvideJoyFightsApiFactory;
import com.evlaza.model.message.module.MessageApiModule;
import com.evlaza.model.message.module.MessageApiModule_ProvideMessageApiFactory;
import com.evlaza.model.multi_fight.MultiFightApiModule;
import com.evlaza.model.multi_fight.MultiFightApiModule_ProvideMultiFightApiFactory;
import com.evlaza.model.multimedia.MultiMediaApiModule;
import com.evlaza.model.multimedia.MultiMediaApiModule_ProvideMultiMediaApiFactory;
import com.evlaza.model.provider.ModelConfigModule;
import com.evlaza.model.provider.ModelConfigModule_ProvideDateTimeFormatterFactory;
import com.evlaza.model.provider.ModelDatabaseModule;
import com.evlaza.model.provider.ModelDatabaseModule_ProvideDatabaseHelperFactory;
import com.evlaza.model.provider.ModelDatabaseModule_ProvideGameDaoFactory;
import com.evlaza.model.provider.ModelDatabaseModule_ProvideGameRecordDaoFactory;
import com.evlaza.model.provider.ModelDatabaseModule_ProvideUserDaoFactory;
import com.evlaza.model.quiz.module.QuizApiModule;
import com.evlaza.model.quiz.module.QuizApiModule_ProvideQuizApiFactory;
import com.evlaza.model.task.TaskApi;
import com.evlaza.model.task.module.TaskApiModule;
import com.evlaza.model.task.module.TaskApiModule_ProvideTaskApiFactory;
import com.evlaza.model.user_info.FriendRepository_Factory;
import com.evlaza.model.user_info.FriendshipApi;
import com.evlaza.model.user_info.UserInfoApi;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.UserRepository_Factory;
import com.evlaza.model.user_info.module.UserInfoModule;
import com.evlaza.model.user_info.module.UserInfoModule_ProvideFriendshipApiFactory;
import com.evlaza.model.user_info.module.UserInfoModule_ProvideUserInfoApiFactory;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Retrofit;

/**
 * Suppresses the unchecked warnings from the raw (Provider) casts below. Those casts let a
 * provider of one concrete builder type sit in maps whose values are providers of
 * AndroidInjector.Factory or of ViewModel.
 */
@SuppressWarnings({
        "unchecked"
})
public final class AppComponentImpl implements AppComponent {
  // Each subcomponent-builder field from here through topNotifyFragmentBuilder is an anonymous
  // Provider set in initialize. Every get() returns a brand-new, unseeded builder, so two
  // injections of the same class never share a builder or a seeded instance.
  private Provider<SplashActivitySubcomponent.Builder> splashActivityBuilder;
  private Provider<com.braletor.joy.controller.add_friend.di.AddFriendActivityModule.AddFriendActivitySubcomponent.AddFriendActivitySubcomponentBuilder> addFriendActivityBuilder;
  // Registered under AddFriendFragment in the support-fragment map; its concrete builder is
  // AddFriendSubcomponentBuilder, whose build creates AddFriendFragmentSubcomponentImpl.
  private Provider<com.braletor.joy.controller.add_friend.di.AddFriendFragmentModule.AddFriendFragmentSubcomponent.AddFriendFragmentSubcomponentBuilder> addFriendFragmentInjector;
  private Provider<com.braletor.joy.controller.contacts.module.ContactsActivityModule.ContactsActivitySubcomponent.ContactsActivitySubcomponentBuilder> contactsActivityBuilder;
  private Provider<com.braletor.joy.controller.contacts.module.ContactsFragmentModule.ContactsFragmentSubcomponent.ContactsFragmentSubcomponentBuilder> contactsFragmentBuilder;
  // Serves FriendPagerFragment, whose subcomponent writes the event bus, the OnlineManager and the
  // ad reward repository.
  private Provider<com.braletor.joy.controller.friends.di.FriendPagerFragmentModule.FriendPagerFragmentSubcomponent.FriendPagerFragmentSubcomponentBuilder> friendPagerFragmentInjector;
  private Provider<com.braletor.joy.controller.friends.di.FriendsActivityModule.FriendsActivitySubcomponent.FriendsActivitySubcomponentBuilder> friendsActivityBuilder;
  // Builds the friends-package FriendListFragmentSubcomponent, whose seed type and map key is
  // FriendsFragment. The main-package FriendListFragment goes through friendListFragmentInjector
  // instead, so the two fields are easy to swap by mistake.
  private Provider<com.braletor.joy.controller.friends.di.FriendListFragmentModule.FriendListFragmentSubcomponent.FriendListFragmentSubcomponentBuilder> friendsFragmentInjector;
  private Provider<com.braletor.joy.controller.training.module.GameDetailModule.GameDetailSubcomponent.GameDetailSubcomponentBuilder> gameDetailFragmentInjector;
  // Serves GodViewActivity; the activity map holds it under GodViewActivity.class.
  private Provider<com.braletor.joy.controller.god_view.modules.GodViewActivityModule.GodViewActivitySubcomponent.GodViewActivitySubcomponentBuilder> godViewActivityBuilder;
  // Serves GodViewMenuFragment through the concrete class GodViewSubcomponentBuilder.
  private Provider<com.braletor.joy.controller.god_view.modules.GodViewFragmentModule.GodViewFragmentSubcomponent.GodViewFragmentSubcomponentBuilder> godViewMenuFragmentInjector;
  // Serves LocalGameFragment, although its declared type is the GodViewSecondFragmentSubcomponent
  // builder; the concrete builder is GodViewDialogSubcomponentBuilder.
  private Provider<com.braletor.joy.controller.god_view.modules.GodViewSecondFragmentModule.GodViewSecondFragmentSubcomponent.GodViewSecondFragmentSubcomponentBuilder> localGameFragmentInjector;
  private Provider<com.braletor.joy.controller.happy_challenge.injection.HappyChallengeActivityModule.HappyChallengeActivitySubcomponent.HappyChallengeActivitySubcomponentBuilder> happyChallengeActivityBuilder;
  private Provider<com.braletor.joy.controller.happy_challenge.injection.HappyChallengeFragmentModule.HappyChallengeFragmentSubcomponent.HappyChallengeFragmentSubcomponentBuilder> happyChallengeFragmentInjector;
  // Serves HappyChallengeProcessFragment, which receives only the event bus.
  private Provider<com.braletor.joy.controller.happy_challenge.injection.HappyChallengeProcessFragmentModule.HappyChallengeProcessFragmentSubcomponent.HappyChallengeProcessFragmentSubcomponentBuilder> happyChallengeProcessFragmentInjector;
  private Provider<com.braletor.joy.controller.im_message.di.ImMessageActivityModule.ImMessageActivitySubcomponent.Builder> imMessageActivityBuilder;
  // Serves ImMessageFragment; the activity-level builder is the separate imMessageActivityBuilder
  // field above.
  private Provider<com.braletor.joy.controller.im_message.di.ImMessageFragmentModule.ImMessageFragmentSubcomponent.Builder> imMessageBuilder;
  private Provider<com.braletor.joy.controller.joy_champion.di.JoyChampionActivityModule.JoyChampionActivitySubcomponent.Builder> joyChampionActivityBuilder;
  private Provider<com.braletor.joy.controller.joy_champion.di.JoyChampionFragmentModule.JoyChampionFragmentSubcomponent.Builder> joyChampionFragmentBuilder;
  // Serves SearchUserFragment through the AddFriendTabSubcomponent builder type, with
  // AddFriendDialogSubcomponentBuilder as the concrete class.
  private Provider<com.braletor.joy.controller.add_friend.di.AddFriendTabModule.AddFriendTabSubcomponent.AddFriendTabSubcomponentBuilder> searchUserFragmentInjector;
  private Provider<com.braletor.joy.controller.training.module.TrainingActivityModule.TrainingActivitySubcomponent.TrainingActivitySubcomponentBuilder> trainingActivityBuilder;
  // Serves TrainingFragment through TrainingSubcomponentBuilder2; the plain-named
  // TrainingSubcomponentBuilder belongs to TrainingActivity.
  private Provider<com.braletor.joy.controller.training.module.TrainingFragmentModule.TrainingFragmentSubcomponent.TrainingFragmentSubcomponentBuilder> trainingFragmentBuilder;
  private Provider<com.braletor.joy.controller.cash_match.di.CashMatchActivityModule.CashMatchActivitySubcomponent.Builder> cashMatchActivityBuilder;
  // Typed as the ProficientLockDialogSubcomponent builder, yet the builder it returns seeds a
  // CashMatchFragment and is registered under CashMatchFragment.class.
  private Provider<com.braletor.joy.controller.cash_match.di.ProficientLockDialogModule.ProficientLockDialogSubcomponent.Builder> cashMatchFragmentBuilder;
  private Provider<com.braletor.joy.controller.championship.module.ChampionshipActivityModule.ChampionshipActivitySubcomponent.ChampionshipActivitySubcomponentBuilder> championshipActivityBuilder;
  // Serves ChampionshipFragment through the championship package's generic
  // FragmentModule.FragmentSubcomponent builder.
  private Provider<com.braletor.joy.controller.championship.module.FragmentModule.FragmentSubcomponent.FragmentSubcomponentBuilder> championshipBuilder;
  private Provider<com.braletor.joy.controller.joy_match.di.JoyMatchActivityModule.JoyMatchActivitySubcomponent.Builder> joyMatchActivityBuilder;
  private Provider<com.braletor.joy.controller.joy_match.di.JoyMatchFragmentModule.JoyMatchFragmentSubcomponent.Builder> joyMatchFragmentBuilder;
  private Provider<com.braletor.joy.controller.multiplayer_contest.module.MultiFightResultFragmentModule.MultiFightResultFragmentSubcomponent.Builder> multiFightResultFragmentInjector;
  private Provider<com.braletor.joy.controller.multiplayer_contest.module.MultiplayerContestActivityModule.MultiplayerContestActivitySubcomponent.Builder> multiplayerContestActivityBuilder;
  private Provider<com.braletor.joy.controller.multiplayer_contest.module.MultiplayerContestFragmentModule.MultiplayerContestFragmentSubcomponent.Builder> multiplayerContestFragmentInjector;
  private Provider<com.braletor.joy.controller.quiz.di.QuizActivityModule.QuizActivitySubcomponent.QuizActivitySubcomponentBuilder> quizActivityBuilder;
  private Provider<com.braletor.joy.controller.quiz.di.QuizFragmentModule.QuizFragmentSubcomponent.QuizFragmentSubcomponentBuilder> quizFragmentInjector;
  private Provider<com.braletor.joy.controller.quiz.di.QuizReadyFragmentModule.QuizReadyFragmentSubcomponent.QuizReadyFragmentSubcomponentBuilder> quizReadyFragmentInjector;
  private Provider<com.braletor.joy.controller.quiz.di.QuizRunFragmentModule.QuizRunFragmentSubcomponent.QuizRunFragmentSubcomponentBuilder> quizRunFragmentInjector;
  private Provider<com.braletor.joy.controller.quiz.di.QuizTrainingFragmentModule.QuizTrainingFragmentSubcomponent.QuizTrainingFragmentSubcomponentBuilder> quizTrainingFragmentInjector;
  // Serves ReviveCardDialog, whose subcomponent writes no members.
  private Provider<com.braletor.joy.controller.quiz.di.ReviveCardDialogModule.ReviveCardDialogSubcomponent.ReviveCardDialogSubcomponentBuilder> reviveCardDialogInjector;
  private Provider<com.braletor.joy.controller.select_contest.di.SelectContestModule.SelectContestSubcomponent.Builder> selectContestActivityBuilder;
  // Despite the field name and its SettingsActivitySubcomponent builder type, this produces
  // AboutFragmentSubcomponentBuilder and is registered for AboutFragment. The settings activity
  // itself uses settingsActivityBuilder.
  private Provider<com.braletor.joy.controller.settings.di.SettingsActivityInjectorModule.SettingsActivitySubcomponent.Builder> aboutFragmentInjector;
  private Provider<com.braletor.joy.controller.login.di.AccountKitFragmentModule.AccountKitFragmentSubcomponent.Builder> accountKitFragmentInjector;
  private Provider<com.braletor.joy.controller.main.di.CashConvertDialogModule.CashConvertDialogSubcomponent.Builder> cashConvertDialogInjector;
  // Serves ChatControllerFragment via MainTabSubcomponentBuilder.
  private Provider<com.braletor.joy.controller.main.di.ChatControllerFragmentModule.ChatControllerFragmentSubcomponent.Builder> chatControllerFragmentInjector;
  // Serves ChatFragment via MainScreenSubcomponentBuilder, whose subcomponent writes three
  // members.
  private Provider<com.braletor.joy.controller.main.di.ChatFragmentModule.ChatFragmentSubcomponent.Builder> mainChatBuilder;
  private Provider<com.braletor.joy.controller.edit_profile.di.EditProfileActivityModule.EditProfileActivitySubcomponent.Builder> editProfileActivityBuilder;
  private Provider<com.braletor.joy.controller.edit_profile.di.EditProfileFragmentModule.EditProfileFragmentSubcomponent.Builder> editProfileBuilder;
  // Serves EnergyCircleDialog, whose subcomponent writes no members.
  private Provider<com.braletor.joy.controller.main.di.EnergyCircleDialogModule.EnergyCircleDialogSubcomponent.Builder> mainDialogBuilder;
  private Provider<com.braletor.joy.controller.facebook.di.FacebookActivityModule.FacebookActivitySubcomponent.Builder> facebookActivityBuilder;
  private Provider<com.braletor.joy.controller.facebook.di.FacebookFragmentModule.FacebookFragmentSubcomponent.Builder> facebookFragmentBuilder;
  // The main-package FriendListFragmentSubcomponent builder; the concrete class is
  // HomeMenuSubcomponentBuilder and the map key is the main-package FriendListFragment.
  private Provider<com.braletor.joy.controller.main.di.FriendListFragmentModule.FriendListFragmentSubcomponent.Builder> friendListFragmentInjector;
  // Serves HomeContestPagerFragment via MainFragmentInjectorSubcomponentBuilder.
  private Provider<com.braletor.joy.controller.main.di.HomeContestPagerFragmentModule.HomeContestPagerFragmentSubcomponent.Builder> homeContestPagerFragmentInjector;
  private Provider<com.braletor.joy.controller.main.di.HomeFragmentModule.HomeFragmentSubcomponent.Builder> homeFragmentInjector;
  private Provider<com.braletor.joy.controller.invite.di.InviteActivityModule.InviteActivitySubcomponent.Builder> inviteActivityBuilder;
  private Provider<com.braletor.joy.controller.invite.di.InviteCodeFragmentModule.InviteCodeFragmentSubcomponent.Builder> inviteCodeFragmentInjector;
  private Provider<com.braletor.joy.controller.location_select.di.LocationSelectActivityModule.LocationSelectActivitySubcomponent.LocationSelectActivitySubcomponentBuilder> locationSelectActivityBuilder;
  private Provider<com.braletor.joy.controller.location_select.di.LocationSelectFragmentModule.LocationSelectFragmentSubcomponent.LocationSelectFragmentSubcomponentBuilder> locationFragmentBuilder;
  private Provider<com.braletor.joy.controller.login.di.LoginActivityModule.LoginActivitySubcomponent.Builder> loginActivityBuilder;
  private Provider<com.braletor.joy.controller.login.di.LoginCodeFragmentModule.LoginCodeFragmentSubcomponent.Builder> loginCodeFragmentInjector;
  private Provider<com.braletor.joy.controller.login.di.LoginFragmentModule.LoginFragmentSubcomponent.Builder> loginFragmentInjector;
  private Provider<com.braletor.joy.controller.login.di.LoginPhoneFragmentModule.LoginPhoneFragmentSubcomponent.Builder> loginPhoneFragmentInjector;
  private Provider<com.braletor.joy.controller.login.di.LoginProfileFragmentModule.LoginProfileFragmentSubcomponent.Builder> loginProfileFragmentInjector;
  private Provider<com.braletor.joy.controller.main.di.MainActivityModule.MainActivitySubcomponent.Builder> mainActivityBuilder;
  // Serves MainFragment via RewardFragmentSubcomponentBuilder; that subcomponent writes members
  // through AdRewardFragment_MembersInjector.
  private Provider<com.braletor.joy.controller.main.di.MainFragmentModule.MainFragmentSubcomponent.Builder> mainFragmentInjector;
  private Provider<com.braletor.joy.controller.settings.di.SelectLanguageModule.SelectLanguageSubcomponent.Builder> selectLanguageFragmentInjector;
  // Serves SelfInfoFragment via ProfileSubcomponentBuilder.
  private Provider<com.braletor.joy.controller.main.di.SelfInfoFragmentModule.SelfInfoFragmentSubcomponent.Builder> selfInfoFragmentInjector;
  // Builder provider for SettingsActivity; the enclosing type name
  // SettingsActivitySubcomponentModule is used as declared.
  private Provider<com.braletor.joy.controller.settings.di.SettingsActivityModule.SettingsActivitySubcomponentModule.Builder> settingsActivityBuilder;
  private Provider<com.braletor.joy.controller.settings.di.SettingsFragmentModule.SettingsFragmentSubcomponent.Builder> settingsFragmentInjector;
  private Provider<com.braletor.joy.controller.upgrade.di.UpgradeActivityModule.UpgradeActivitySubcomponent.UpgradeActivitySubcomponentBuilder> upgradeActivityBuilder;
  private Provider<com.braletor.joy.controller.web_view.di.WebViewActivityModule.WebViewActivitySubcomponent.WebViewActivitySubcomponentBuilder> webViewActivityBuilder;
  private Provider<com.braletor.joy.controller.web_view.di.WebViewFragmentModule.WebViewFragmentSubcomponent.WebViewFragmentSubcomponentBuilder> webViewFragmentBuilder;
  // Typed through the match-package MatchActivityModule, which is also imported as
  // MatchActivitySubcomponent; the nested builder classes near the end use that short name.
  private Provider<com.braletor.joy.controller.match.injection.MatchActivityModule.MatchActivitySubcomponent.Builder> matchActivityBuilder;
  // Typed through PlayGameActivityModule; the nested builder near the end refers to it by its
  // imported short name PlayGameActivitySubcomponent.
  private Provider<com.braletor.joy.controller.play_game.di.PlayGameActivityModule.PlayGameActivitySubcomponent.Builder> playGameActivityBuilder;
    // The five match-package builders from here cover MatchFragment, MatchingFragment,
    // GameResultFragment, GamePlayFragment and ContestPrivilegeDialog. Their subcomponents reach
    // the outer fields through AppComponentImpl.this.
    private Provider<com.braletor.joy.controller.match.injection.MatchFragmentModule.MatchFragmentSubcomponent.Builder> matchFragmentBuilder;

    private Provider<com.braletor.joy.controller.match.injection.MatchingFragmentModule.MatchingFragmentSubcomponent.Builder> matchingFragmentBuilder;

    private Provider<com.braletor.joy.controller.match.injection.GameResultModule.GameResultSubcomponent.Builder> gameResultBuilder;

    private Provider<com.braletor.joy.controller.match.injection.GamePlayModule.GamePlaySubcomponent.Builder> gamePlayBuilder;

    private Provider<com.braletor.joy.controller.match.injection.ContestPrivilegeModule.ContestPrivilegeSubcomponent.Builder> contestPrivilegeBuilder;


    // Serves PlayGameFragment, which receives four members including the shared EnergyCycleWindow.
    private Provider<com.braletor.joy.controller.play_game.di.PlayGameFragmentModule.PlayGameFragmentSubcomponent.Builder> playGameFragmentBuilder;

    // Serves GameVoiceFragment, which receives only the event bus.
    private Provider<com.braletor.joy.controller.play_game.di.GameVoiceFragmentModule.GameVoiceFragmentSubcomponent.Builder> gameVoiceFragmentBuilder;

    // The one provider placed in the service map, for MyFirebaseMessagingService.
    private Provider<com.braletor.joy.push.injection.PushServiceModule.FirebaseServiceSubcomponent.FirebaseServiceSubcomponentBuilder> firebaseServiceBuilder;

    // Serves TopNotifyFragment from the push package; it is registered alongside the other support
    // fragments.
    private Provider<com.braletor.joy.push.injection.TopNotifyModule.TopNotifyFragmentSubcomponent.TopNotifyFragmentSubcomponentBuilder> topNotifyFragmentBuilder;

    // Cached EventBus. Every view model factory takes it as its first argument, and every
    // subcomponent that writes any member writes it. The App receives it lazily, so all of them
    // share one bus per component.
    private Provider<EventBus> eventBus;

    // Not wrapped in DoubleCheck. It is stored only as the SplashViewModel value in the view model
    // map, so this component does no caching of splash view models.
    private com.braletor.joy.controller.splash.SplashViewModelFactory splashPresenterProvider;

    // Cached OkHttpClient from the NetworkModule. RetrofitFactory, OnlineManagerFactory and
    // MatchViewModelFactory all receive this same provider, and the App gets it lazily.
    private Provider<OkHttpClient> okHttpClient;

    // Cached application Context from the AppContextModule, which AppComponentBuilder.build
    // requires to be set.
    private Provider<Context> appContext;

    // Cached OkHttpConfigBase built from the AppModule and the context; both the AuthInterceptor
    // and Retrofit providers depend on it.
    private Provider<OkHttpConfigBase> executorsProvider;

    // Cached AuthInterceptor. Retrofit takes it, and the App receives it lazily through
    // injectApiClient.
    private Provider<AuthInterceptor> netInfoProvider;

    // Cached DateTimeFormatter from ModelConfigModule; its only consumer here is the
    // GsonConfigBase provider.
    private Provider<DateTimeFormatter> dateTimeFormatter;

    // Cached GsonConfigBase, the input GsonFactory uses to build the shared Gson.
    private Provider<GsonConfigBase> threadProvider;

    // Cached Gson shared by Retrofit, repositories, parsers, view models and many injected
    // screens.
    private Provider<Gson> gson;

    // Cached RetrofitConfigBase from the AppModule, passed to RetrofitFactory.
    private Provider<RetrofitConfigBase> schedulerFactory;

    // Cached Retrofit; each API provider below is created from this one instance.
    private Provider<Retrofit> retrofit;

    // Uncached API factory fields, such as this one, are stored by their concrete factory type.
    // Each get() goes straight to the factory, with no memoizing by this component.
    private InviteApiModule_ProvideInviteApiFactory inviteApiFactory;

    // Cached CommonApi, read by the widget manager, the energy window and several view models.
    private Provider<CommonApi> commonApi;

    private CashApiModule_ProvideCashApiFactory cashApiFactory;

    private JoyApiModule_ProvideJoyApiFactory joyApiFactory;

    private MessageApiModule_ProvideMessageApiFactory messageApiFactory;

    // Cached GameApi; gameSingleApi below comes from the same module instance and is also cached.
    private Provider<GameApi> gameApi;

    private Provider<GameSingleApi> gameSingleApi;

    // Holds the TaskApiModule for taskApi(). It is copied from the builder at the very end of
    // initialize2, so taskApi() must not run before construction finishes.
    private TaskApiModule taskApiModule;

    // Cached DatabaseHelper; all three DAO providers are created from it.
    private Provider<DatabaseHelper> databaseHelper;

    private Provider<GameDao> gameDao;

    private Provider<UserDao> userDao;
  private Provider<GameRecordDao> gameRecordDao;
  // Cached GameRepository built from both game APIs and from the game and game-record DAOs.
  private Provider<GameRepository> gameRepository;
  // Cached WidgetManager, built from CommonApi and the context.
  private Provider<WidgetManager> widgetHelper;
  private Provider<AdRewardApi> adRewardApi;
  // Cached AdRewardRepository, shared by every screen that receives an ad reward repository.
  private Provider<AdRewardRepository> adRewardRepository;
  private MultiMediaApiModule_ProvideMultiMediaApiFactory multiMediaApiFactory;
  // Cached MessageParser built from Gson; the match view model factory is its only consumer.
  private Provider<MessageParser> webSocketClient;
  // ImFactory for the IM message view model; not wrapped in DoubleCheck.
  private ImFactory imGateway;
  private MultiFightApiModule_ProvideMultiFightApiFactory multiFightApiFactory;
  private ChampionshipApiModule_ProvideChampionshipApiFactory championshipApiFactory;
  private QuizApiModule_ProvideQuizApiFactory quizApiFactory;
  private Provider<UserInfoApi> userInfoApi;
  private Provider<FriendshipApi> friendshipApi;
  // Cached UserRepository over the user-info API, the user DAO and the friendship API.
  private Provider<UserRepository> userRepository;
  // Cached OnlineManager, handed to ChatFragment and FriendPagerFragment under different member
  // names.
  private Provider<OnlineManager> connectionHelper;
  // Cached GameDownloader; GamePlayFragment gets it as its game helper.
  private Provider<GameDownloader> appUtils;
  private TaskApiModule_ProvideTaskApiFactory taskApiFactory;
  private Provider<TokenApi> tokenApi;
  // AuthRepository factory built on tokenApi. It is not cached here, so the IM manager, login view
  // model and settings view model each get whatever the factory gives.
  private AuthRepository_Factory authRepositoryFactory;
  // Cached IMManager. Besides several view models, the App and the Firebase service receive it.
  private Provider<IMManager> imClient;
  private CardBalanceApiModule_ProvideCardBalanceApiFactory cardBalanceApiFactory;
  // Cached EnergyCycleWindow; MainActivity, SettingsFragment, PlayGameFragment and
  // GamePlayFragment all receive this one instance.
  private Provider<EnergyCycleWindow> overlayWidget;
  // Conversation mapper factory for the chat view model; not wrapped in DoubleCheck.
  private IMConversationMapperFactory imConnection;
  // Cached LocationRepository, read by the settings, edit-profile and location-select view models.
  // It is distinct from the CurrentLocationProvider held in locationWidget.
  private Provider<LocationRepository> locationHelper;
  private JoyFightsApiModule_ProvideJoyFightsApiFactory joyFightsApiFactory;
  private CashFightsApiModule_ProvideCashFightsApiFactory cashFightsApiFactory;
  private FriendRepository_Factory friendRepositoryFactory;
  // Cached ContactRepository, read by the web view and contacts view models.
  private Provider<ContactRepository> contactRepository;
  private ContestApiModule_ProvideContestApiFactory contestApiFactory;
  // The 27 view model factory fields from here down are never cached by this component; they are
  // only values in the class-keyed map built at the end of initialize2.
  private MainViewModelFactory mainViewModel;
  private ChatViewModelFactory chatViewModel;
  private LoginViewModelFactory loginViewModel;
  private InviteViewModel_Factory inviteViewModel;
  private SettingsViewModelFactory settingsViewModel;
  private WebViewViewModelFactory webViewViewModel;
  private EditProfileViewModel_Factory editProfileViewModel;
  private LocationSelectViewModelFactory locationSelectViewModel;
  private FacebookViewModel_Factory facebookViewModel;
  private UpgradeViewModelFactory upgradeViewModel;
  private FriendsViewModelFactory friendsViewModel;
  private CashMatchViewModelFactory cashMatchViewModel;
  private JoyMatchViewModelFactory joyMatchViewModel;
  private TrainingViewModelFactory trainingViewModel;
  private GodViewViewModel_Factory godViewViewModel;
  private AddFriendViewModelFactory addFriendViewModel;
  private ContactsViewModelFactory contactsViewModel;
  private ImMessageViewModel_Factory imMessageViewModel;
  private SelectContestViewModel_Factory selectContestViewModel;
  private MultiplayerContestViewModel_Factory multiplayerContestViewModel;
  private ChampionshipViewModel_Factory championshipViewModel;
  private JoyChampionViewModelFactory joyChampionViewModel;
  private HappyChallengeViewModelFactory happyChallengeViewModel;
  private QuizViewModelFactory quizViewModel;
  private MatchViewModelFactory matchViewModel;
  private PlayGameViewModelFactory playGameViewModel;
  // Provider of the class-to-provider map for all 27 view model types; ViewModelFactoryFactory
  // wraps it.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;
  // Cached ViewModelFactory; the App receives it eagerly through injectCommonComponent.
  private Provider<ViewModelFactory> viewModelFactory;
  // Cached LogoutHelper built from the user, game and game-record DAOs and the context; the App
  // receives it lazily through injectTracker.
  private Provider<LogoutHelper> adHelper;
  private Provider<GeocodingApi> geocodingApi;
  // Cached CurrentLocationProvider built from the context, GeocodingApi and Gson; several screens
  // receive it under names such as location provider or location helper.
  private Provider<CurrentLocationProvider> locationWidget;
  // Cached NetworkHelper; HappyChallengeFragment, CashMatchFragment and JoyMatchFragment receive
  // it under three different member names.
  private Provider<NetworkHelper> connectivityMonitor;

  // Runs the two wiring passes in order; nothing else writes the provider fields.
  private AppComponentImpl(AppComponentBuilder builder) {
    // initialize must run first, because initialize2 reads eventBus, gson, retrofit, appContext,
    // databaseHelper and gameDao. A factory given a field that is still null keeps that null,
    // since Java passes the field's value at call time.
    initialize(builder);
    initialize2(builder);
  }

  // Entry point for creating the component. The caller must set the AppContextModule and AppModule
  // before calling build.
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  // Maps each activity class to the builder of its injector subcomponent.
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectorMap() {
    // Built afresh on each call from the provider fields, which must already be set. Guava's
    // ImmutableMap.Builder.build rejects duplicate keys, so registering an activity class twice
    // fails when the App is injected. An activity absent from this map cannot be injected through
    // the App's activity injector.
    return ImmutableMap.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>builder()
        .put(SplashActivity.class, (Provider) splashActivityBuilder)
        .put(MatchActivity.class, (Provider) matchActivityBuilder)
        .put(PlayGameActivity.class, (Provider) playGameActivityBuilder)
        .put(AddFriendActivity.class, (Provider) addFriendActivityBuilder)
        .put(ContactsActivity.class, (Provider) contactsActivityBuilder)
        .put(FriendsActivity.class, (Provider) friendsActivityBuilder)
        .put(GodViewActivity.class, (Provider) godViewActivityBuilder)
        .put(HappyChallengeActivity.class, (Provider) happyChallengeActivityBuilder)
        .put(ImMessageActivity.class, (Provider) imMessageActivityBuilder)
        .put(JoyChampionActivity.class, (Provider) joyChampionActivityBuilder)
        .put(TrainingActivity.class, (Provider) trainingActivityBuilder)
        .put(CashMatchActivity.class, (Provider) cashMatchActivityBuilder)
        .put(ChampionshipActivity.class, (Provider) championshipActivityBuilder)
        .put(JoyMatchActivity.class, (Provider) joyMatchActivityBuilder)
        .put(MultiplayerContestActivity.class, (Provider) multiplayerContestActivityBuilder)
        .put(QuizActivity.class, (Provider) quizActivityBuilder)
        .put(SelectContestActivity.class, (Provider) selectContestActivityBuilder)
        .put(EditProfileActivity.class, (Provider) editProfileActivityBuilder)
        .put(FacebookActivity.class, (Provider) facebookActivityBuilder)
        .put(InviteActivity.class, (Provider) inviteActivityBuilder)
        .put(LocationSelectActivity.class, (Provider) locationSelectActivityBuilder)
        .put(LoginActivity.class, (Provider) loginActivityBuilder)
        .put(MainActivity.class, (Provider) mainActivityBuilder)
        .put(SettingsActivity.class, (Provider) settingsActivityBuilder)
        .put(UpgradeActivity.class, (Provider) upgradeActivityBuilder)
        .put(WebViewActivity.class, (Provider) webViewActivityBuilder)
        .build();
  }

  // Wraps the 26-entry activity map in a new DispatchingAndroidInjector; injectApp is the only
  // caller.
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectorMap());
  }

  // No broadcast receivers are registered, so this injector has no factory for any receiver class.
  private DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.of());
  }

  // Framework fragments have no entries, yet every activity injection installs this injector. An
  // android.app.Fragment sent through it finds no factory.
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.of());
  }

  // Single entry: only MyFirebaseMessagingService can be injected through the service injector.
  @SuppressWarnings("unchecked")
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> serviceInjectorMap() {
    return ImmutableMap.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>of(
      MyFirebaseMessagingService.class, (Provider) firebaseServiceBuilder);
  }

  // Creates a dispatching injector over that one-entry map on each call.
  private DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(serviceInjectorMap());
  }

  // Empty map, so no content provider is injectable.
  private DispatchingAndroidInjector<ContentProvider> contentProviderInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        ImmutableMap.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>of());
  }

  // Maps each support fragment and dialog class to its builder provider. dagger.android looks up
  // the instance's exact runtime class, so a subclass of a listed fragment has no entry unless
  // added here, and duplicate keys make build throw.
  @SuppressWarnings("unchecked")
  private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> supportFragmentInjectorMap() {
    return ImmutableMap.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>builder()
        .put(MatchFragment.class, (Provider) matchFragmentBuilder)
        .put(MatchingFragment.class, (Provider) matchingFragmentBuilder)
        .put(GameResultFragment.class, (Provider) gameResultBuilder)
        .put(GamePlayFragment.class, (Provider) gamePlayBuilder)
        .put(ContestPrivilegeDialog.class, (Provider) contestPrivilegeBuilder)
        .put(PlayGameFragment.class, (Provider) playGameFragmentBuilder)
        .put(GameVoiceFragment.class, (Provider) gameVoiceFragmentBuilder)
        .put(TopNotifyFragment.class, (Provider) topNotifyFragmentBuilder)
        .put(AddFriendFragment.class, (Provider) addFriendFragmentInjector)
        .put(ContactsFragment.class, (Provider) contactsFragmentBuilder)
        .put(FriendPagerFragment.class, (Provider) friendPagerFragmentInjector)
        .put(FriendsFragment.class, (Provider) friendsFragmentInjector)
        .put(GameDetailFragment.class, (Provider) gameDetailFragmentInjector)
        .put(GodViewMenuFragment.class, (Provider) godViewMenuFragmentInjector)
        .put(LocalGameFragment.class, (Provider) localGameFragmentInjector)
        .put(HappyChallengeFragment.class, (Provider) happyChallengeFragmentInjector)
        .put(HappyChallengeProcessFragment.class, (Provider) happyChallengeProcessFragmentInjector)
        .put(ImMessageFragment.class, (Provider) imMessageBuilder)
        .put(JoyChampionFragment.class, (Provider) joyChampionFragmentBuilder)
        .put(SearchUserFragment.class, (Provider) searchUserFragmentInjector)
        .put(TrainingFragment.class, (Provider) trainingFragmentBuilder)
        .put(CashMatchFragment.class, (Provider) cashMatchFragmentBuilder)
        .put(ChampionshipFragment.class, (Provider) championshipBuilder)
        .put(JoyMatchFragment.class, (Provider) joyMatchFragmentBuilder)
        .put(MultiFightResultFragment.class, (Provider) multiFightResultFragmentInjector)
        .put(MultiplayerContestFragment.class, (Provider) multiplayerContestFragmentInjector)
        .put(QuizFragment.class, (Provider) quizFragmentInjector)
        .put(QuizReadyFragment.class, (Provider) quizReadyFragmentInjector)
        .put(QuizRunFragment.class, (Provider) quizRunFragmentInjector)
        .put(QuizTrainingFragment.class, (Provider) quizTrainingFragmentInjector)
        .put(ReviveCardDialog.class, (Provider) reviveCardDialogInjector)
        .put(AboutFragment.class, (Provider) aboutFragmentInjector)
        .put(AccountKitFragment.class, (Provider) accountKitFragmentInjector)
        .put(CashConvertDialog.class, (Provider) cashConvertDialogInjector)
        .put(ChatControllerFragment.class, (Provider) chatControllerFragmentInjector)
        .put(ChatFragment.class, (Provider) mainChatBuilder)
        .put(EditProfileFragment.class, (Provider) editProfileBuilder)
        .put(EnergyCircleDialog.class, (Provider) mainDialogBuilder)
        .put(FacebookFragment.class, (Provider) facebookFragmentBuilder)
        .put(FriendListFragment.class, (Provider) friendListFragmentInjector)
        .put(HomeContestPagerFragment.class, (Provider) homeContestPagerFragmentInjector)
        .put(HomeFragment.class, (Provider) homeFragmentInjector)
        .put(InviteCodeFragment.class, (Provider) inviteCodeFragmentInjector)
        .put(LocationSelectFragment.class, (Provider) locationFragmentBuilder)
        .put(LoginCodeFragment.class, (Provider) loginCodeFragmentInjector)
        .put(LoginFragment.class, (Provider) loginFragmentInjector)
        .put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentInjector)
        .put(LoginProfileFragment.class, (Provider) loginProfileFragmentInjector)
        .put(MainFragment.class, (Provider) mainFragmentInjector)
        .put(SelectLanguageFragment.class, (Provider) selectLanguageFragmentInjector)
        .put(SelfInfoFragment.class, (Provider) selfInfoFragmentInjector)
        .put(SettingsFragment.class, (Provider) settingsFragmentInjector)
        .put(WebViewFragment.class, (Provider) webViewFragmentBuilder)
        .build();
  }

  // Rebuilt on each call, which happens once for the App and once per activity injection. Every
  // result dispatches over an equal map of the same builder providers. Example: a ChatFragment in
  // MainActivity finds ChatFragment.class, mainChatBuilder.get() yields a new
  // MainScreenSubcomponentBuilder, and that builder is seeded and built before three members are
  // written.
  private DispatchingAndroidInjector<android.support.v4.app.Fragment> fragmentInjector2() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(supportFragmentInjectorMap());
  }

  // Creates a TaskApi on every call from the module and the cached Retrofit, with no caching here.
  // The Firebase service is its only caller; the main view model uses the separate taskApiFactory
  // field instead.
  private TaskApi taskApi() {
    return TaskApiModule_ProvideTaskApiFactory.proxyProvideTaskApi(taskApiModule, retrofit.get());
  }

    // First wiring pass: the builder providers first, then the network, serialization and database
    // chain in dependency order.
    private void initialize(final AppComponentBuilder appComponentBuilder) {
        // These anonymous providers create inner, non-static builder classes. Each builder and
        // subcomponent therefore holds this component and reads its fields at injection time, not
        // when the provider is created.
        this.splashActivityBuilder =
                new Provider<com.braletor.joy.controller.splash.di.SplashActivityModule.SplashActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.splash.di.SplashActivityModule.SplashActivitySubcomponent.Builder get() {
                        return new SplashSubcomponentBuilder();
                    }
                };
        this.addFriendActivityBuilder =
                new Provider<com.braletor.joy.controller.add_friend.di.AddFriendActivityModule.AddFriendActivitySubcomponent.AddFriendActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.add_friend.di.AddFriendActivityModule.AddFriendActivitySubcomponent.AddFriendActivitySubcomponentBuilder get() {
                        return new AddFriendActivitySubcomponentBuilder();
                    }
                };
        // Returns AddFriendSubcomponentBuilder, whose build creates
        // AddFriendFragmentSubcomponentImpl.
        this.addFriendFragmentInjector = new Provider<com.braletor.joy.controller.add_friend.di.AddFriendFragmentModule.AddFriendFragmentSubcomponent.AddFriendFragmentSubcomponentBuilder>() {
            @Override
            public com.braletor.joy.controller.add_friend.di.AddFriendFragmentModule.AddFriendFragmentSubcomponent.AddFriendFragmentSubcomponentBuilder get() {
                return new AddFriendSubcomponentBuilder();
            }
        };
        this.contactsActivityBuilder =
                new Provider<com.braletor.joy.controller.contacts.module.ContactsActivityModule.ContactsActivitySubcomponent.ContactsActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.contacts.module.ContactsActivityModule.ContactsActivitySubcomponent.ContactsActivitySubcomponentBuilder get() {
                        return new ContactsActivitySubcomponentBuilder();
                    }
                };
        this.contactsFragmentBuilder = new Provider<com.braletor.joy.controller.contacts.module.ContactsFragmentModule.ContactsFragmentSubcomponent.ContactsFragmentSubcomponentBuilder>() {
            @Override
            public com.braletor.joy.controller.contacts.module.ContactsFragmentModule.ContactsFragmentSubcomponent.ContactsFragmentSubcomponentBuilder get() {
                return new ContactsSubcomponentBuilder();
            }
        };
        this.friendPagerFragmentInjector =
                new Provider<com.braletor.joy.controller.friends.di.FriendPagerFragmentModule.FriendPagerFragmentSubcomponent.FriendPagerFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.friends.di.FriendPagerFragmentModule.FriendPagerFragmentSubcomponent.FriendPagerFragmentSubcomponentBuilder get() {
                        // Returns the friend pager builder, which seeds a FriendPagerFragment.
                        return new FriendPagerSubcomponentBuilder();
                    }
                };
        this.friendsActivityBuilder =
                new Provider<com.braletor.joy.controller.friends.di.FriendsActivityModule.FriendsActivitySubcomponent.FriendsActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.friends.di.FriendsActivityModule.FriendsActivitySubcomponent.FriendsActivitySubcomponentBuilder get() {
                        return new FriendsSubcomponentBuilder();
                    }
                };
        // Returns the friends-package builder that seeds a FriendsFragment, not the main-package
        // FriendListFragment.
        this.friendsFragmentInjector =
                new Provider<com.braletor.joy.controller.friends.di.FriendListFragmentModule.FriendListFragmentSubcomponent.FriendListFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.friends.di.FriendListFragmentModule.FriendListFragmentSubcomponent.FriendListFragmentSubcomponentBuilder get() {
                        return new FriendListFragmentSubcomponentBuilder();
                    }
                };
        this.gameDetailFragmentInjector =
                new Provider<com.braletor.joy.controller.training.module.GameDetailModule.GameDetailSubcomponent.GameDetailSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.training.module.GameDetailModule.GameDetailSubcomponent.GameDetailSubcomponentBuilder get() {
                        return new GameDetailSubcomponentBuilder();
                    }
                };
        this.godViewActivityBuilder =
                new Provider<com.braletor.joy.controller.god_view.modules.GodViewActivityModule.GodViewActivitySubcomponent.GodViewActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.god_view.modules.GodViewActivityModule.GodViewActivitySubcomponent.GodViewActivitySubcomponentBuilder get() {
                        return new GodViewActivitySubcomponentBuilder();
                    }
                };
        this.godViewMenuFragmentInjector = new Provider<com.braletor.joy.controller.god_view.modules.GodViewFragmentModule.GodViewFragmentSubcomponent.GodViewFragmentSubcomponentBuilder>() {
            @Override
            public com.braletor.joy.controller.god_view.modules.GodViewFragmentModule.GodViewFragmentSubcomponent.GodViewFragmentSubcomponentBuilder get() {
                return new GodViewSubcomponentBuilder();
            }
        };
        this.localGameFragmentInjector =
                new Provider<com.braletor.joy.controller.god_view.modules.GodViewSecondFragmentModule.GodViewSecondFragmentSubcomponent.GodViewSecondFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.god_view.modules.GodViewSecondFragmentModule.GodViewSecondFragmentSubcomponent.GodViewSecondFragmentSubcomponentBuilder get() {
                        // GodViewDialogSubcomponentBuilder seeds a LocalGameFragment.
                        return new GodViewDialogSubcomponentBuilder();
                    }
                };
        this.happyChallengeActivityBuilder =
                new Provider<com.braletor.joy.controller.happy_challenge.injection.HappyChallengeActivityModule.HappyChallengeActivitySubcomponent.HappyChallengeActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.happy_challenge.injection.HappyChallengeActivityModule.HappyChallengeActivitySubcomponent.HappyChallengeActivitySubcomponentBuilder get() {
                        return new HappyChallengeActivitySubcomponentBuilder();
                    }
                };
        this.happyChallengeFragmentInjector =
                new Provider<com.braletor.joy.controller.happy_challenge.injection.HappyChallengeFragmentModule.HappyChallengeFragmentSubcomponent.HappyChallengeFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.happy_challenge.injection.HappyChallengeFragmentModule.HappyChallengeFragmentSubcomponent.HappyChallengeFragmentSubcomponentBuilder get() {
                        return new HappyChallengeFragmentSubcomponentBuilder();
                    }
                };
        this.happyChallengeProcessFragmentInjector =
                new Provider<com.braletor.joy.controller.happy_challenge.injection.HappyChallengeProcessFragmentModule.HappyChallengeProcessFragmentSubcomponent.HappyChallengeProcessFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.happy_challenge.injection.HappyChallengeProcessFragmentModule.HappyChallengeProcessFragmentSubcomponent.HappyChallengeProcessFragmentSubcomponentBuilder
                    get() {
                        return new HappyChallengeProcessSubcomponentBuilder();
                    }
                };
        this.imMessageActivityBuilder =
                new Provider<com.braletor.joy.controller.im_message.di.ImMessageActivityModule.ImMessageActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.im_message.di.ImMessageActivityModule.ImMessageActivitySubcomponent.Builder get() {
                        return new ImMessageActivitySubcomponentBuilder();
                    }
                };
        this.imMessageBuilder = new Provider<com.braletor.joy.controller.im_message.di.ImMessageFragmentModule.ImMessageFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.im_message.di.ImMessageFragmentModule.ImMessageFragmentSubcomponent.Builder get() {
                return new ImMessageSubcomponentBuilder();
            }
        };
        this.joyChampionActivityBuilder =
                new Provider<com.braletor.joy.controller.joy_champion.di.JoyChampionActivityModule.JoyChampionActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.joy_champion.di.JoyChampionActivityModule.JoyChampionActivitySubcomponent.Builder get() {
                        return new JoyChampionActivitySubcomponentBuilder();
                    }
                };
        this.joyChampionFragmentBuilder =
                new Provider<com.braletor.joy.controller.joy_champion.di.JoyChampionFragmentModule.JoyChampionFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.joy_champion.di.JoyChampionFragmentModule.JoyChampionFragmentSubcomponent.Builder get() {
                        return new JoyChampionSubcomponentBuilder();
                    }
                };
        this.searchUserFragmentInjector = new Provider<com.braletor.joy.controller.add_friend.di.AddFriendTabModule.AddFriendTabSubcomponent.AddFriendTabSubcomponentBuilder>() {
            @Override
            public com.braletor.joy.controller.add_friend.di.AddFriendTabModule.AddFriendTabSubcomponent.AddFriendTabSubcomponentBuilder get() {
                // AddFriendDialogSubcomponentBuilder seeds a SearchUserFragment.
                return new AddFriendDialogSubcomponentBuilder();
            }
        };
        this.trainingActivityBuilder =
                new Provider<com.braletor.joy.controller.training.module.TrainingActivityModule.TrainingActivitySubcomponent.TrainingActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.training.module.TrainingActivityModule.TrainingActivitySubcomponent.TrainingActivitySubcomponentBuilder get() {
                        return new TrainingSubcomponentBuilder();
                    }
                };
        this.trainingFragmentBuilder =
                new Provider<com.braletor.joy.controller.training.module.TrainingFragmentModule.TrainingFragmentSubcomponent.TrainingFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.training.module.TrainingFragmentModule.TrainingFragmentSubcomponent.TrainingFragmentSubcomponentBuilder get() {
                        // The fragment builder; the unsuffixed TrainingSubcomponentBuilder name
                        // belongs to the activity provider just above.
                        return new TrainingSubcomponentBuilder2();
                    }
                };
        this.cashMatchActivityBuilder =
                new Provider<com.braletor.joy.controller.cash_match.di.CashMatchActivityModule.CashMatchActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.cash_match.di.CashMatchActivityModule.CashMatchActivitySubcomponent.Builder get() {
                        return new CashMatchSubcomponentBuilder();
                    }
                };
        this.cashMatchFragmentBuilder =
                new Provider<com.braletor.joy.controller.cash_match.di.ProficientLockDialogModule.ProficientLockDialogSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.cash_match.di.ProficientLockDialogModule.ProficientLockDialogSubcomponent.Builder get() {
                        // CashMatchSubcomponentBuilder2 seeds a CashMatchFragment despite the
                        // ProficientLockDialog type declared above.
                        return new CashMatchSubcomponentBuilder2();
                    }
                };
        this.championshipActivityBuilder =
                new Provider<com.braletor.joy.controller.championship.module.ChampionshipActivityModule.ChampionshipActivitySubcomponent.ChampionshipActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.championship.module.ChampionshipActivityModule.ChampionshipActivitySubcomponent.ChampionshipActivitySubcomponentBuilder get() {
                        return new ChampionshipActivitySubcomponentBuilder();
                    }
                };
        this.championshipBuilder =
                new Provider<com.braletor.joy.controller.championship.module.FragmentModule.FragmentSubcomponent.FragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.championship.module.FragmentModule.FragmentSubcomponent.FragmentSubcomponentBuilder get() {
                        // ChampionshipSubcomponentBuilder seeds a ChampionshipFragment.
                        return new ChampionshipSubcomponentBuilder();
                    }
                };
        this.joyMatchActivityBuilder =
                new Provider<com.braletor.joy.controller.joy_match.di.JoyMatchActivityModule.JoyMatchActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.joy_match.di.JoyMatchActivityModule.JoyMatchActivitySubcomponent.Builder get() {
                        return new JoyMatchSubcomponentBuilder();
                    }
                };
        this.joyMatchFragmentBuilder =
                new Provider<com.braletor.joy.controller.joy_match.di.JoyMatchFragmentModule.JoyMatchFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.joy_match.di.JoyMatchFragmentModule.JoyMatchFragmentSubcomponent.Builder get() {
                        // JoyMatchSubcomponentBuilder2 seeds a JoyMatchFragment; the unsuffixed
                        // builder belongs to the activity.
                        return new JoyMatchSubcomponentBuilder2();
                    }
                };
        this.multiFightResultFragmentInjector =
                new Provider<com.braletor.joy.controller.multiplayer_contest.module.MultiFightResultFragmentModule.MultiFightResultFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.multiplayer_contest.module.MultiFightResultFragmentModule.MultiFightResultFragmentSubcomponent.Builder get() {
                        return new MultiFightResultSubcomponentBuilder();
                    }
                };
        this.multiplayerContestActivityBuilder =
                new Provider<com.braletor.joy.controller.multiplayer_contest.module.MultiplayerContestActivityModule.MultiplayerContestActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.multiplayer_contest.module.MultiplayerContestActivityModule.MultiplayerContestActivitySubcomponent.Builder get() {
                        return new MultiplayerContestActivitySubcomponentBuilder();
                    }
                };
        this.multiplayerContestFragmentInjector =
                new Provider<com.braletor.joy.controller.multiplayer_contest.module.MultiplayerContestFragmentModule.MultiplayerContestFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.multiplayer_contest.module.MultiplayerContestFragmentModule.MultiplayerContestFragmentSubcomponent.Builder get() {
                        return new MultiplayerContestSubcomponentBuilder();
                    }
                };
        this.quizActivityBuilder =
                new Provider<com.braletor.joy.controller.quiz.di.QuizActivityModule.QuizActivitySubcomponent.QuizActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.quiz.di.QuizActivityModule.QuizActivitySubcomponent.QuizActivitySubcomponentBuilder get() {
                        return new QuizActivitySubcomponentBuilder();
                    }
                };
        this.quizFragmentInjector = new Provider<com.braletor.joy.controller.quiz.di.QuizFragmentModule.QuizFragmentSubcomponent.QuizFragmentSubcomponentBuilder>() {
            @Override
            public com.braletor.joy.controller.quiz.di.QuizFragmentModule.QuizFragmentSubcomponent.QuizFragmentSubcomponentBuilder get() {
                return new QuizSubcomponentBuilder();
            }
        };
        this.quizReadyFragmentInjector =
                new Provider<com.braletor.joy.controller.quiz.di.QuizReadyFragmentModule.QuizReadyFragmentSubcomponent.QuizReadyFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.quiz.di.QuizReadyFragmentModule.QuizReadyFragmentSubcomponent.QuizReadyFragmentSubcomponentBuilder get() {
                        return new QuizReadySubcomponentBuilder();
                    }
                };
        this.quizRunFragmentInjector = new Provider<com.braletor.joy.controller.quiz.di.QuizRunFragmentModule.QuizRunFragmentSubcomponent.QuizRunFragmentSubcomponentBuilder>() {
            @Override
            public com.braletor.joy.controller.quiz.di.QuizRunFragmentModule.QuizRunFragmentSubcomponent.QuizRunFragmentSubcomponentBuilder get() {
                return new QuizRunSubcomponentBuilder();
            }
        };
        this.quizTrainingFragmentInjector =
                new Provider<com.braletor.joy.controller.quiz.di.QuizTrainingFragmentModule.QuizTrainingFragmentSubcomponent.QuizTrainingFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.quiz.di.QuizTrainingFragmentModule.QuizTrainingFragmentSubcomponent.QuizTrainingFragmentSubcomponentBuilder get() {
                        return new QuizTrainingSubcomponentBuilder();
                    }
                };
        this.reviveCardDialogInjector = new Provider<com.braletor.joy.controller.quiz.di.ReviveCardDialogModule.ReviveCardDialogSubcomponent.ReviveCardDialogSubcomponentBuilder>() {
            @Override
            public com.braletor.joy.controller.quiz.di.ReviveCardDialogModule.ReviveCardDialogSubcomponent.ReviveCardDialogSubcomponentBuilder get() {
                return new ReviveCardSubcomponentBuilder();
            }
        };
        this.selectContestActivityBuilder =
                new Provider<com.braletor.joy.controller.select_contest.di.SelectContestModule.SelectContestSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.select_contest.di.SelectContestModule.SelectContestSubcomponent.Builder get() {
                        return new SelectContestActivitySubcomponentBuilder();
                    }
                };
        this.aboutFragmentInjector =
                new Provider<com.braletor.joy.controller.settings.di.SettingsActivityInjectorModule.SettingsActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.settings.di.SettingsActivityInjectorModule.SettingsActivitySubcomponent.Builder get() {
                        // AboutFragmentSubcomponentBuilder seeds an AboutFragment.
                        return new AboutFragmentSubcomponentBuilder();
                    }
                };
        this.accountKitFragmentInjector = new Provider<com.braletor.joy.controller.login.di.AccountKitFragmentModule.AccountKitFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.login.di.AccountKitFragmentModule.AccountKitFragmentSubcomponent.Builder get() {
                return new AccountKitSubcomponentBuilder();
            }
        };
        this.cashConvertDialogInjector =
                new Provider<com.braletor.joy.controller.main.di.CashConvertDialogModule.CashConvertDialogSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.main.di.CashConvertDialogModule.CashConvertDialogSubcomponent.Builder get() {
                        return new CashConvertDialogSubcomponentBuilder();
                    }
                };
        this.chatControllerFragmentInjector =
                new Provider<com.braletor.joy.controller.main.di.ChatControllerFragmentModule.ChatControllerFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.main.di.ChatControllerFragmentModule.ChatControllerFragmentSubcomponent.Builder get() {
                        // MainTabSubcomponentBuilder seeds a ChatControllerFragment.
                        return new MainTabSubcomponentBuilder();
                    }
                };
        this.mainChatBuilder =
                new Provider<com.braletor.joy.controller.main.di.ChatFragmentModule.ChatFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.main.di.ChatFragmentModule.ChatFragmentSubcomponent.Builder get() {
                        // MainScreenSubcomponentBuilder seeds a ChatFragment.
                        return new MainScreenSubcomponentBuilder();
                    }
                };
        this.editProfileActivityBuilder =
                new Provider<com.braletor.joy.controller.edit_profile.di.EditProfileActivityModule.EditProfileActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.edit_profile.di.EditProfileActivityModule.EditProfileActivitySubcomponent.Builder get() {
                        return new EditProfileActivitySubcomponentBuilder();
                    }
                };
        this.editProfileBuilder = new Provider<com.braletor.joy.controller.edit_profile.di.EditProfileFragmentModule.EditProfileFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.edit_profile.di.EditProfileFragmentModule.EditProfileFragmentSubcomponent.Builder get() {
                return new EditProfileFragmentSubcomponentBuilder();
            }
        };
        this.mainDialogBuilder =
                new Provider<com.braletor.joy.controller.main.di.EnergyCircleDialogModule.EnergyCircleDialogSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.main.di.EnergyCircleDialogModule.EnergyCircleDialogSubcomponent.Builder get() {
                        return new EnergyCircleDialogSubcomponentBuilder();
                    }
                };
        this.facebookActivityBuilder =
                new Provider<com.braletor.joy.controller.facebook.di.FacebookActivityModule.FacebookActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.facebook.di.FacebookActivityModule.FacebookActivitySubcomponent.Builder get() {
                        return new FacebookActivitySubcomponentBuilder();
                    }
                };
        this.facebookFragmentBuilder = new Provider<com.braletor.joy.controller.facebook.di.FacebookFragmentModule.FacebookFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.facebook.di.FacebookFragmentModule.FacebookFragmentSubcomponent.Builder get() {
                return new FacebookSubcomponentBuilder();
            }
        };
        this.friendListFragmentInjector =
                new Provider<com.braletor.joy.controller.main.di.FriendListFragmentModule.FriendListFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.main.di.FriendListFragmentModule.FriendListFragmentSubcomponent.Builder get() {
                        // HomeMenuSubcomponentBuilder seeds the main-package FriendListFragment.
                        return new HomeMenuSubcomponentBuilder();
                    }
                };
        this.homeContestPagerFragmentInjector =
                new Provider<com.braletor.joy.controller.main.di.HomeContestPagerFragmentModule.HomeContestPagerFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.main.di.HomeContestPagerFragmentModule.HomeContestPagerFragmentSubcomponent.Builder get() {
                        // MainFragmentInjectorSubcomponentBuilder seeds a
                        // HomeContestPagerFragment.
                        return new MainFragmentInjectorSubcomponentBuilder();
                    }
                };
        this.homeFragmentInjector =
                new Provider<com.braletor.joy.controller.main.di.HomeFragmentModule.HomeFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.main.di.HomeFragmentModule.HomeFragmentSubcomponent.Builder get() {
                        return new HomeFragmentSubcomponentBuilder();
                    }
                };
        this.inviteActivityBuilder =
                new Provider<com.braletor.joy.controller.invite.di.InviteActivityModule.InviteActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.invite.di.InviteActivityModule.InviteActivitySubcomponent.Builder get() {
                        return new InviteSubcomponentBuilder();
                    }
                };
        this.inviteCodeFragmentInjector =
                new Provider<com.braletor.joy.controller.invite.di.InviteCodeFragmentModule.InviteCodeFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.invite.di.InviteCodeFragmentModule.InviteCodeFragmentSubcomponent.Builder get() {
                        return new InviteCodeFragmentSubcomponentBuilder();
                    }
                };
        this.locationSelectActivityBuilder =
                new Provider<com.braletor.joy.controller.location_select.di.LocationSelectActivityModule.LocationSelectActivitySubcomponent.LocationSelectActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.location_select.di.LocationSelectActivityModule.LocationSelectActivitySubcomponent.LocationSelectActivitySubcomponentBuilder get() {
                        return new LocationSelectSubcomponentBuilder();
                    }
                };
        this.locationFragmentBuilder =
                new Provider<com.braletor.joy.controller.location_select.di.LocationSelectFragmentModule.LocationSelectFragmentSubcomponent.LocationSelectFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.location_select.di.LocationSelectFragmentModule.LocationSelectFragmentSubcomponent.LocationSelectFragmentSubcomponentBuilder get() {
                        // LocationSelectSubcomponentBuilder2 seeds the fragment; the unsuffixed
                        // builder belongs to the activity.
                        return new LocationSelectSubcomponentBuilder2();
                    }
                };
        this.loginActivityBuilder =
                new Provider<com.braletor.joy.controller.login.di.LoginActivityModule.LoginActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.login.di.LoginActivityModule.LoginActivitySubcomponent.Builder get() {
                        return new LoginSubcomponentBuilder();
                    }
                };
        this.loginCodeFragmentInjector =
                new Provider<com.braletor.joy.controller.login.di.LoginCodeFragmentModule.LoginCodeFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.login.di.LoginCodeFragmentModule.LoginCodeFragmentSubcomponent.Builder get() {
                        return new LoginCodeFragmentSubcomponentBuilder();
                    }
                };
        this.loginFragmentInjector =
                new Provider<com.braletor.joy.controller.login.di.LoginFragmentModule.LoginFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.login.di.LoginFragmentModule.LoginFragmentSubcomponent.Builder get() {
                        return new LoginFragmentSubcomponentBuilder();
                    }
                };
        this.loginPhoneFragmentInjector =
                new Provider<com.braletor.joy.controller.login.di.LoginPhoneFragmentModule.LoginPhoneFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.login.di.LoginPhoneFragmentModule.LoginPhoneFragmentSubcomponent.Builder get() {
                        return new LoginPhoneFragmentSubcomponentBuilder();
                    }
                };
        this.loginProfileFragmentInjector =
                new Provider<com.braletor.joy.controller.login.di.LoginProfileFragmentModule.LoginProfileFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.login.di.LoginProfileFragmentModule.LoginProfileFragmentSubcomponent.Builder get() {
                        return new LoginProfileFragmentSubcomponentBuilder();
                    }
                };
        this.mainActivityBuilder =
                new Provider<com.braletor.joy.controller.main.di.MainActivityModule.MainActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.main.di.MainActivityModule.MainActivitySubcomponent.Builder get() {
                        return new MainSubcomponentBuilder();
                    }
                };
        this.mainFragmentInjector =
                new Provider<com.braletor.joy.controller.main.di.MainFragmentModule.MainFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.main.di.MainFragmentModule.MainFragmentSubcomponent.Builder get() {
                        // RewardFragmentSubcomponentBuilder seeds a MainFragment.
                        return new RewardFragmentSubcomponentBuilder();
                    }
                };
        this.selectLanguageFragmentInjector =
                new Provider<com.braletor.joy.controller.settings.di.SelectLanguageModule.SelectLanguageSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.settings.di.SelectLanguageModule.SelectLanguageSubcomponent.Builder get() {
                        return new SelectLanguageFragmentSubcomponentBuilder();
                    }
                };
        this.selfInfoFragmentInjector =
                new Provider<com.braletor.joy.controller.main.di.SelfInfoFragmentModule.SelfInfoFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.main.di.SelfInfoFragmentModule.SelfInfoFragmentSubcomponent.Builder get() {
                        // ProfileSubcomponentBuilder seeds a SelfInfoFragment.
                        return new ProfileSubcomponentBuilder();
                    }
                };
        this.settingsActivityBuilder =
                new Provider<com.braletor.joy.controller.settings.di.SettingsActivityModule.SettingsActivitySubcomponentModule.Builder>() {
                    @Override
                    public com.braletor.joy.controller.settings.di.SettingsActivityModule.SettingsActivitySubcomponentModule.Builder get() {
                        return new SettingsActivitySubcomponentBuilder();
                    }
                };
        this.settingsFragmentInjector =
                new Provider<com.braletor.joy.controller.settings.di.SettingsFragmentModule.SettingsFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.settings.di.SettingsFragmentModule.SettingsFragmentSubcomponent.Builder get() {
                        return new SettingsFragmentSubcomponentBuilder();
                    }
                };
        this.upgradeActivityBuilder =
                new Provider<com.braletor.joy.controller.upgrade.di.UpgradeActivityModule.UpgradeActivitySubcomponent.UpgradeActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.upgrade.di.UpgradeActivityModule.UpgradeActivitySubcomponent.UpgradeActivitySubcomponentBuilder get() {
                        return new UpgradeActivitySubcomponentBuilder();
                    }
                };
        this.webViewActivityBuilder =
                new Provider<com.braletor.joy.controller.web_view.di.WebViewActivityModule.WebViewActivitySubcomponent.WebViewActivitySubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.web_view.di.WebViewActivityModule.WebViewActivitySubcomponent.WebViewActivitySubcomponentBuilder get() {
                        return new WebViewSubcomponentBuilder();
                    }
                };
        this.webViewFragmentBuilder =
                new Provider<com.braletor.joy.controller.web_view.di.WebViewFragmentModule.WebViewFragmentSubcomponent.WebViewFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.controller.web_view.di.WebViewFragmentModule.WebViewFragmentSubcomponent.WebViewFragmentSubcomponentBuilder get() {
                        // WebViewSubcomponentBuilder2 seeds the WebViewFragment; the unsuffixed
                        // builder belongs to the activity.
                        return new WebViewSubcomponentBuilder2();
                    }
                };
        this.matchActivityBuilder =
                new Provider<com.braletor.joy.controller.match.injection.MatchActivityModule.MatchActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.match.injection.MatchActivityModule.MatchActivitySubcomponent.Builder get() {
                        return new MatchActivitySubcomponentBuilder();
                    }
                };
        this.playGameActivityBuilder =
                new Provider<com.braletor.joy.controller.play_game.di.PlayGameActivityModule.PlayGameActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.play_game.di.PlayGameActivityModule.PlayGameActivitySubcomponent.Builder get() {
                        return new PlayGameActivitySubcomponentBuilder();
                    }
                };
        this.matchFragmentBuilder = new Provider<com.braletor.joy.controller.match.injection.MatchFragmentModule.MatchFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.match.injection.MatchFragmentModule.MatchFragmentSubcomponent.Builder get() {
                return new MatchSubcomponentBuilder();
            }
        };
        this.matchingFragmentBuilder = new Provider<com.braletor.joy.controller.match.injection.MatchingFragmentModule.MatchingFragmentSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.match.injection.MatchingFragmentModule.MatchingFragmentSubcomponent.Builder get() {
                return new MatchingSubcomponentBuilder();
            }
        };
        this.gameResultBuilder = new Provider<com.braletor.joy.controller.match.injection.GameResultModule.GameResultSubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.match.injection.GameResultModule.GameResultSubcomponent.Builder get() {
                return new GameResultSubcomponentBuilder();
            }
        };
        this.gamePlayBuilder = new Provider<com.braletor.joy.controller.match.injection.GamePlayModule.GamePlaySubcomponent.Builder>() {
            @Override
            public com.braletor.joy.controller.match.injection.GamePlayModule.GamePlaySubcomponent.Builder get() {
                return new GamePlaySubcomponentBuilder();
            }
        };
        this.contestPrivilegeBuilder =
                new Provider<com.braletor.joy.controller.match.injection.ContestPrivilegeModule.ContestPrivilegeSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.match.injection.ContestPrivilegeModule.ContestPrivilegeSubcomponent.Builder get() {
                        return new ContestPrivilegeDialogSubcomponentBuilder();
                    }
                };
        this.playGameFragmentBuilder =
                new Provider<com.braletor.joy.controller.play_game.di.PlayGameFragmentModule.PlayGameFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.play_game.di.PlayGameFragmentModule.PlayGameFragmentSubcomponent.Builder get() {
                        return new PlayGameSubcomponentBuilder();
                    }
                };
        this.gameVoiceFragmentBuilder =
                new Provider<com.braletor.joy.controller.play_game.di.GameVoiceFragmentModule.GameVoiceFragmentSubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.play_game.di.GameVoiceFragmentModule.GameVoiceFragmentSubcomponent.Builder get() {
                        return new GameVoiceSubcomponentBuilder();
                    }
                };
        this.firebaseServiceBuilder =
                new Provider<com.braletor.joy.push.injection.PushServiceModule.FirebaseServiceSubcomponent.FirebaseServiceSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.push.injection.PushServiceModule.FirebaseServiceSubcomponent.FirebaseServiceSubcomponentBuilder get() {
                        // Builder for the Firebase messaging service, the only service
                        // subcomponent.
                        return new MyFirebaseMessagingServiceSubcomponentBuilder();
                    }
                };
        this.topNotifyFragmentBuilder =
                new Provider<com.braletor.joy.push.injection.TopNotifyModule.TopNotifyFragmentSubcomponent.TopNotifyFragmentSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.push.injection.TopNotifyModule.TopNotifyFragmentSubcomponent.TopNotifyFragmentSubcomponentBuilder get() {
                        return new TopNotifySubcomponentBuilder();
                    }
                };
        // Built from the EventBusModule held in the builder's appModule field, which build
        // default-creates when unset.
        this.eventBus =
                DoubleCheck.provider(EventBusFactory.create(appComponentBuilder.appModule));
        // Needs eventBus from the line above. The factory keeps the provider object, so no bus is
        // made until a splash view model is requested.
        this.splashPresenterProvider =
                SplashViewModelFactory.create(eventBus);
        // The NetworkModule comes from commonDiModule, also default-created by build.
        this.okHttpClient =
                DoubleCheck.provider(OkHttpClientFactory.create(appComponentBuilder.commonDiModule));
        // appDependency is the required AppContextModule; build throws before this constructor
        // runs if it is missing.
        this.appContext =
                DoubleCheck.provider(
                        AppContextFactory.create(appComponentBuilder.appDependency));
        // Depends on appContext, so it must follow that assignment.
        this.executorsProvider =
                DoubleCheck.provider(
                        AppConfigFactory.create(
                                appComponentBuilder.configDependency, appContext));
        // Depends on executorsProvider, assigned just above.
        this.netInfoProvider =
                DoubleCheck.provider(
                        NetworkInterceptorFactory.create(
                                appComponentBuilder.commonDiModule, executorsProvider));
        // Only ModelConfigModule feeds this provider; it comes first because threadProvider needs
        // it.
        this.dateTimeFormatter =
                DoubleCheck.provider(
                        ModelConfigModule_ProvideDateTimeFormatterFactory.create(
                                appComponentBuilder.modelConfigModule));
        // GsonConfigBase from the AppModule and the date-time formatter.
        this.threadProvider =
                DoubleCheck.provider(
                        ApiClientFactory.create(appComponentBuilder.configDependency, dateTimeFormatter));
        // Gson depends on threadProvider and must follow it.
        this.gson =
                DoubleCheck.provider(
                        GsonFactory.create(appComponentBuilder.commonDiModule, threadProvider));
        // RetrofitConfigBase comes from the AppModule alone.
        this.schedulerFactory =
                DoubleCheck.provider(
                        UrlConfigFactory.create(appComponentBuilder.configDependency));
        // The six inputs are all assigned above; moving any of them after this line would hand
        // RetrofitFactory a null provider. Because of DoubleCheck, the OkHttpClient, interceptor
        // and Gson are built only when Retrofit is first requested, not here.
        this.retrofit =
                DoubleCheck.provider(
                        RetrofitFactory.create(
                                appComponentBuilder.commonDiModule,
                                okHttpClient,
                                netInfoProvider,
                                gson,
                                schedulerFactory,
                                executorsProvider));
        // Not cached: each get() asks the invite module for an API from the shared Retrofit.
        this.inviteApiFactory =
                InviteApiModule_ProvideInviteApiFactory.create(
                        appComponentBuilder.inviteApiModule, retrofit);
        // Cached, unlike the invite, cash, joy and message APIs around it.
        this.commonApi =
                DoubleCheck.provider(
                        CommonApiModule_ProvideCommonApiFactory.create(
                                appComponentBuilder.commonApiModule, retrofit));
        // The cash, joy and message API factories follow the same uncached pattern as the invite
        // API.
        this.cashApiFactory =
                CashApiModule_ProvideCashApiFactory.create(
                        appComponentBuilder.cashApiModule, retrofit);
        this.joyApiFactory =
                JoyApiModule_ProvideJoyApiFactory.create(appComponentBuilder.joyApiModule, retrofit);
        this.messageApiFactory =
                MessageApiModule_ProvideMessageApiFactory.create(
                        appComponentBuilder.messageApiModule, retrofit);
        // The regular and single game APIs come from the same GameApiModule and are each cached.
        this.gameApi =
                DoubleCheck.provider(
                        GameApiModule_ProvideGameApiFactory.create(
                                appComponentBuilder.gameApiModule, retrofit));
        this.gameSingleApi =
                DoubleCheck.provider(
                        GameApiModule_ProvideGameSingleApiFactory.create(
                                appComponentBuilder.gameApiModule, retrofit));
        // Needs appContext; the DAO providers read this cached helper.
        this.databaseHelper =
                DoubleCheck.provider(
                        ModelDatabaseModule_ProvideDatabaseHelperFactory.create(
                                appComponentBuilder.modelDatabaseModule, appContext));
        // The game DAO is set here; the game-record and user DAOs are set in initialize2 from the
        // same helper.
        this.gameDao =
                DoubleCheck.provider(
                        ModelDatabaseModule_ProvideGameDaoFactory.create(
                                appComponentBuilder.modelDatabaseModule, databaseHelper));
    }

  // Second half of the provider wiring; the first half sets up the providers it reads.
  private void initialize2(final AppComponentBuilder builder) {
    // The second pass begins with the game-record DAO, which gameRepository on the next line
    // requires.
    this.gameRecordDao = DoubleCheck.provider(ModelDatabaseModule_ProvideGameRecordDaoFactory.create(builder.modelDatabaseModule, databaseHelper));
    // Needs both game APIs from the first pass and both game DAOs.
    this.gameRepository = DoubleCheck.provider(GameRepository_Factory.create(gameApi, gameSingleApi, gameDao, gameRecordDao));
    // Built from CommonApi and the context.
    this.widgetHelper = DoubleCheck.provider(WidgetManagerFactory.create(commonApi, appContext));
    // userInfoApi, userDao and friendshipApi must all be set before userRepository.
    this.userInfoApi = DoubleCheck.provider(UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofit));
    this.userDao = DoubleCheck.provider(ModelDatabaseModule_ProvideUserDaoFactory.create(builder.modelDatabaseModule, databaseHelper));
    this.friendshipApi = DoubleCheck.provider(UserInfoModule_ProvideFriendshipApiFactory.create(builder.userInfoModule, retrofit));
    // Cached; consumed by the IM manager, the mappers, the repositories, the view models and the
    // Firebase service.
    this.userRepository = DoubleCheck.provider(UserRepository_Factory.create(userInfoApi, userDao, friendshipApi));
    // Combines the shared OkHttpClient, Gson and event bus into the cached OnlineManager.
    this.connectionHelper = DoubleCheck.provider(OnlineManagerFactory.create(okHttpClient, gson, eventBus));
    // GameDownloader needs only the context.
    this.appUtils = DoubleCheck.provider(GameDownloaderFactory.create(appContext));
    // Uncached TaskApi factory for the main view model; the Firebase service goes through
    // taskApi() instead.
    this.taskApiFactory = TaskApiModule_ProvideTaskApiFactory.create(builder.taskApiModule, retrofit);
    // tokenApi must precede authRepositoryFactory.
    this.tokenApi = DoubleCheck.provider(TokenApiModule_ProvideTokenApiFactory.create(builder.tokenApiModule, retrofit));
    // Uncached, so every consumer of this factory goes back to tokenApi's cached instance for its
    // input.
    this.authRepositoryFactory = AuthRepository_Factory.create(tokenApi);
    // Six inputs, all assigned above, including the uncached auth repository factory; caching
    // means one IMManager per component.
    this.imClient = DoubleCheck.provider(RongImClientFactory.create(authRepositoryFactory, gson, appContext, userRepository, eventBus, gameRepository));
    // Uncached card-balance API factory, read by the main and cash match view models.
    this.cardBalanceApiFactory = CardBalanceApiModule_ProvideCardBalanceApiFactory.create(builder.cardBalanceApiModule, retrofit);
    // Uses the same CommonApi and context as the WidgetManager, plus the event bus.
    this.overlayWidget = DoubleCheck.provider(EnergyCycleWindowFactory.create(commonApi, appContext, eventBus));
    // Uncached, built from the user and game repositories and Gson.
    this.imConnection = IMConversationMapperFactory.create(userRepository, gson, gameRepository);
    // Cached LocationRepository from the context and Gson.
    this.locationHelper = DoubleCheck.provider(LocationRepositoryFactory.create(appContext, gson));
    this.joyFightsApiFactory = JoyFightsApiModule_ProvideJoyFightsApiFactory.create(builder.joyFightsApiModule, retrofit);
    this.cashFightsApiFactory = CashFightsApiModule_ProvideCashFightsApiFactory.create(builder.cashFightsApiModule, retrofit);
    // Uncached friend repository factory over the game and user repositories; the friends view
    // model is its only consumer.
    this.friendRepositoryFactory = FriendRepository_Factory.create(gameRepository, userRepository);
    // Cached contact repository from the context and user repository.
    this.contactRepository = DoubleCheck.provider(ContactRepository_Factory.create(appContext, userRepository));
    // Uncached contest API factory, read by five view models.
    this.contestApiFactory = ContestApiModule_ProvideContestApiFactory.create(builder.contestApiModule, retrofit);
    // adRewardApi must precede adRewardRepository on the next line.
    this.adRewardApi = DoubleCheck.provider(AdRewardApiModule_ProvideAdRewardApiFactory.create(builder.adRewardApiModule, retrofit));
    this.adRewardRepository = DoubleCheck.provider(AdRewardRepositoryFactory.create(adRewardApi));
    this.multiMediaApiFactory = MultiMediaApiModule_ProvideMultiMediaApiFactory.create(builder.multiMediaApiModule, retrofit);
    // The parser needs only Gson.
    this.webSocketClient = DoubleCheck.provider(MessageParser_Factory.create(gson));
    // Same three inputs as the conversation mapper, used for the IM message view model.
    this.imGateway = ImFactory.create(userRepository, gson, gameRepository);
    this.multiFightApiFactory = MultiFightApiModule_ProvideMultiFightApiFactory.create(builder.multiFightApiModule, retrofit);
    this.championshipApiFactory = ChampionshipApiModule_ProvideChampionshipApiFactory.create(builder.championshipApiModule, retrofit);
    this.quizApiFactory = QuizApiModule_ProvideQuizApiFactory.create(builder.quizApiModule, retrofit);
    // The 17 arguments are positional, so the factory's create signature decides their meaning;
    // inserting or reordering one must match it exactly. All inputs were assigned earlier in this
    // pass or in initialize.
    this.mainViewModel = MainViewModelFactory.create(eventBus, inviteApiFactory, commonApi, cashApiFactory, joyApiFactory, appContext, messageApiFactory, gameRepository, widgetHelper, userRepository, connectionHelper, appUtils, taskApiFactory, gson, imClient, cardBalanceApiFactory, overlayWidget);
    // Chat view model from the bus, the user repository, the IM manager, the conversation mapper
    // and the OnlineManager.
    this.chatViewModel = ChatViewModelFactory.create(eventBus, userRepository, imClient, imConnection, connectionHelper);
    // The login view model shares the uncached auth repository factory with the settings view
    // model.
    this.loginViewModel = LoginViewModelFactory.create(eventBus, commonApi, appContext, authRepositoryFactory, userRepository);
    this.inviteViewModel = InviteViewModel_Factory.create(eventBus, inviteApiFactory);
    // The settings view model reads the LocationRepository, not the CurrentLocationProvider.
    this.settingsViewModel = SettingsViewModelFactory.create(eventBus, authRepositoryFactory, locationHelper, commonApi);
    this.webViewViewModel = WebViewViewModelFactory.create(eventBus, imClient, userRepository, appContext, contactRepository, gson);
    this.editProfileViewModel = EditProfileViewModel_Factory.create(eventBus, userRepository, multiMediaApiFactory, appContext, locationHelper);
    this.locationSelectViewModel = LocationSelectViewModelFactory.create(eventBus, locationHelper, userRepository);
    this.facebookViewModel = FacebookViewModel_Factory.create(eventBus, userRepository);
    // The upgrade view model needs only the event bus.
    this.upgradeViewModel = UpgradeViewModelFactory.create(eventBus);
    // Six inputs, including both fights API factories and the friend repository factory.
    this.friendsViewModel = FriendsViewModelFactory.create(eventBus, userRepository, joyFightsApiFactory, cashFightsApiFactory, gameRepository, friendRepositoryFactory);
    this.cashMatchViewModel = CashMatchViewModelFactory.create(eventBus, cardBalanceApiFactory, commonApi, gson, appContext, contestApiFactory);
    this.joyMatchViewModel = JoyMatchViewModelFactory.create(eventBus, joyApiFactory, commonApi, gson, adRewardRepository, appContext);
    this.trainingViewModel = TrainingViewModelFactory.create(eventBus, gameRepository, gameSingleApi);
    this.godViewViewModel = GodViewViewModel_Factory.create(eventBus, gameRepository, appUtils);
    this.addFriendViewModel = AddFriendViewModelFactory.create(eventBus, userRepository, imClient, appContext);
    this.contactsViewModel = ContactsViewModelFactory.create(eventBus, contactRepository, userRepository);
    // Eight inputs; the only view model that takes imGateway.
    this.imMessageViewModel = ImMessageViewModel_Factory.create(eventBus, userRepository, imClient, imGateway, gson, appContext, connectionHelper, contestApiFactory);
    this.selectContestViewModel = SelectContestViewModel_Factory.create(eventBus, contestApiFactory, gameRepository);
    this.multiplayerContestViewModel = MultiplayerContestViewModel_Factory.create(eventBus, commonApi, gson, gameRepository, multiFightApiFactory, appContext);
    // The championship view model takes only the bus and the context.
    this.championshipViewModel = ChampionshipViewModel_Factory.create(eventBus, appContext);
    this.joyChampionViewModel = JoyChampionViewModelFactory.create(eventBus, championshipApiFactory, gameRepository, appContext);
    this.happyChallengeViewModel = HappyChallengeViewModelFactory.create(eventBus, championshipApiFactory, gameRepository, appContext);
    this.quizViewModel = QuizViewModelFactory.create(eventBus, quizApiFactory, cashApiFactory);
    // Fourteen positional inputs; this is the only view model that takes the OkHttpClient and the
    // MessageParser directly.
    this.matchViewModel = MatchViewModelFactory.create(eventBus, gameRepository, okHttpClient, webSocketClient, gson, cashFightsApiFactory, appContext, joyFightsApiFactory, contestApiFactory, widgetHelper, appUtils, imClient, userRepository, commonApi);
    this.playGameViewModel = PlayGameViewModelFactory.create(eventBus, gameRepository, appUtils, commonApi, widgetHelper, contestApiFactory, imClient, gson);
    // The capacity 27 equals the number of put calls; keep them in step when adding a view model.
    // Each view model factory created above appears here once, and a class left out would have no
    // provider in the map.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(27).put(SplashViewModel.class, ((Provider) splashPresenterProvider)).put(MainViewModel.class, ((Provider) mainViewModel)).put(ChatViewModel.class, ((Provider) chatViewModel)).put(LoginViewModel.class, ((Provider) loginViewModel)).put(InviteViewModel.class, ((Provider) inviteViewModel)).put(SettingsViewModel.class, ((Provider) settingsViewModel)).put(FriendsViewModel.class, ((Provider) friendsViewModel)).put(WebViewViewModel.class, ((Provider) webViewViewModel)).put(CashMatchViewModel.class, ((Provider) cashMatchViewModel)).put(JoyMatchViewModel.class, ((Provider) joyMatchViewModel)).put(TrainingViewModel.class, ((Provider) trainingViewModel)).put(EditProfileViewModel.class, ((Provider) editProfileViewModel)).put(LocationSelectViewModel.class, ((Provider) locationSelectViewModel)).put(MatchViewModel.class, ((Provider) matchViewModel)).put(PlayGameViewModel.class, ((Provider) playGameViewModel)).put(GodViewViewModel.class, ((Provider) godViewViewModel)).put(AddFriendViewModel.class, ((Provider) addFriendViewModel)).put(ContactsViewModel.class, ((Provider) contactsViewModel)).put(FacebookViewModel.class, ((Provider) facebookViewModel)).put(ImMessageViewModel.class, ((Provider) imMessageViewModel)).put(SelectContestViewModel.class, ((Provider) selectContestViewModel)).put(UpgradeViewModel.class, ((Provider) upgradeViewModel)).put(MultiplayerContestViewModel.class, ((Provider) multiplayerContestViewModel)).put(ChampionshipViewModel.class, ((Provider) championshipViewModel)).put(JoyChampionViewModel.class, ((Provider) joyChampionViewModel)).put(HappyChallengeViewModel.class, ((Provider) happyChallengeViewModel)).put(QuizViewModel.class, ((Provider) quizViewModel)).build();
    // Must follow the map, because the cached ViewModelFactory keeps that map provider.
    this.viewModelFactory = DoubleCheck.provider(ViewModelFactoryFactory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // LogoutHelper over the three DAOs and the context.
    this.adHelper = DoubleCheck.provider(LogoutHelperFactory.create(userDao, gameDao, gameRecordDao, appContext));
    this.geocodingApi = DoubleCheck.provider(GeocodingApiModule_ProvideGeocodingApiFactory.create(builder.geocodingApiModule, retrofit));
    // geocodingApi must be assigned first.
    this.locationWidget = DoubleCheck.provider(CurrentLocationProviderFactory.create(appContext, geocodingApi, gson));
    // Copied last. taskApi() reads it and is only called during injection, after the constructor
    // returns.
    this.taskApiModule = builder.taskApiModule;
    // NetworkHelper needs only the context.
    this.connectivityMonitor = DoubleCheck.provider(NetworkHelperFactory.create(appContext));
  }

  // Injects the App instance handed over by the application.
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  // Order: the five framework-level dispatching injectors, the injected flag, the support-fragment
  // injector, then App members. Only the ViewModelFactory is resolved immediately; the others are
  // wrapped so their providers run on first use.
  @CanIgnoreReturnValue
  private App injectApp(App instance) {
    // Builds the activity map now, so a duplicate activity key would surface here.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjector());
    // Marks the App as injected in dagger.android's DaggerApplication, after its injectors are in
    // place.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The support-library DaggerApplication field receives the injector built from
    // supportFragmentInjectorMap.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
    // Calling get() here builds the cached ViewModelFactory at injection time. The view models
    // themselves stay unbuilt, since the map holds only their providers.
    AppMembersInjector.injectCommonComponent(instance, viewModelFactory.get());
    // The remaining app dependencies are handed over lazily.
    AppMembersInjector.injectEventBus(instance, DoubleCheck.lazy(eventBus));
    // DoubleCheck.lazy over an already cached provider yields the same OkHttpClient other
    // consumers get, built only on first use.
    AppMembersInjector.injectOkHttpClient(instance, DoubleCheck.lazy(okHttpClient));
    // The AuthInterceptor goes to the member written by injectApiClient.
    AppMembersInjector.injectApiClient(instance, DoubleCheck.lazy(netInfoProvider));
    AppMembersInjector.injectGson(instance, DoubleCheck.lazy(gson));
    // LogoutHelper is handed over through injectTracker.
    AppMembersInjector.injectTracker(instance, DoubleCheck.lazy(adHelper));
    AppMembersInjector.injectWidgetManager(instance, DoubleCheck.lazy(widgetHelper));
    // The IMManager is built only on first use, together with its six dependencies.
    AppMembersInjector.injectRongIm(instance, DoubleCheck.lazy(imClient));
    return instance;
  }

  // Builder for SplashActivity injection. dagger.android calls seedInstance and then build for
  // each activity. A null activity fails in seedInstance with NullPointerException, and build
  // without a seed throws IllegalStateException naming the class.
  private final class SplashSubcomponentBuilder
      extends com.braletor.joy.controller.splash.di.SplashActivityModule.SplashActivitySubcomponent.Builder {
    private SplashActivity splashActivity;

    @Override
    public com.braletor.joy.controller.splash.di.SplashActivityModule.SplashActivitySubcomponent build() {
      // The seeded activity is only checked and never passed on; the subcomponent injects through
      // the outer providers.
      if (splashActivity == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity arg0) {
      this.splashActivity = Preconditions.checkNotNull(arg0);
    }
  }

  // The subcomponent holds no state of its own; each instance serves one inject call for one
  // activity.
  private final class SplashSubcomponentImpl
      implements com.braletor.joy.controller.splash.di.SplashActivityModule.SplashActivitySubcomponent {
    private SplashSubcomponentImpl(SplashSubcomponentBuilder builder) {}

    @Override
    public void inject(SplashActivity arg0) {
      injectSplash(arg0);
    }

    /**
     * Writes the two framework injectors, then the cached event bus and Gson.
     */
    @CanIgnoreReturnValue
    private SplashActivity injectSplash(SplashActivity instance) {
      // Both dispatching injectors are rebuilt for this activity from the same builder providers,
      // which is what lets the activity inject its own fragments.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      com.braletor.joy.controller.splash.SplashActivityMembersInjector.injectEventBus(instance, eventBus.get());
      com.braletor.joy.controller.splash.SplashActivityMembersInjector.injectGson(instance, gson.get());
      return instance;
    }
  }


    // Builder for AboutFragment, although its declared type is the settings activity injector
    // module's builder.
    private final class AboutFragmentSubcomponentBuilder
            extends com.braletor.joy.controller.settings.di.SettingsActivityInjectorModule.SettingsActivitySubcomponent.Builder {
        private AboutFragment aboutFragment;

        @Override
        public com.braletor.joy.controller.settings.di.SettingsActivityInjectorModule.SettingsActivitySubcomponent build() {
            if (aboutFragment == null) {
                throw new IllegalStateException(
                        AboutFragment.class.getCanonicalName() + " must be set");
            }
            return new AboutFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AboutFragment aboutFragment) {
            this.aboutFragment = Preconditions.checkNotNull(aboutFragment);
        }
    }

    // Injects AboutFragment with the event bus only.
    private final class AboutFragmentSubcomponentImpl
            implements com.braletor.joy.controller.settings.di.SettingsActivityInjectorModule.SettingsActivitySubcomponent {
        private AboutFragmentSubcomponentImpl(AboutFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(AboutFragment instance) {
            injectAboutFragment(instance);
        }

        @CanIgnoreReturnValue
        private AboutFragment injectAboutFragment(AboutFragment instance) {
            AboutFragment_MembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

  // Builder for AccountKitFragment, with the same seed-then-build contract as the others.
  private final class AccountKitSubcomponentBuilder extends com.braletor.joy.controller.login.di.AccountKitFragmentModule.AccountKitFragmentSubcomponent.Builder {
    private AccountKitFragment fragment;

    @Override
    public com.braletor.joy.controller.login.di.AccountKitFragmentModule.AccountKitFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(AccountKitFragment.class.getCanonicalName() + " must be set");
      }
      return new AccountKitSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AccountKitFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class AccountKitSubcomponentImpl implements com.braletor.joy.controller.login.di.AccountKitFragmentModule.AccountKitFragmentSubcomponent {
    private AccountKitSubcomponentImpl(AccountKitSubcomponentBuilder builder) {
    }

    @Override
    public void inject(AccountKitFragment accountKitFragment) {
      injectAccountKit(accountKitFragment);
    }

    /**
     * The event bus is the only member written.
     */
    @CanIgnoreReturnValue
    private AccountKitFragment injectAccountKit(AccountKitFragment instance) {
      AccountKitFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

    // Builder for CashConvertDialog, which is keyed in the support-fragment map.
    private final class CashConvertDialogSubcomponentBuilder
            extends com.braletor.joy.controller.main.di.CashConvertDialogModule.CashConvertDialogSubcomponent.Builder {
        private CashConvertDialog cashConvertDialog;

        @Override
        public com.braletor.joy.controller.main.di.CashConvertDialogModule.CashConvertDialogSubcomponent build() {
            if (cashConvertDialog == null) {
                throw new IllegalStateException(
                        CashConvertDialog.class.getCanonicalName() + " must be set");
            }
            return new CashConvertDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CashConvertDialog cashConvertDialog) {
            this.cashConvertDialog = Preconditions.checkNotNull(cashConvertDialog);
        }
    }

    private final class CashConvertDialogSubcomponentImpl
            implements com.braletor.joy.controller.main.di.CashConvertDialogModule.CashConvertDialogSubcomponent {
        private CashConvertDialogSubcomponentImpl(CashConvertDialogSubcomponentBuilder builder) {

        }

        @Override
        public void inject(CashConvertDialog cashConvertDialog) {
            injectCashConvertDialog(cashConvertDialog);
        }

        /**
         * Only the event bus is written.
         */
        @CanIgnoreReturnValue
        private CashConvertDialog injectCashConvertDialog(CashConvertDialog instance) {
            CashConvertDialogMembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    // Builder for ChatControllerFragment; its seed field is named mainTabFragment.
    private final class MainTabSubcomponentBuilder
            extends com.braletor.joy.controller.main.di.ChatControllerFragmentModule.ChatControllerFragmentSubcomponent.Builder {
        private ChatControllerFragment mainTabFragment;

        @Override
        public com.braletor.joy.controller.main.di.ChatControllerFragmentModule.ChatControllerFragmentSubcomponent build() {
            if (mainTabFragment == null) {
                throw new IllegalStateException(
                        ChatControllerFragment.class.getCanonicalName() + " must be set");
            }
            return new MainTabSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChatControllerFragment mainTabFragment) {
            this.mainTabFragment = Preconditions.checkNotNull(mainTabFragment);
        }
    }

    private final class MainTabSubcomponentImpl
            implements com.braletor.joy.controller.main.di.ChatControllerFragmentModule.ChatControllerFragmentSubcomponent {
        private MainTabSubcomponentImpl(MainTabSubcomponentBuilder builder) {

        }

        @Override
        public void inject(ChatControllerFragment mainTabFragment) {
            injectMainTabFragment(mainTabFragment);
        }

        /**
         * ChatControllerFragment gets only the event bus, unlike ChatFragment.
         */
        @CanIgnoreReturnValue
        private ChatControllerFragment injectMainTabFragment(ChatControllerFragment instance) {
            ChatControllerFragmentMembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    // Builder for ChatFragment, reached through mainChatBuilder.
    private final class MainScreenSubcomponentBuilder
            extends com.braletor.joy.controller.main.di.ChatFragmentModule.ChatFragmentSubcomponent.Builder {
        private ChatFragment mainScreen;

        @Override
        public com.braletor.joy.controller.main.di.ChatFragmentModule.ChatFragmentSubcomponent build() {
            if (mainScreen == null) {
                throw new IllegalStateException(ChatFragment.class.getCanonicalName() + " must be set");
            }
            return new MainScreenSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChatFragment mainScreen) {
            this.mainScreen = Preconditions.checkNotNull(mainScreen);
        }
    }

    private final class MainScreenSubcomponentImpl
            implements com.braletor.joy.controller.main.di.ChatFragmentModule.ChatFragmentSubcomponent {
        private MainScreenSubcomponentImpl(MainScreenSubcomponentBuilder builder) {

        }

        @Override
        public void inject(ChatFragment mainScreen) {
            injectMainScreen(mainScreen);
        }

        /**
         * Writes three members: the event bus, Gson and the cached OnlineManager, which is passed
         * through injectConversationHelper.
         */
        @CanIgnoreReturnValue
        private ChatFragment injectMainScreen(ChatFragment instance) {
            ChatFragmentMembersInjector.injectEventBus(instance, eventBus.get());
            ChatFragmentMembersInjector.injectGson(instance, gson.get());
            ChatFragmentMembersInjector.injectConversationHelper(instance, connectionHelper.get());
            return instance;
        }
    }

  // Builder for EditProfileActivity.
  private final class EditProfileActivitySubcomponentBuilder
      extends com.braletor.joy.controller.edit_profile.di.EditProfileActivityModule.EditProfileActivitySubcomponent.Builder {
    private EditProfileActivity editProfileActivity;

    @Override
    public com.braletor.joy.controller.edit_profile.di.EditProfileActivityModule.EditProfileActivitySubcomponent build() {
      if (editProfileActivity == null) {
        throw new IllegalStateException(EditProfileActivity.class.getCanonicalName() + " must be set");
      }
      return new EditProfileSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditProfileActivity arg0) {
      this.editProfileActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class EditProfileSubcomponentImpl
      implements com.braletor.joy.controller.edit_profile.di.EditProfileActivityModule.EditProfileActivitySubcomponent {
    private EditProfileSubcomponentImpl(EditProfileActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(EditProfileActivity arg0) {
      injectEditProfile(arg0);
    }

    /**
     * Writes the framework injectors first, then the event bus through
     * EditProfileActivityMembersInjector.
     */
    @CanIgnoreReturnValue
    private EditProfileActivity injectEditProfile(EditProfileActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      EditProfileActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for EditProfileFragment; build returns an EditProfileFragmentInjector.
  private final class EditProfileFragmentSubcomponentBuilder
      extends com.braletor.joy.controller.edit_profile.di.EditProfileFragmentModule.EditProfileFragmentSubcomponent.Builder {
    private EditProfileFragment editProfileFragmentSeed;

    @Override
    public com.braletor.joy.controller.edit_profile.di.EditProfileFragmentModule.EditProfileFragmentSubcomponent build() {
      if (editProfileFragmentSeed == null) {
        throw new IllegalStateException(EditProfileFragment.class.getCanonicalName() + " must be set");
      }
      return new EditProfileFragmentInjector(this);
    }

    @Override
    public void seedInstance(EditProfileFragment instance) {
      this.editProfileFragmentSeed = Preconditions.checkNotNull(instance);
    }
  }

  // Subcomponent named EditProfileFragmentInjector. Its injectEditProfile shares a name with the
  // activity subcomponent's method but takes the fragment.
  private final class EditProfileFragmentInjector
      implements com.braletor.joy.controller.edit_profile.di.EditProfileFragmentModule.EditProfileFragmentSubcomponent {
    private EditProfileFragmentInjector(EditProfileFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(EditProfileFragment fragment) {
      injectEditProfile(fragment);
    }

    /**
     * Only the event bus is written.
     */
    @CanIgnoreReturnValue
    private EditProfileFragment injectEditProfile(EditProfileFragment instance) {
      EditProfileFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

    // Builder for EnergyCircleDialog; a non-null seed is still required even though nothing is
    // injected.
    private final class EnergyCircleDialogSubcomponentBuilder
            extends com.braletor.joy.controller.main.di.EnergyCircleDialogModule.EnergyCircleDialogSubcomponent.Builder {
        private EnergyCircleDialog mainDialog;

        @Override
        public com.braletor.joy.controller.main.di.EnergyCircleDialogModule.EnergyCircleDialogSubcomponent build() {
            if (mainDialog == null) {
                throw new IllegalStateException(
                        EnergyCircleDialog.class.getCanonicalName() + " must be set");
            }
            return new EnergyCircleDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(EnergyCircleDialog mainDialog) {
            this.mainDialog = Preconditions.checkNotNull(mainDialog);
        }
    }

    private final class EnergyCircleDialogSubcomponentImpl
            implements com.braletor.joy.controller.main.di.EnergyCircleDialogModule.EnergyCircleDialogSubcomponent {
        private EnergyCircleDialogSubcomponentImpl(EnergyCircleDialogSubcomponentBuilder builder) {

        }

        /**
         * inject writes no members, so the dialog is left as it was.
         */
        @Override
        public void inject(EnergyCircleDialog mainDialog) {

        }
    }

  // Builder for FacebookActivity.
  private final class FacebookActivitySubcomponentBuilder
      extends com.braletor.joy.controller.facebook.di.FacebookActivityModule.FacebookActivitySubcomponent.Builder {
    private FacebookActivity facebookActivity;

    @Override
    public com.braletor.joy.controller.facebook.di.FacebookActivityModule.FacebookActivitySubcomponent build() {
      if (facebookActivity == null) {
        throw new IllegalStateException(FacebookActivity.class.getCanonicalName() + " must be set");
      }
      return new FacebookActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FacebookActivity activity) {
      this.facebookActivity = Preconditions.checkNotNull(activity);
    }
  }

  private final class FacebookActivitySubcomponentImpl
      implements com.braletor.joy.controller.facebook.di.FacebookActivityModule.FacebookActivitySubcomponent {
    private FacebookActivitySubcomponentImpl(FacebookActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(FacebookActivity facebookActivity) {
      injectFacebookActivity(facebookActivity);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private FacebookActivity injectFacebookActivity(FacebookActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      FacebookActivity_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for FacebookFragment; build returns FacebookSubcomponent.
  private final class FacebookSubcomponentBuilder extends com.braletor.joy.controller.facebook.di.FacebookFragmentModule.FacebookFragmentSubcomponent.Builder {
    private FacebookFragment fragment;

    @Override
    public com.braletor.joy.controller.facebook.di.FacebookFragmentModule.FacebookFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(FacebookFragment.class.getCanonicalName() + " must be set");
      }
      return new FacebookSubcomponent(this);
    }

    @Override
    public void seedInstance(FacebookFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class FacebookSubcomponent implements com.braletor.joy.controller.facebook.di.FacebookFragmentModule.FacebookFragmentSubcomponent {
    private FacebookSubcomponent(FacebookSubcomponentBuilder builder) {
    }

    @Override
    public void inject(FacebookFragment facebookFragment) {
      injectFacebookFragment(facebookFragment);
    }

    /**
     * Writes the event bus and the cached Gson.
     */
    @CanIgnoreReturnValue
    private FacebookFragment injectFacebookFragment(FacebookFragment instance) {
      FacebookFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      FacebookFragment_MembersInjector.injectGson(instance, gson.get());
      return instance;
    }
  }

    // Builder reached through friendListFragmentInjector; the seed field keeps the name homeMenu.
    private final class HomeMenuSubcomponentBuilder
            extends com.braletor.joy.controller.main.di.FriendListFragmentModule.FriendListFragmentSubcomponent.Builder {
        /**
         * This FriendListFragment is the one in com.braletor.joy.controller.main.fragment, not
         * FriendsFragment. Its members are written by FriendListFragment_MembersInjector.
         */
        private FriendListFragment homeMenu;

        @Override
        public com.braletor.joy.controller.main.di.FriendListFragmentModule.FriendListFragmentSubcomponent build() {
            if (homeMenu == null) {
                throw new IllegalStateException(
                        FriendListFragment.class.getCanonicalName() + " must be set");
            }
            return new HomeMenuSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FriendListFragment homeMenu) {
            this.homeMenu = Preconditions.checkNotNull(homeMenu);
        }
    }

    private final class HomeMenuSubcomponentImpl
            implements com.braletor.joy.controller.main.di.FriendListFragmentModule.FriendListFragmentSubcomponent {
        private HomeMenuSubcomponentImpl(HomeMenuSubcomponentBuilder builder) {

        }

        @Override
        public void inject(FriendListFragment homeMenu) {
            injectHomeMenu(homeMenu);
        }

        /**
         * Only the event bus is written.
         */
        @CanIgnoreReturnValue
        private FriendListFragment injectHomeMenu(FriendListFragment instance) {
            FriendListFragment_MembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    // Builder for HomeContestPagerFragment; the seed field is mainFragmentInjectorSectionFragment.
    private final class MainFragmentInjectorSubcomponentBuilder
            extends com.braletor.joy.controller.main.di.HomeContestPagerFragmentModule.HomeContestPagerFragmentSubcomponent.Builder {
        private HomeContestPagerFragment mainFragmentInjectorSectionFragment;

        @Override
        public com.braletor.joy.controller.main.di.HomeContestPagerFragmentModule.HomeContestPagerFragmentSubcomponent build() {
            if (mainFragmentInjectorSectionFragment == null) {
                throw new IllegalStateException(HomeContestPagerFragment.class.getCanonicalName() + " must be set");
            }
            return new MainFragmentInjectorSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HomeContestPagerFragment mainFragmentInjectorSectionFragment) {
            this.mainFragmentInjectorSectionFragment = Preconditions.checkNotNull(mainFragmentInjectorSectionFragment);
        }
    }

    private final class MainFragmentInjectorSubcomponentImpl
            implements com.braletor.joy.controller.main.di.HomeContestPagerFragmentModule.HomeContestPagerFragmentSubcomponent {
        private MainFragmentInjectorSubcomponentImpl(MainFragmentInjectorSubcomponentBuilder builder) {

        }

        @Override
        public void inject(HomeContestPagerFragment mainFragmentInjectorSectionFragment) {
            injectMainFragmentInjectorSectionFragment(mainFragmentInjectorSectionFragment);
        }

        /**
         * Event bus only, written through HomeContestPagerFragment_MembersInjector.
         */
        @CanIgnoreReturnValue
        private HomeContestPagerFragment injectMainFragmentInjectorSectionFragment(HomeContestPagerFragment instance) {
            HomeContestPagerFragment_MembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    // Builder for HomeFragment, reached through homeFragmentInjector.
    private final class HomeFragmentSubcomponentBuilder
            extends com.braletor.joy.controller.main.di.HomeFragmentModule.HomeFragmentSubcomponent.Builder {
        private HomeFragment homeFragment;

        @Override
        public com.braletor.joy.controller.main.di.HomeFragmentModule.HomeFragmentSubcomponent build() {
            if (homeFragment == null) {
                throw new IllegalStateException(
                        HomeFragment.class.getCanonicalName() + " must be set");
            }
            return new HomeFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HomeFragment homeFragment) {
            this.homeFragment = Preconditions.checkNotNull(homeFragment);
        }
    }

    private final class HomeFragmentSubcomponentImpl
            implements com.braletor.joy.controller.main.di.HomeFragmentModule.HomeFragmentSubcomponent {
        private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(HomeFragment homeFragment) {
            injectHomeFragment(homeFragment);
        }

        /**
         * Only the event bus is written.
         */
        @CanIgnoreReturnValue
        private HomeFragment injectHomeFragment(HomeFragment instance) {
            HomeFragment_MembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

  // Builder for InviteActivity.
  private final class InviteSubcomponentBuilder
      extends com.braletor.joy.controller.invite.di.InviteActivityModule.InviteActivitySubcomponent.Builder {
    private InviteActivity inviteActivity;

    @Override
    public com.braletor.joy.controller.invite.di.InviteActivityModule.InviteActivitySubcomponent build() {
      if (inviteActivity == null) {
        throw new IllegalStateException(InviteActivity.class.getCanonicalName() + " must be set");
      }
      return new InviteSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InviteActivity arg0) {
      this.inviteActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class InviteSubcomponentImpl
      implements com.braletor.joy.controller.invite.di.InviteActivityModule.InviteActivitySubcomponent {
    private InviteSubcomponentImpl(InviteSubcomponentBuilder builder) {}

    @Override
    public void inject(InviteActivity arg0) {
      injectInvite(arg0);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private InviteActivity injectInvite(InviteActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      InviteActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

    // Builder for InviteCodeFragment.
    private final class InviteCodeFragmentSubcomponentBuilder
            extends com.braletor.joy.controller.invite.di.InviteCodeFragmentModule.InviteCodeFragmentSubcomponent.Builder {
        private InviteCodeFragment inviteCodeFragment;

        @Override
        public com.braletor.joy.controller.invite.di.InviteCodeFragmentModule.InviteCodeFragmentSubcomponent build() {
            if (inviteCodeFragment == null) {
                throw new IllegalStateException(
                        InviteCodeFragment.class.getCanonicalName() + " must be set");
            }
            return new InviteCodeFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(InviteCodeFragment inviteCodeFragment) {
            this.inviteCodeFragment = Preconditions.checkNotNull(inviteCodeFragment);
        }
    }

    private final class InviteCodeFragmentSubcomponentImpl
            implements com.braletor.joy.controller.invite.di.InviteCodeFragmentModule.InviteCodeFragmentSubcomponent {
        private InviteCodeFragmentSubcomponentImpl(InviteCodeFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(InviteCodeFragment inviteCodeFragment) {
            injectInviteCodeFragment(inviteCodeFragment);
        }

        /**
         * Only the event bus is written.
         */
        @CanIgnoreReturnValue
        private InviteCodeFragment injectInviteCodeFragment(InviteCodeFragment instance) {
            InviteCodeFragmentMembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

  // Builder for LocationSelectActivity; the fragment builder is
  // LocationSelectSubcomponentBuilder2.
  private final class LocationSelectSubcomponentBuilder
      extends com.braletor.joy.controller.location_select.di.LocationSelectActivityModule.LocationSelectActivitySubcomponent.LocationSelectActivitySubcomponentBuilder {
    private LocationSelectActivity locationSelectActivity;

    @Override
    public com.braletor.joy.controller.location_select.di.LocationSelectActivityModule.LocationSelectActivitySubcomponent build() {
      if (locationSelectActivity == null) {
        throw new IllegalStateException(LocationSelectActivity.class.getCanonicalName() + " must be set");
      }
      return new LocationSelectSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LocationSelectActivity arg0) {
      this.locationSelectActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class LocationSelectSubcomponentImpl
      implements com.braletor.joy.controller.location_select.di.LocationSelectActivityModule.LocationSelectActivitySubcomponent {
    private LocationSelectSubcomponentImpl(LocationSelectSubcomponentBuilder builder) {}

    @Override
    public void inject(LocationSelectActivity arg0) {
      injectLocationSelect(arg0);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private LocationSelectActivity injectLocationSelect(LocationSelectActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      LocationSelectActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for LocationSelectFragment, with its seed field named seedLocationSelect.
  private final class LocationSelectSubcomponentBuilder2
      extends com.braletor.joy.controller.location_select.di.LocationSelectFragmentModule.LocationSelectFragmentSubcomponent.LocationSelectFragmentSubcomponentBuilder {
    private LocationSelectFragment seedLocationSelect;

    @Override
    public com.braletor.joy.controller.location_select.di.LocationSelectFragmentModule.LocationSelectFragmentSubcomponent build() {
      if (seedLocationSelect == null) {
        throw new IllegalStateException(LocationSelectFragment.class.getCanonicalName() + " must be set");
      }
      return new LocationSelectSubcomponentImpl2(this);
    }

    @Override
    public void seedInstance(LocationSelectFragment instance) {
      this.seedLocationSelect = Preconditions.checkNotNull(instance);
    }
  }

  private final class LocationSelectSubcomponentImpl2
      implements com.braletor.joy.controller.location_select.di.LocationSelectFragmentModule.LocationSelectFragmentSubcomponent {
    private LocationSelectSubcomponentImpl2(LocationSelectSubcomponentBuilder2 builder) {}

    @Override
    public void inject(LocationSelectFragment fragment) {
      injectLocationSelect(fragment);
    }

    /**
     * Only the event bus is written.
     */
    @CanIgnoreReturnValue
    private LocationSelectFragment injectLocationSelect(LocationSelectFragment instance) {
      LocationSelectFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for LoginActivity.
  private final class LoginSubcomponentBuilder
      extends com.braletor.joy.controller.login.di.LoginActivityModule.LoginActivitySubcomponent.Builder {
    private LoginActivity loginActivity;

    @Override
    public com.braletor.joy.controller.login.di.LoginActivityModule.LoginActivitySubcomponent build() {
      if (loginActivity == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity arg0) {
      this.loginActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class LoginSubcomponentImpl
      implements com.braletor.joy.controller.login.di.LoginActivityModule.LoginActivitySubcomponent {
    private LoginSubcomponentImpl(LoginSubcomponentBuilder builder) {}

    @Override
    public void inject(LoginActivity arg0) {
      injectLogin(arg0);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private LoginActivity injectLogin(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      LoginActivity_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

    // Builder for LoginCodeFragment.
    private final class LoginCodeFragmentSubcomponentBuilder
            extends com.braletor.joy.controller.login.di.LoginCodeFragmentModule.LoginCodeFragmentSubcomponent.Builder {
        private LoginCodeFragment loginCodeFragment;

        @Override
        public com.braletor.joy.controller.login.di.LoginCodeFragmentModule.LoginCodeFragmentSubcomponent build() {
            if (loginCodeFragment == null) {
                throw new IllegalStateException(
                        LoginCodeFragment.class.getCanonicalName() + " must be set");
            }
            return new LoginCodeFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LoginCodeFragment loginCodeFragment) {
            this.loginCodeFragment = Preconditions.checkNotNull(loginCodeFragment);
        }
    }

    private final class LoginCodeFragmentSubcomponentImpl
            implements com.braletor.joy.controller.login.di.LoginCodeFragmentModule.LoginCodeFragmentSubcomponent {
        private LoginCodeFragmentSubcomponentImpl(LoginCodeFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(LoginCodeFragment loginCodeFragment) {
            injectLoginCodeFragment(loginCodeFragment);
        }

        /**
         * Only the event bus is written.
         */
        @CanIgnoreReturnValue
        private LoginCodeFragment injectLoginCodeFragment(LoginCodeFragment instance) {
            LoginCodeFragmentMembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    // Builder for LoginFragment; build returns the generically named FragmentSubcomponentImpl.
    private final class LoginFragmentSubcomponentBuilder
            extends com.braletor.joy.controller.login.di.LoginFragmentModule.LoginFragmentSubcomponent.Builder {
        private LoginFragment loginFragment;

        @Override
        public com.braletor.joy.controller.login.di.LoginFragmentModule.LoginFragmentSubcomponent build() {
            if (loginFragment == null) {
                throw new IllegalStateException(
                        LoginFragment.class.getCanonicalName() + " must be set");
            }
            return new FragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LoginFragment loginFragment) {
            this.loginFragment = Preconditions.checkNotNull(loginFragment);
        }
    }

    // The login fragment's subcomponent despite its generic name; the championship fragment uses
    // ChampionshipSubcomponent.
    private final class FragmentSubcomponentImpl
            implements com.braletor.joy.controller.login.di.LoginFragmentModule.LoginFragmentSubcomponent {
        private FragmentSubcomponentImpl(LoginFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(LoginFragment loginFragment) {
            injectLoginFragment(loginFragment);
        }

        /**
         * Only the event bus is written.
         */
        @CanIgnoreReturnValue
        private LoginFragment injectLoginFragment(LoginFragment instance) {
            LoginFragmentMembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    // Builder for LoginPhoneFragment.
    private final class LoginPhoneFragmentSubcomponentBuilder
            extends com.braletor.joy.controller.login.di.LoginPhoneFragmentModule.LoginPhoneFragmentSubcomponent.Builder {
        private LoginPhoneFragment loginPhoneFragment;

        @Override
        public com.braletor.joy.controller.login.di.LoginPhoneFragmentModule.LoginPhoneFragmentSubcomponent build() {
            if (loginPhoneFragment == null) {
                throw new IllegalStateException(
                        LoginPhoneFragment.class.getCanonicalName() + " must be set");
            }
            return new LoginPhoneFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LoginPhoneFragment loginPhoneFragment) {
            this.loginPhoneFragment = Preconditions.checkNotNull(loginPhoneFragment);
        }
    }

    private final class LoginPhoneFragmentSubcomponentImpl
            implements com.braletor.joy.controller.login.di.LoginPhoneFragmentModule.LoginPhoneFragmentSubcomponent {
        private LoginPhoneFragmentSubcomponentImpl(LoginPhoneFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(LoginPhoneFragment loginPhoneFragment) {
            injectLoginPhoneFragment(loginPhoneFragment);
        }

        /**
         * Only the event bus is written.
         */
        @CanIgnoreReturnValue
        private LoginPhoneFragment injectLoginPhoneFragment(LoginPhoneFragment instance) {
            LoginPhoneFragmentMembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    // Builder for LoginProfileFragment.
    private final class LoginProfileFragmentSubcomponentBuilder
            extends com.braletor.joy.controller.login.di.LoginProfileFragmentModule.LoginProfileFragmentSubcomponent.Builder {
        private LoginProfileFragment loginProfileFragment;

        @Override
        public com.braletor.joy.controller.login.di.LoginProfileFragmentModule.LoginProfileFragmentSubcomponent build() {
            if (loginProfileFragment == null) {
                throw new IllegalStateException(
                        LoginProfileFragment.class.getCanonicalName() + " must be set");
            }
            return new LoginProfileFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LoginProfileFragment loginProfileFragment) {
            this.loginProfileFragment = Preconditions.checkNotNull(loginProfileFragment);
        }
    }

    private final class LoginProfileFragmentSubcomponentImpl
            implements com.braletor.joy.controller.login.di.LoginProfileFragmentModule.LoginProfileFragmentSubcomponent {
        private LoginProfileFragmentSubcomponentImpl(LoginProfileFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(LoginProfileFragment loginProfileFragment) {
            injectLoginProfileFragment(loginProfileFragment);
        }

        /**
         * Only the event bus is written.
         */
        @CanIgnoreReturnValue
        private LoginProfileFragment injectLoginProfileFragment(LoginProfileFragment instance) {
            LoginProfileFragmentMembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

  // Builder for MainActivity.
  private final class MainSubcomponentBuilder
      extends com.braletor.joy.controller.main.di.MainActivityModule.MainActivitySubcomponent.Builder {
    private MainActivity mainActivity;

    @Override
    public com.braletor.joy.controller.main.di.MainActivityModule.MainActivitySubcomponent build() {
      if (mainActivity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity arg0) {
      this.mainActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class MainSubcomponentImpl
      implements com.braletor.joy.controller.main.di.MainActivityModule.MainActivitySubcomponent {
    private MainSubcomponentImpl(MainSubcomponentBuilder builder) {}

    @Override
    public void inject(MainActivity arg0) {
      injectMain(arg0);
    }

    /**
     * Writes the framework injectors, the event bus and the shared EnergyCycleWindow.
     */
    @CanIgnoreReturnValue
    private MainActivity injectMain(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      MainActivityMembersInjector.injectEventBus(instance, eventBus.get());
      // The same cached EnergyCycleWindow also goes to SettingsFragment, PlayGameFragment and
      // GamePlayFragment.
      MainActivityMembersInjector.injectOverlayWidget(instance, overlayWidget.get());
      return instance;
    }
  }

    // Builder for MainFragment; the seed field is named rewardFragment.
    private final class RewardFragmentSubcomponentBuilder
            extends com.braletor.joy.controller.main.di.MainFragmentModule.MainFragmentSubcomponent.Builder {
        private MainFragment rewardFragment;

        @Override
        public com.braletor.joy.controller.main.di.MainFragmentModule.MainFragmentSubcomponent build() {
            if (rewardFragment == null) {
                throw new IllegalStateException(
                        MainFragment.class.getCanonicalName() + " must be set");
            }
            return new RewardFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MainFragment rewardFragment) {
            this.rewardFragment = Preconditions.checkNotNull(rewardFragment);
        }
    }

    private final class RewardFragmentSubcomponentImpl
            implements com.braletor.joy.controller.main.di.MainFragmentModule.MainFragmentSubcomponent {
        private RewardFragmentSubcomponentImpl(RewardFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(MainFragment rewardFragment) {
            injectRewardFragment(rewardFragment);
        }

        /**
         * Writes the event bus and the ad reward repository.
         */
        @CanIgnoreReturnValue
        private MainFragment injectRewardFragment(MainFragment instance) {
            // Members are written through AdRewardFragment_MembersInjector, so MainFragment must
            // be accepted by its methods.
            AdRewardFragment_MembersInjector.injectEventBus(instance, eventBus.get());
            AdRewardFragment_MembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
            return instance;
        }
    }

    // Builder for SelectLanguageFragment.
    private final class SelectLanguageFragmentSubcomponentBuilder
            extends com.braletor.joy.controller.settings.di.SelectLanguageModule.SelectLanguageSubcomponent.Builder {
        private SelectLanguageFragment selectLanguageFragment;

        @Override
        public com.braletor.joy.controller.settings.di.SelectLanguageModule.SelectLanguageSubcomponent build() {
            if (selectLanguageFragment == null) {
                throw new IllegalStateException(
                        SelectLanguageFragment.class.getCanonicalName() + " must be set");
            }
            return new SelectLanguageFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SelectLanguageFragment selectLanguageFragment) {
            this.selectLanguageFragment = Preconditions.checkNotNull(selectLanguageFragment);
        }
    }

    private final class SelectLanguageFragmentSubcomponentImpl
            implements com.braletor.joy.controller.settings.di.SelectLanguageModule.SelectLanguageSubcomponent {
        private SelectLanguageFragmentSubcomponentImpl(SelectLanguageFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(SelectLanguageFragment selectLanguageFragment) {
            injectSelectLanguageFragment(selectLanguageFragment);
        }

        /**
         * Only the event bus is written.
         */
        @CanIgnoreReturnValue
        private SelectLanguageFragment injectSelectLanguageFragment(SelectLanguageFragment
                                                                            instance) {
            SelectLanguageFragment_MembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    // Builder for SelfInfoFragment; the seed field is named profileFragment.
    private final class ProfileSubcomponentBuilder
            extends com.braletor.joy.controller.main.di.SelfInfoFragmentModule.SelfInfoFragmentSubcomponent.Builder {
        private SelfInfoFragment profileFragment;

        @Override
        public com.braletor.joy.controller.main.di.SelfInfoFragmentModule.SelfInfoFragmentSubcomponent build() {
            if (profileFragment == null) {
                throw new IllegalStateException(
                        SelfInfoFragment.class.getCanonicalName() + " must be set");
            }
            return new ProfileSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SelfInfoFragment profileFragment) {
            this.profileFragment = Preconditions.checkNotNull(profileFragment);
        }
    }

    private final class ProfileSubcomponentImpl
            implements com.braletor.joy.controller.main.di.SelfInfoFragmentModule.SelfInfoFragmentSubcomponent {
        private ProfileSubcomponentImpl(ProfileSubcomponentBuilder builder) {

        }

        @Override
        public void inject(SelfInfoFragment profileFragment) {
            injectProfileFragment(profileFragment);
        }

        /**
         * Only the event bus is written.
         */
        @CanIgnoreReturnValue
        private SelfInfoFragment injectProfileFragment(SelfInfoFragment instance) {
            SelfInfoFragment_MembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

  // Builder for SettingsActivity, whose build returns a SettingsActivitySubcomponentModule
  // instance.
  private final class SettingsActivitySubcomponentBuilder
      extends com.braletor.joy.controller.settings.di.SettingsActivityModule.SettingsActivitySubcomponentModule.Builder {
    private SettingsActivity settingsActivity;

    @Override
    public com.braletor.joy.controller.settings.di.SettingsActivityModule.SettingsActivitySubcomponentModule build() {
      if (settingsActivity == null) {
        throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsActivity arg0) {
      this.settingsActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class SettingsActivitySubcomponentImpl
      implements com.braletor.joy.controller.settings.di.SettingsActivityModule.SettingsActivitySubcomponentModule {
    private SettingsActivitySubcomponentImpl(SettingsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SettingsActivity arg0) {
      injectSettingsActivity(arg0);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      SettingsActivity_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

    // Builder for SettingsFragment.
    private final class SettingsFragmentSubcomponentBuilder
            extends com.braletor.joy.controller.settings.di.SettingsFragmentModule.SettingsFragmentSubcomponent.Builder {
        private SettingsFragment settingsFragment;

        @Override
        public com.braletor.joy.controller.settings.di.SettingsFragmentModule.SettingsFragmentSubcomponent build() {
            if (settingsFragment == null) {
                throw new IllegalStateException(
                        SettingsFragment.class.getCanonicalName() + " must be set");
            }
            return new SettingsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SettingsFragment settingsFragment) {
            this.settingsFragment = Preconditions.checkNotNull(settingsFragment);
        }
    }

    private final class SettingsFragmentSubcomponentImpl
            implements com.braletor.joy.controller.settings.di.SettingsFragmentModule.SettingsFragmentSubcomponent {
        private SettingsFragmentSubcomponentImpl(SettingsFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(SettingsFragment settingsFragment) {
            injectSettingsFragment(settingsFragment);
        }

        /**
         * Writes the event bus and the shared EnergyCycleWindow.
         */
        @CanIgnoreReturnValue
        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragment_MembersInjector.injectEventBus(instance, eventBus.get());
            SettingsFragment_MembersInjector.injectOverlayWidget(instance, overlayWidget.get());
            return instance;
        }
    }

  // Builder for UpgradeActivity.
  private final class UpgradeActivitySubcomponentBuilder
      extends com.braletor.joy.controller.upgrade.di.UpgradeActivityModule.UpgradeActivitySubcomponent.UpgradeActivitySubcomponentBuilder {
    private UpgradeActivity upgradeActivity;

    @Override
    public com.braletor.joy.controller.upgrade.di.UpgradeActivityModule.UpgradeActivitySubcomponent build() {
      if (upgradeActivity == null) {
        throw new IllegalStateException(UpgradeActivity.class.getCanonicalName() + " must be set");
      }
      return new UpgradeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UpgradeActivity activity) {
      this.upgradeActivity = Preconditions.checkNotNull(activity);
    }
  }

  private final class UpgradeActivitySubcomponentImpl
      implements com.braletor.joy.controller.upgrade.di.UpgradeActivityModule.UpgradeActivitySubcomponent {
    private UpgradeActivitySubcomponentImpl(UpgradeActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(UpgradeActivity upgradeActivity) {
      injectUpgradeActivity(upgradeActivity);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private UpgradeActivity injectUpgradeActivity(UpgradeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      UpgradeActivity_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for WebViewActivity; the fragment builder is WebViewSubcomponentBuilder2.
  private final class WebViewSubcomponentBuilder
      extends com.braletor.joy.controller.web_view.di.WebViewActivityModule.WebViewActivitySubcomponent.WebViewActivitySubcomponentBuilder {
    private WebViewActivity webViewActivity;

    @Override
    public com.braletor.joy.controller.web_view.di.WebViewActivityModule.WebViewActivitySubcomponent build() {
      if (webViewActivity == null) {
        throw new IllegalStateException(WebViewActivity.class.getCanonicalName() + " must be set");
      }
      return new WebViewSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WebViewActivity arg0) {
      this.webViewActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class WebViewSubcomponentImpl
      implements com.braletor.joy.controller.web_view.di.WebViewActivityModule.WebViewActivitySubcomponent {
    private WebViewSubcomponentImpl(WebViewSubcomponentBuilder builder) {}

    @Override
    public void inject(WebViewActivity arg0) {
      injectWebView(arg0);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private WebViewActivity injectWebView(WebViewActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      WebViewActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for WebViewFragment, with its seed field named seedWebView.
  private final class WebViewSubcomponentBuilder2
      extends com.braletor.joy.controller.web_view.di.WebViewFragmentModule.WebViewFragmentSubcomponent.WebViewFragmentSubcomponentBuilder {
    private WebViewFragment seedWebView;

    @Override
    public com.braletor.joy.controller.web_view.di.WebViewFragmentModule.WebViewFragmentSubcomponent build() {
      if (seedWebView == null) {
        throw new IllegalStateException(WebViewFragment.class.getCanonicalName() + " must be set");
      }
      return new WebViewSubcomponentImpl2(this);
    }

    @Override
    public void seedInstance(WebViewFragment instance) {
      this.seedWebView = Preconditions.checkNotNull(instance);
    }
  }

  private final class WebViewSubcomponentImpl2
      implements com.braletor.joy.controller.web_view.di.WebViewFragmentModule.WebViewFragmentSubcomponent {
    private WebViewSubcomponentImpl2(WebViewSubcomponentBuilder2 builder) {}

    @Override
    public void inject(WebViewFragment fragment) {
      injectWebView(fragment);
    }

    /**
     * Writes the event bus, Gson and the ad reward repository.
     */
    @CanIgnoreReturnValue
    private WebViewFragment injectWebView(WebViewFragment instance) {
      WebViewFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      WebViewFragmentMembersInjector.injectGson(instance, gson.get());
      WebViewFragmentMembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      return instance;
    }
  }

  // Builder for AddFriendActivity.
  private final class AddFriendActivitySubcomponentBuilder
      extends com.braletor.joy.controller.add_friend.di.AddFriendActivityModule.AddFriendActivitySubcomponent.AddFriendActivitySubcomponentBuilder {
    private AddFriendActivity activity;

    @Override
    public com.braletor.joy.controller.add_friend.di.AddFriendActivityModule.AddFriendActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(AddFriendActivity.class.getCanonicalName() + " must be set");
      }
      return new AddFriendActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddFriendActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  private final class AddFriendActivitySubcomponentImpl
      implements com.braletor.joy.controller.add_friend.di.AddFriendActivityModule.AddFriendActivitySubcomponent {
    private AddFriendActivitySubcomponentImpl(AddFriendActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(AddFriendActivity addFriendActivity) {
      injectAddFriendActivity(addFriendActivity);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private AddFriendActivity injectAddFriendActivity(AddFriendActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      AddFriendActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for AddFriendFragment, paired with AddFriendFragmentSubcomponentImpl.
  private final class AddFriendSubcomponentBuilder
      extends com.braletor.joy.controller.add_friend.di.AddFriendFragmentModule.AddFriendFragmentSubcomponent.AddFriendFragmentSubcomponentBuilder {
    private AddFriendFragment fragment;

    @Override
    public com.braletor.joy.controller.add_friend.di.AddFriendFragmentModule.AddFriendFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(AddFriendFragment.class.getCanonicalName() + " must be set");
      }
      return new AddFriendFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddFriendFragment arg0) {
      this.fragment = Preconditions.checkNotNull(arg0);
    }
  }

  private final class AddFriendFragmentSubcomponentImpl
      implements com.braletor.joy.controller.add_friend.di.AddFriendFragmentModule.AddFriendFragmentSubcomponent {
    private AddFriendFragmentSubcomponentImpl(AddFriendSubcomponentBuilder builder) { }

    @Override
    public void inject(AddFriendFragment arg0) {
      injectAddFriendFragment(arg0);
    }

    /**
     * Only the event bus is written.
     */
    @CanIgnoreReturnValue
    private AddFriendFragment injectAddFriendFragment(AddFriendFragment instance) {
      AddFriendFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for ContactsActivity.
  private final class ContactsActivitySubcomponentBuilder
      extends com.braletor.joy.controller.contacts.module.ContactsActivityModule.ContactsActivitySubcomponent.ContactsActivitySubcomponentBuilder {
    private ContactsActivity contactsActivity;

    @Override
    public com.braletor.joy.controller.contacts.module.ContactsActivityModule.ContactsActivitySubcomponent build() {
      if (contactsActivity == null) {
        throw new IllegalStateException(ContactsActivity.class.getCanonicalName() + " must be set");
      }
      return new ContactsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ContactsActivity activity) {
      this.contactsActivity = Preconditions.checkNotNull(activity);
    }
  }

  private final class ContactsActivitySubcomponentImpl
      implements com.braletor.joy.controller.contacts.module.ContactsActivityModule.ContactsActivitySubcomponent {
    private ContactsActivitySubcomponentImpl(ContactsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ContactsActivity contactsActivity) {
      injectContactsActivity(contactsActivity);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private ContactsActivity injectContactsActivity(ContactsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      ContactsActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for ContactsFragment; build returns ContactsInjector.
  private final class ContactsSubcomponentBuilder extends com.braletor.joy.controller.contacts.module.ContactsFragmentModule.ContactsFragmentSubcomponent.ContactsFragmentSubcomponentBuilder {
    private ContactsFragment fragment;

    @Override
    public com.braletor.joy.controller.contacts.module.ContactsFragmentModule.ContactsFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(ContactsFragment.class.getCanonicalName() + " must be set");
      }
      return new ContactsInjector(this);
    }

    @Override
    public void seedInstance(ContactsFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  // The ContactsFragment subcomponent, named ContactsInjector.
  private final class ContactsInjector implements com.braletor.joy.controller.contacts.module.ContactsFragmentModule.ContactsFragmentSubcomponent {
    private ContactsInjector(ContactsSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ContactsFragment contactsFragment) {
      injectContactsFragment(contactsFragment);
    }

    /**
     * Only the event bus is written.
     */
    @CanIgnoreReturnValue
    private ContactsFragment injectContactsFragment(ContactsFragment instance) {
      ContactsFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for FriendPagerFragment.
  private final class FriendPagerSubcomponentBuilder
      extends com.braletor.joy.controller.friends.di.FriendPagerFragmentModule.FriendPagerFragmentSubcomponent.FriendPagerFragmentSubcomponentBuilder {
    private FriendPagerFragment seedFriendPager;

    @Override
    public com.braletor.joy.controller.friends.di.FriendPagerFragmentModule.FriendPagerFragmentSubcomponent build() {
      if (seedFriendPager == null) {
        throw new IllegalStateException(FriendPagerFragment.class.getCanonicalName() + " must be set");
      }
      return new FriendPagerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FriendPagerFragment instance) {
      this.seedFriendPager = Preconditions.checkNotNull(instance);
    }
  }

  private final class FriendPagerSubcomponentImpl
      implements com.braletor.joy.controller.friends.di.FriendPagerFragmentModule.FriendPagerFragmentSubcomponent {
    private FriendPagerSubcomponentImpl(FriendPagerSubcomponentBuilder builder) {}

    @Override
    public void inject(FriendPagerFragment fragment) {
      injectFriendPager(fragment);
    }

    /**
     * Writes the event bus, the OnlineManager and the ad reward repository.
     */
    @CanIgnoreReturnValue
    private FriendPagerFragment injectFriendPager(FriendPagerFragment instance) {
      FriendPagerFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      // The OnlineManager goes in through injectOnlineStatusManager.
      FriendPagerFragmentMembersInjector.injectOnlineStatusManager(instance, connectionHelper.get());
      FriendPagerFragmentMembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      return instance;
    }
  }

  // Builder for FriendsActivity.
  private final class FriendsSubcomponentBuilder
      extends com.braletor.joy.controller.friends.di.FriendsActivityModule.FriendsActivitySubcomponent.FriendsActivitySubcomponentBuilder {
    private FriendsActivity friendsActivity;

    @Override
    public com.braletor.joy.controller.friends.di.FriendsActivityModule.FriendsActivitySubcomponent build() {
      if (friendsActivity == null) {
        throw new IllegalStateException(FriendsActivity.class.getCanonicalName() + " must be set");
      }
      return new FriendsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FriendsActivity arg0) {
      this.friendsActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class FriendsSubcomponentImpl
      implements com.braletor.joy.controller.friends.di.FriendsActivityModule.FriendsActivitySubcomponent {
    private FriendsSubcomponentImpl(FriendsSubcomponentBuilder builder) {}

    @Override
    public void inject(FriendsActivity arg0) {
      injectFriends(arg0);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private FriendsActivity injectFriends(FriendsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      FriendsActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

    // Friends-package builder that seeds a FriendsFragment, despite the FriendListFragment in its
    // type name.
    private final class FriendListFragmentSubcomponentBuilder
            extends com.braletor.joy.controller.friends.di.FriendListFragmentModule.FriendListFragmentSubcomponent.FriendListFragmentSubcomponentBuilder {
        private FriendsFragment friendsFragment;

        @Override
        public com.braletor.joy.controller.friends.di.FriendListFragmentModule.FriendListFragmentSubcomponent build() {
            if (friendsFragment == null) {
                throw new IllegalStateException(
                        FriendsFragment.class.getCanonicalName() + " must be set");
            }
            return new FriendListFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FriendsFragment friendsFragment) {
            this.friendsFragment = Preconditions.checkNotNull(friendsFragment);
        }
    }

    // Injects FriendsFragment through FriendsFragmentMembersInjector.
    private final class FriendListFragmentSubcomponentImpl
            implements com.braletor.joy.controller.friends.di.FriendListFragmentModule.FriendListFragmentSubcomponent {

        private FriendListFragmentSubcomponentImpl(FriendListFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(FriendsFragment instance) {
            injectFriendListFragment(instance);
        }

        /**
         * Only the event bus is written.
         */
        @CanIgnoreReturnValue
        private FriendsFragment injectFriendListFragment(FriendsFragment instance) {
            FriendsFragmentMembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

  // Builder for GameDetailFragment, with its seed field named seedGameDetail.
  private final class GameDetailSubcomponentBuilder
      extends com.braletor.joy.controller.training.module.GameDetailModule.GameDetailSubcomponent.GameDetailSubcomponentBuilder {
    private GameDetailFragment seedGameDetail;

    @Override
    public com.braletor.joy.controller.training.module.GameDetailModule.GameDetailSubcomponent build() {
      if (seedGameDetail == null) {
        throw new IllegalStateException(GameDetailFragment.class.getCanonicalName() + " must be set");
      }
      return new GameDetailSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GameDetailFragment instance) {
      this.seedGameDetail = Preconditions.checkNotNull(instance);
    }
  }

  private final class GameDetailSubcomponentImpl
      implements com.braletor.joy.controller.training.module.GameDetailModule.GameDetailSubcomponent {
    private GameDetailSubcomponentImpl(GameDetailSubcomponentBuilder builder) {}

    @Override
    public void inject(GameDetailFragment fragment) {
      injectGameDetail(fragment);
    }

    /**
     * Writes the event bus and the ad reward repository.
     */
    @CanIgnoreReturnValue
    private GameDetailFragment injectGameDetail(GameDetailFragment instance) {
      GameDetailFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      GameDetailFragmentMembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      return instance;
    }
  }

  // Builder for GodViewActivity.
  private final class GodViewActivitySubcomponentBuilder
      extends com.braletor.joy.controller.god_view.modules.GodViewActivityModule.GodViewActivitySubcomponent.GodViewActivitySubcomponentBuilder {
    private GodViewActivity godViewActivity;

    @Override
    public com.braletor.joy.controller.god_view.modules.GodViewActivityModule.GodViewActivitySubcomponent build() {
      if (godViewActivity == null) {
        throw new IllegalStateException(GodViewActivity.class.getCanonicalName() + " must be set");
      }
      return new GodViewActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GodViewActivity activity) {
      this.godViewActivity = Preconditions.checkNotNull(activity);
    }
  }

  private final class GodViewActivitySubcomponentImpl
      implements com.braletor.joy.controller.god_view.modules.GodViewActivityModule.GodViewActivitySubcomponent {
    private GodViewActivitySubcomponentImpl(GodViewActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(GodViewActivity godViewActivity) {
      injectGodViewActivity(godViewActivity);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private GodViewActivity injectGodViewActivity(GodViewActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      GodViewActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for GodViewMenuFragment.
  private final class GodViewSubcomponentBuilder extends com.braletor.joy.controller.god_view.modules.GodViewFragmentModule.GodViewFragmentSubcomponent.GodViewFragmentSubcomponentBuilder {
    private GodViewMenuFragment fragment;

    @Override
    public com.braletor.joy.controller.god_view.modules.GodViewFragmentModule.GodViewFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(GodViewMenuFragment.class.getCanonicalName() + " must be set");
      }
      return new GodViewSubcomponent(this);
    }

    @Override
    public void seedInstance(GodViewMenuFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  // The GodViewMenuFragment subcomponent.
  private final class GodViewSubcomponent implements com.braletor.joy.controller.god_view.modules.GodViewFragmentModule.GodViewFragmentSubcomponent {
    private GodViewSubcomponent(GodViewSubcomponentBuilder builder) {
    }

    @Override
    public void inject(GodViewMenuFragment fragment) {
      injectMembers(fragment);
    }

    /**
     * Only the event bus is written.
     */
    @CanIgnoreReturnValue
    private GodViewMenuFragment injectMembers(GodViewMenuFragment instance) {
      GodViewMenuFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for LocalGameFragment under the GodViewSecondFragment types.
  private final class GodViewDialogSubcomponentBuilder extends com.braletor.joy.controller.god_view.modules.GodViewSecondFragmentModule.GodViewSecondFragmentSubcomponent.GodViewSecondFragmentSubcomponentBuilder {
    private LocalGameFragment fragment;

    @Override
    public com.braletor.joy.controller.god_view.modules.GodViewSecondFragmentModule.GodViewSecondFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(LocalGameFragment.class.getCanonicalName() + " must be set");
      }
      return new GodViewDialogSubcomponent(this);
    }

    @Override
    public void seedInstance(LocalGameFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  // The LocalGameFragment subcomponent.
  private final class GodViewDialogSubcomponent implements com.braletor.joy.controller.god_view.modules.GodViewSecondFragmentModule.GodViewSecondFragmentSubcomponent {
    private GodViewDialogSubcomponent(GodViewDialogSubcomponentBuilder builder) {
    }

    @Override
    public void inject(LocalGameFragment fragment) {
      injectMembers(fragment);
    }

    /**
     * Only the event bus is written.
     */
    @CanIgnoreReturnValue
    private LocalGameFragment injectMembers(LocalGameFragment instance) {
      LocalGameFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for HappyChallengeActivity.
  private final class HappyChallengeActivitySubcomponentBuilder
      extends com.braletor.joy.controller.happy_challenge.injection.HappyChallengeActivityModule.HappyChallengeActivitySubcomponent.HappyChallengeActivitySubcomponentBuilder {
    private HappyChallengeActivity happyChallengeActivity;

    @Override
    public com.braletor.joy.controller.happy_challenge.injection.HappyChallengeActivityModule.HappyChallengeActivitySubcomponent build() {
      if (happyChallengeActivity == null) {
        throw new IllegalStateException(HappyChallengeActivity.class.getCanonicalName() + " must be set");
      }
      return new HappyChallengeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HappyChallengeActivity activity) {
      this.happyChallengeActivity = Preconditions.checkNotNull(activity);
    }
  }

  private final class HappyChallengeActivitySubcomponentImpl
      implements com.braletor.joy.controller.happy_challenge.injection.HappyChallengeActivityModule.HappyChallengeActivitySubcomponent {
    private HappyChallengeActivitySubcomponentImpl(
        HappyChallengeActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(HappyChallengeActivity happyChallengeActivity) {
      injectHappyChallengeActivity(happyChallengeActivity);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private HappyChallengeActivity injectHappyChallengeActivity(HappyChallengeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      HappyChallengeActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for HappyChallengeFragment.
  private final class HappyChallengeFragmentSubcomponentBuilder extends com.braletor.joy.controller.happy_challenge.injection.HappyChallengeFragmentModule.HappyChallengeFragmentSubcomponent.HappyChallengeFragmentSubcomponentBuilder {
    private HappyChallengeFragment fragment;

    @Override
    public com.braletor.joy.controller.happy_challenge.injection.HappyChallengeFragmentModule.HappyChallengeFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(HappyChallengeFragment.class.getCanonicalName() + " must be set");
      }
      return new HappyChallengeSubcomponent(this);
    }

    @Override
    public void seedInstance(HappyChallengeFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  // The HappyChallengeFragment subcomponent.
  private final class HappyChallengeSubcomponent implements com.braletor.joy.controller.happy_challenge.injection.HappyChallengeFragmentModule.HappyChallengeFragmentSubcomponent {
    private HappyChallengeSubcomponent(HappyChallengeFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(HappyChallengeFragment fragment) {
      injectHappyChallengeFragment(fragment);
    }

    /**
     * Writes the event bus, the NetworkHelper and the CurrentLocationProvider.
     */
    @CanIgnoreReturnValue
    private HappyChallengeFragment injectHappyChallengeFragment(HappyChallengeFragment instance) {
      HappyChallengeFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      // The NetworkHelper from connectivityMonitor goes in as the network monitor.
      HappyChallengeFragment_MembersInjector.injectNetworkMonitor(instance, connectivityMonitor.get());
      HappyChallengeFragment_MembersInjector.injectLocationProvider(instance, locationWidget.get());
      return instance;
    }
  }

  // Builder for HappyChallengeProcessFragment.
  private final class HappyChallengeProcessSubcomponentBuilder extends com.braletor.joy.controller.happy_challenge.injection.HappyChallengeProcessFragmentModule.HappyChallengeProcessFragmentSubcomponent.HappyChallengeProcessFragmentSubcomponentBuilder {
    private HappyChallengeProcessFragment fragment;

    @Override
    public com.braletor.joy.controller.happy_challenge.injection.HappyChallengeProcessFragmentModule.HappyChallengeProcessFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(HappyChallengeProcessFragment.class.getCanonicalName() + " must be set");
      }
      return new HappyChallengeProcessSubcomponent(this);
    }

    @Override
    public void seedInstance(HappyChallengeProcessFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  // The HappyChallengeProcessFragment subcomponent.
  private final class HappyChallengeProcessSubcomponent implements com.braletor.joy.controller.happy_challenge.injection.HappyChallengeProcessFragmentModule.HappyChallengeProcessFragmentSubcomponent {
    private HappyChallengeProcessSubcomponent(HappyChallengeProcessSubcomponentBuilder builder) {
    }

    @Override
    public void inject(HappyChallengeProcessFragment happyChallengeProcessFragment) {
      injectHappyChallengeProcessFragment(happyChallengeProcessFragment);
    }

    /**
     * Only the event bus is written.
     */
    @CanIgnoreReturnValue
    private HappyChallengeProcessFragment injectHappyChallengeProcessFragment(
        HappyChallengeProcessFragment instance) {
      HappyChallengeProcessFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for ImMessageActivity.
  private final class ImMessageActivitySubcomponentBuilder
      extends com.braletor.joy.controller.im_message.di.ImMessageActivityModule.ImMessageActivitySubcomponent.Builder {
    private ImMessageActivity imMessageActivity;

    @Override
    public com.braletor.joy.controller.im_message.di.ImMessageActivityModule.ImMessageActivitySubcomponent build() {
      if (imMessageActivity == null) {
        throw new IllegalStateException(ImMessageActivity.class.getCanonicalName() + " must be set");
      }
      return new ImMessageActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ImMessageActivity activity) {
      this.imMessageActivity = Preconditions.checkNotNull(activity);
    }
  }

  private final class ImMessageActivitySubcomponentImpl
      implements com.braletor.joy.controller.im_message.di.ImMessageActivityModule.ImMessageActivitySubcomponent {
    private ImMessageActivitySubcomponentImpl(ImMessageActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ImMessageActivity imMessageActivity) {
      injectImMessageActivity(imMessageActivity);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private ImMessageActivity injectImMessageActivity(ImMessageActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      ImMessageActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for ImMessageFragment.
  private final class ImMessageSubcomponentBuilder extends com.braletor.joy.controller.im_message.di.ImMessageFragmentModule.ImMessageFragmentSubcomponent.Builder {
    private ImMessageFragment fragment;

    @Override
    public com.braletor.joy.controller.im_message.di.ImMessageFragmentModule.ImMessageFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(ImMessageFragment.class.getCanonicalName() + " must be set");
      }
      return new ImMessageSubcomponent(this);
    }

    @Override
    public void seedInstance(ImMessageFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  // The ImMessageFragment subcomponent.
  private final class ImMessageSubcomponent implements com.braletor.joy.controller.im_message.di.ImMessageFragmentModule.ImMessageFragmentSubcomponent {
    private ImMessageSubcomponent(ImMessageSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ImMessageFragment imMessageFragment) {
      injectImMessageFragment(imMessageFragment);
    }

    /**
     * Writes the event bus, the CurrentLocationProvider and the ad reward repository.
     */
    @CanIgnoreReturnValue
    private ImMessageFragment injectImMessageFragment(ImMessageFragment instance) {
      ImMessageFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      ImMessageFragment_MembersInjector.injectLocationProvider(instance, locationWidget.get());
      ImMessageFragment_MembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      return instance;
    }
  }

  // Builder for JoyChampionActivity.
  private final class JoyChampionActivitySubcomponentBuilder
      extends com.braletor.joy.controller.joy_champion.di.JoyChampionActivityModule.JoyChampionActivitySubcomponent.Builder {
    private JoyChampionActivity joyChampionActivity;

    @Override
    public com.braletor.joy.controller.joy_champion.di.JoyChampionActivityModule.JoyChampionActivitySubcomponent build() {
      if (joyChampionActivity == null) {
        throw new IllegalStateException(JoyChampionActivity.class.getCanonicalName() + " must be set");
      }
      return new JoyChampionActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(JoyChampionActivity activity) {
      this.joyChampionActivity = Preconditions.checkNotNull(activity);
    }
  }

  private final class JoyChampionActivitySubcomponentImpl
      implements com.braletor.joy.controller.joy_champion.di.JoyChampionActivityModule.JoyChampionActivitySubcomponent {
    private JoyChampionActivitySubcomponentImpl(JoyChampionActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(JoyChampionActivity joyChampionActivity) {
      injectJoyChampionActivity(joyChampionActivity);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private JoyChampionActivity injectJoyChampionActivity(JoyChampionActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      JoyChampionActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for JoyChampionFragment.
  private final class JoyChampionSubcomponentBuilder extends com.braletor.joy.controller.joy_champion.di.JoyChampionFragmentModule.JoyChampionFragmentSubcomponent.Builder {
    private JoyChampionFragment fragment;

    @Override
    public com.braletor.joy.controller.joy_champion.di.JoyChampionFragmentModule.JoyChampionFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(JoyChampionFragment.class.getCanonicalName() + " must be set");
      }
      return new JoyChampionSubcomponent(this);
    }

    @Override
    public void seedInstance(JoyChampionFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  // The JoyChampionFragment subcomponent.
  private final class JoyChampionSubcomponent implements com.braletor.joy.controller.joy_champion.di.JoyChampionFragmentModule.JoyChampionFragmentSubcomponent {
    private JoyChampionSubcomponent(JoyChampionSubcomponentBuilder builder) {
    }

    @Override
    public void inject(JoyChampionFragment joyChampionFragment) {
      injectJoyChampionFragment(joyChampionFragment);
    }

    /**
     * Writes the event bus and the ad reward repository.
     */
    @CanIgnoreReturnValue
    private JoyChampionFragment injectJoyChampionFragment(JoyChampionFragment instance) {
      JoyChampionFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      JoyChampionFragmentMembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      return instance;
    }
  }

  // Builder for SearchUserFragment under the AddFriendTab types.
  private final class AddFriendDialogSubcomponentBuilder extends com.braletor.joy.controller.add_friend.di.AddFriendTabModule.AddFriendTabSubcomponent.AddFriendTabSubcomponentBuilder {
    private SearchUserFragment fragment;

    @Override
    public com.braletor.joy.controller.add_friend.di.AddFriendTabModule.AddFriendTabSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(SearchUserFragment.class.getCanonicalName() + " must be set");
      }
      return new AddFriendDialogSubcomponent(this);
    }

    @Override
    public void seedInstance(SearchUserFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  // The SearchUserFragment subcomponent.
  private final class AddFriendDialogSubcomponent implements com.braletor.joy.controller.add_friend.di.AddFriendTabModule.AddFriendTabSubcomponent {
    private AddFriendDialogSubcomponent(AddFriendDialogSubcomponentBuilder builder) {
    }

    @Override
    public void inject(SearchUserFragment searchUserFragment) {
      injectSearchUserFragment(searchUserFragment);
    }

    /**
     * Only the event bus is written.
     */
    @CanIgnoreReturnValue
    private SearchUserFragment injectSearchUserFragment(SearchUserFragment instance) {
      SearchUserFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for TrainingActivity.
  private final class TrainingSubcomponentBuilder
      extends com.braletor.joy.controller.training.module.TrainingActivityModule.TrainingActivitySubcomponent.TrainingActivitySubcomponentBuilder {
    private TrainingActivity trainingActivity;

    @Override
    public com.braletor.joy.controller.training.module.TrainingActivityModule.TrainingActivitySubcomponent build() {
      if (trainingActivity == null) {
        throw new IllegalStateException(TrainingActivity.class.getCanonicalName() + " must be set");
      }
      return new TrainingSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TrainingActivity arg0) {
      this.trainingActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class TrainingSubcomponentImpl
      implements com.braletor.joy.controller.training.module.TrainingActivityModule.TrainingActivitySubcomponent {
    private TrainingSubcomponentImpl(TrainingSubcomponentBuilder builder) {}

    @Override
    public void inject(TrainingActivity arg0) {
      injectTraining(arg0);
    }

    /**
     * Writes the framework injectors, the event bus and the ad reward repository.
     */
    @CanIgnoreReturnValue
    private TrainingActivity injectTraining(TrainingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      TrainingActivityMembersInjector.injectEventBus(instance, eventBus.get());
      TrainingActivityMembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      return instance;
    }
  }

  // Builder for TrainingFragment, with its seed field named seedTraining.
  private final class TrainingSubcomponentBuilder2
      extends com.braletor.joy.controller.training.module.TrainingFragmentModule.TrainingFragmentSubcomponent.TrainingFragmentSubcomponentBuilder {
    private TrainingFragment seedTraining;

    @Override
    public com.braletor.joy.controller.training.module.TrainingFragmentModule.TrainingFragmentSubcomponent build() {
      if (seedTraining == null) {
        throw new IllegalStateException(TrainingFragment.class.getCanonicalName() + " must be set");
      }
      return new TrainingSubcomponentImpl2(this);
    }

    @Override
    public void seedInstance(TrainingFragment instance) {
      this.seedTraining = Preconditions.checkNotNull(instance);
    }
  }

  private final class TrainingSubcomponentImpl2
      implements com.braletor.joy.controller.training.module.TrainingFragmentModule.TrainingFragmentSubcomponent {
    private TrainingSubcomponentImpl2(TrainingSubcomponentBuilder2 builder) {}

    @Override
    public void inject(TrainingFragment fragment) {
      injectTraining(fragment);
    }

    /**
     * Only the event bus is written.
     */
    @CanIgnoreReturnValue
    private TrainingFragment injectTraining(TrainingFragment instance) {
      TrainingFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for CashMatchActivity.
  private final class CashMatchSubcomponentBuilder
      extends com.braletor.joy.controller.cash_match.di.CashMatchActivityModule.CashMatchActivitySubcomponent.Builder {
    private CashMatchActivity cashMatchActivity;

    @Override
    public com.braletor.joy.controller.cash_match.di.CashMatchActivityModule.CashMatchActivitySubcomponent build() {
      if (cashMatchActivity == null) {
        throw new IllegalStateException(CashMatchActivity.class.getCanonicalName() + " must be set");
      }
      return new CashMatchSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CashMatchActivity arg0) {
      this.cashMatchActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class CashMatchSubcomponentImpl
      implements com.braletor.joy.controller.cash_match.di.CashMatchActivityModule.CashMatchActivitySubcomponent {
    private CashMatchSubcomponentImpl(CashMatchSubcomponentBuilder builder) {}

    @Override
    public void inject(CashMatchActivity arg0) {
      injectCashMatch(arg0);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private CashMatchActivity injectCashMatch(CashMatchActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      CashMatchActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for CashMatchFragment despite the ProficientLockDialog types.
  private final class CashMatchSubcomponentBuilder2
      extends com.braletor.joy.controller.cash_match.di.ProficientLockDialogModule.ProficientLockDialogSubcomponent.Builder {
    private CashMatchFragment seedCashMatch;

    @Override
    public com.braletor.joy.controller.cash_match.di.ProficientLockDialogModule.ProficientLockDialogSubcomponent build() {
      if (seedCashMatch == null) {
        throw new IllegalStateException(CashMatchFragment.class.getCanonicalName() + " must be set");
      }
      return new CashMatchSubcomponentImpl2(this);
    }

    @Override
    public void seedInstance(CashMatchFragment instance) {
      this.seedCashMatch = Preconditions.checkNotNull(instance);
    }
  }

  // The CashMatchFragment subcomponent.
  private final class CashMatchSubcomponentImpl2
      implements com.braletor.joy.controller.cash_match.di.ProficientLockDialogModule.ProficientLockDialogSubcomponent {
    private CashMatchSubcomponentImpl2(CashMatchSubcomponentBuilder2 builder) {}

    @Override
    public void inject(CashMatchFragment fragment) {
      injectCashMatch(fragment);
    }

    /**
     * Writes five members: the event bus, Gson, the NetworkHelper, the CurrentLocationProvider and
     * the ad reward repository.
     */
    @CanIgnoreReturnValue
    private CashMatchFragment injectCashMatch(CashMatchFragment instance) {
      CashMatchFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      CashMatchFragmentMembersInjector.injectGson(instance, gson.get());
      CashMatchFragmentMembersInjector.injectNetworkHelper(instance, connectivityMonitor.get());
      CashMatchFragmentMembersInjector.injectLocationProvider(instance, locationWidget.get());
      CashMatchFragmentMembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      return instance;
    }
  }

  // Builder for ChampionshipActivity.
  private final class ChampionshipActivitySubcomponentBuilder
      extends com.braletor.joy.controller.championship.module.ChampionshipActivityModule.ChampionshipActivitySubcomponent.ChampionshipActivitySubcomponentBuilder {
    private ChampionshipActivity championshipActivity;

    @Override
    public com.braletor.joy.controller.championship.module.ChampionshipActivityModule.ChampionshipActivitySubcomponent build() {
      if (championshipActivity == null) {
        throw new IllegalStateException(ChampionshipActivity.class.getCanonicalName() + " must be set");
      }
      return new ChampionshipActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChampionshipActivity activity) {
      this.championshipActivity = Preconditions.checkNotNull(activity);
    }
  }

  private final class ChampionshipActivitySubcomponentImpl
      implements com.braletor.joy.controller.championship.module.ChampionshipActivityModule.ChampionshipActivitySubcomponent {
    private ChampionshipActivitySubcomponentImpl(ChampionshipActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ChampionshipActivity championshipActivity) {
      injectChampionshipActivity(championshipActivity);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private ChampionshipActivity injectChampionshipActivity(ChampionshipActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      ChampionshipActivity_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for ChampionshipFragment.
  private final class ChampionshipSubcomponentBuilder extends com.braletor.joy.controller.championship.module.FragmentModule.FragmentSubcomponent.FragmentSubcomponentBuilder {
    private ChampionshipFragment fragment;

    @Override
    public com.braletor.joy.controller.championship.module.FragmentModule.FragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(ChampionshipFragment.class.getCanonicalName() + " must be set");
      }
      return new ChampionshipSubcomponent(this);
    }

    @Override
    public void seedInstance(ChampionshipFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  // The ChampionshipFragment subcomponent.
  private final class ChampionshipSubcomponent implements com.braletor.joy.controller.championship.module.FragmentModule.FragmentSubcomponent {
    private ChampionshipSubcomponent(ChampionshipSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ChampionshipFragment championshipFragment) {
      injectChampionshipFragment(championshipFragment);
    }

    /**
     * Only the event bus is written.
     */
    @CanIgnoreReturnValue
    private ChampionshipFragment injectChampionshipFragment(ChampionshipFragment instance) {
      ChampionshipFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for JoyMatchActivity.
  private final class JoyMatchSubcomponentBuilder
      extends com.braletor.joy.controller.joy_match.di.JoyMatchActivityModule.JoyMatchActivitySubcomponent.Builder {
    private JoyMatchActivity joyMatchActivity;

    @Override
    public com.braletor.joy.controller.joy_match.di.JoyMatchActivityModule.JoyMatchActivitySubcomponent build() {
      if (joyMatchActivity == null) {
        throw new IllegalStateException(JoyMatchActivity.class.getCanonicalName() + " must be set");
      }
      return new JoyMatchSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(JoyMatchActivity arg0) {
      this.joyMatchActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class JoyMatchSubcomponentImpl
      implements com.braletor.joy.controller.joy_match.di.JoyMatchActivityModule.JoyMatchActivitySubcomponent {
    private JoyMatchSubcomponentImpl(JoyMatchSubcomponentBuilder builder) {}

    @Override
    public void inject(JoyMatchActivity arg0) {
      injectJoyMatch(arg0);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private JoyMatchActivity injectJoyMatch(JoyMatchActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      JoyMatchActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for JoyMatchFragment.
  private final class JoyMatchSubcomponentBuilder2
      extends com.braletor.joy.controller.joy_match.di.JoyMatchFragmentModule.JoyMatchFragmentSubcomponent.Builder {
    private JoyMatchFragment fragment;

    @Override
    public com.braletor.joy.controller.joy_match.di.JoyMatchFragmentModule.JoyMatchFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(JoyMatchFragment.class.getCanonicalName() + " must be set");
      }
      return new JoyMatchSubcomponentImpl2(this);
    }

    @Override
    public void seedInstance(JoyMatchFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  // The JoyMatchFragment subcomponent.
  private final class JoyMatchSubcomponentImpl2
      implements com.braletor.joy.controller.joy_match.di.JoyMatchFragmentModule.JoyMatchFragmentSubcomponent {
    private JoyMatchSubcomponentImpl2(JoyMatchSubcomponentBuilder2 builder) {}

    @Override
    public void inject(JoyMatchFragment fragment) {
      injectJoyMatch(fragment);
    }

    /**
     * Writes the event bus, the NetworkHelper and the ad reward repository.
     */
    @CanIgnoreReturnValue
    private JoyMatchFragment injectJoyMatch(JoyMatchFragment instance) {
      JoyMatchFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      // The NetworkHelper goes in through injectNetworkManager.
      JoyMatchFragmentMembersInjector.injectNetworkManager(instance, connectivityMonitor.get());
      JoyMatchFragmentMembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      return instance;
    }
  }

  // Builder for MultiFightResultFragment.
  private final class MultiFightResultSubcomponentBuilder extends com.braletor.joy.controller.multiplayer_contest.module.MultiFightResultFragmentModule.MultiFightResultFragmentSubcomponent.Builder {
    private MultiFightResultFragment fragment;

    @Override
    public com.braletor.joy.controller.multiplayer_contest.module.MultiFightResultFragmentModule.MultiFightResultFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(MultiFightResultFragment.class.getCanonicalName() + " must be set");
      }
      return new MultiFightResultSubcomponent(this);
    }

    @Override
    public void seedInstance(MultiFightResultFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  // The MultiFightResultFragment subcomponent.
  private final class MultiFightResultSubcomponent implements com.braletor.joy.controller.multiplayer_contest.module.MultiFightResultFragmentModule.MultiFightResultFragmentSubcomponent {
    private MultiFightResultSubcomponent(MultiFightResultSubcomponentBuilder builder) {
    }

    @Override
    public void inject(MultiFightResultFragment multiFightResultFragment) {
      injectMultiFightResultFragment(multiFightResultFragment);
    }

    /**
     * Only the event bus is written.
     */
    @CanIgnoreReturnValue
    private MultiFightResultFragment injectMultiFightResultFragment(
        MultiFightResultFragment instance) {
      MultiFightResultFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for MultiplayerContestActivity.
  private final class MultiplayerContestActivitySubcomponentBuilder
      extends com.braletor.joy.controller.multiplayer_contest.module.MultiplayerContestActivityModule.MultiplayerContestActivitySubcomponent.Builder {
    private MultiplayerContestActivity multiplayerContestActivity;

    @Override
    public com.braletor.joy.controller.multiplayer_contest.module.MultiplayerContestActivityModule.MultiplayerContestActivitySubcomponent build() {
      if (multiplayerContestActivity == null) {
        throw new IllegalStateException(MultiplayerContestActivity.class.getCanonicalName() + " must be set");
      }
      return new MultiplayerContestActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MultiplayerContestActivity activity) {
      this.multiplayerContestActivity = Preconditions.checkNotNull(activity);
    }
  }

  private final class MultiplayerContestActivitySubcomponentImpl
      implements com.braletor.joy.controller.multiplayer_contest.module.MultiplayerContestActivityModule.MultiplayerContestActivitySubcomponent {
    private MultiplayerContestActivitySubcomponentImpl(
        MultiplayerContestActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MultiplayerContestActivity multiplayerContestActivity) {
      injectMultiplayerContestActivity(multiplayerContestActivity);
    }

    /**
     * Writes the framework injectors, the event bus and the ad reward repository.
     */
    @CanIgnoreReturnValue
    private MultiplayerContestActivity injectMultiplayerContestActivity(
        MultiplayerContestActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      MultiplayerContestActivityMembersInjector.injectEventBus(instance, eventBus.get());
      MultiplayerContestActivityMembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      MultiplayerContestActivityMembersInjector.injectAdRewardRepository(
          instance, adRewardRepository.get());
      return instance;
    }
  }

  // Builder for MultiplayerContestFragment.
  private final class MultiplayerContestSubcomponentBuilder extends com.braletor.joy.controller.multiplayer_contest.module.MultiplayerContestFragmentModule.MultiplayerContestFragmentSubcomponent.Builder {
    private MultiplayerContestFragment fragment;

    @Override
    public com.braletor.joy.controller.multiplayer_contest.module.MultiplayerContestFragmentModule.MultiplayerContestFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(MultiplayerContestFragment.class.getCanonicalName() + " must be set");
      }
      return new MultiplayerContestSubcomponent(this);
    }

    @Override
    public void seedInstance(MultiplayerContestFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  // The MultiplayerContestFragment subcomponent.
  private final class MultiplayerContestSubcomponent implements com.braletor.joy.controller.multiplayer_contest.module.MultiplayerContestFragmentModule.MultiplayerContestFragmentSubcomponent {
    private MultiplayerContestSubcomponent(MultiplayerContestSubcomponentBuilder builder) {
    }

    @Override
    public void inject(MultiplayerContestFragment multiplayerContestFragment) {
      injectMultiplayerContestFragment(multiplayerContestFragment);
    }

    /**
     * Writes the event bus and the CurrentLocationProvider.
     */
    @CanIgnoreReturnValue
    private MultiplayerContestFragment injectMultiplayerContestFragment(
        MultiplayerContestFragment instance) {
      MultiplayerContestFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      MultiplayerContestFragment_MembersInjector.injectLocationProvider(instance, locationWidget.get());
      return instance;
    }
  }

  // Builder for QuizActivity.
  private final class QuizActivitySubcomponentBuilder
      extends com.braletor.joy.controller.quiz.di.QuizActivityModule.QuizActivitySubcomponent.QuizActivitySubcomponentBuilder {
    private QuizActivity quizActivity;

    @Override
    public com.braletor.joy.controller.quiz.di.QuizActivityModule.QuizActivitySubcomponent build() {
      if (quizActivity == null) {
        throw new IllegalStateException(QuizActivity.class.getCanonicalName() + " must be set");
      }
      return new QuizActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(QuizActivity activity) {
      this.quizActivity = Preconditions.checkNotNull(activity);
    }
  }

  private final class QuizActivitySubcomponentImpl
      implements com.braletor.joy.controller.quiz.di.QuizActivityModule.QuizActivitySubcomponent {
    private QuizActivitySubcomponentImpl(QuizActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(QuizActivity quizActivity) {
      injectQuizActivity(quizActivity);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private QuizActivity injectQuizActivity(QuizActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      QuizActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for QuizFragment.
  private final class QuizSubcomponentBuilder extends com.braletor.joy.controller.quiz.di.QuizFragmentModule.QuizFragmentSubcomponent.QuizFragmentSubcomponentBuilder {
    private QuizFragment fragment;

    @Override
    public com.braletor.joy.controller.quiz.di.QuizFragmentModule.QuizFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(QuizFragment.class.getCanonicalName() + " must be set");
      }
      return new QuizSubcomponent(this);
    }

    @Override
    public void seedInstance(QuizFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  // The QuizFragment subcomponent.
  private final class QuizSubcomponent implements com.braletor.joy.controller.quiz.di.QuizFragmentModule.QuizFragmentSubcomponent {
    private QuizSubcomponent(QuizSubcomponentBuilder builder) {
    }

    @Override
    public void inject(QuizFragment quizFragment) {
      injectQuizFragment(quizFragment);
    }

    /**
     * Only the event bus is written.
     */
    @CanIgnoreReturnValue
    private QuizFragment injectQuizFragment(QuizFragment instance) {
      QuizFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for QuizReadyFragment.
  private final class QuizReadySubcomponentBuilder extends com.braletor.joy.controller.quiz.di.QuizReadyFragmentModule.QuizReadyFragmentSubcomponent.QuizReadyFragmentSubcomponentBuilder {
    private QuizReadyFragment fragment;

    @Override
    public com.braletor.joy.controller.quiz.di.QuizReadyFragmentModule.QuizReadyFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(QuizReadyFragment.class.getCanonicalName() + " must be set");
      }
      return new QuizReadySubcomponent(this);
    }

    @Override
    public void seedInstance(QuizReadyFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  // The QuizReadyFragment subcomponent.
  private final class QuizReadySubcomponent implements com.braletor.joy.controller.quiz.di.QuizReadyFragmentModule.QuizReadyFragmentSubcomponent {
    private QuizReadySubcomponent(QuizReadySubcomponentBuilder builder) {
    }

    @Override
    public void inject(QuizReadyFragment quizReadyFragment) {
      injectQuizReadyFragment(quizReadyFragment);
    }

    @CanIgnoreReturnValue
    private QuizReadyFragment injectQuizReadyFragment(QuizReadyFragment instance) {
      QuizReadyFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      QuizReadyFragmentMembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      QuizReadyFragmentMembersInjector.injectLocationProvider(instance, locationWidget.get());
      // The ad reward repository is injected only into QuizReady, JoyChampion and ImMessage
      // fragments among those shown.
      // The location provider comes from the locationWidget field. QuizReady, HappyChallenge,
      // MultiplayerContest and ImMessage are the only fragments here that receive it.
      return instance;
    }
  }

  // Builder for QuizRunFragment.
  private final class QuizRunSubcomponentBuilder extends com.braletor.joy.controller.quiz.di.QuizRunFragmentModule.QuizRunFragmentSubcomponent.QuizRunFragmentSubcomponentBuilder {
    private QuizRunFragment fragment;

    @Override
    public com.braletor.joy.controller.quiz.di.QuizRunFragmentModule.QuizRunFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(QuizRunFragment.class.getCanonicalName() + " must be set");
      }
      return new QuizRunSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(QuizRunFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  // The QuizRunFragment subcomponent.
  private final class QuizRunSubcomponentImpl implements com.braletor.joy.controller.quiz.di.QuizRunFragmentModule.QuizRunFragmentSubcomponent {
    private QuizRunSubcomponentImpl(QuizRunSubcomponentBuilder builder) {

    }

    @Override
    public void inject(QuizRunFragment fragment) {
      injectQuizRunFragment(fragment);
    }

    /**
     * Writes the event bus and the ad reward repository.
     */
    @CanIgnoreReturnValue
    private QuizRunFragment injectQuizRunFragment(QuizRunFragment instance) {
      QuizRunFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      QuizRunFragmentMembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      return instance;
    }
  }

  // Builder for QuizTrainingFragment.
  private final class QuizTrainingSubcomponentBuilder extends com.braletor.joy.controller.quiz.di.QuizTrainingFragmentModule.QuizTrainingFragmentSubcomponent.QuizTrainingFragmentSubcomponentBuilder {
    private QuizTrainingFragment fragment;

    @Override
    public com.braletor.joy.controller.quiz.di.QuizTrainingFragmentModule.QuizTrainingFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(QuizTrainingFragment.class.getCanonicalName() + " must be set");
      }
      return new QuizTrainingSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(QuizTrainingFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  // The QuizTrainingFragment subcomponent.
  private final class QuizTrainingSubcomponentImpl implements com.braletor.joy.controller.quiz.di.QuizTrainingFragmentModule.QuizTrainingFragmentSubcomponent {
    private QuizTrainingSubcomponentImpl(QuizTrainingSubcomponentBuilder builder) {

    }

    @Override
    public void inject(QuizTrainingFragment fragment) {
      injectQuizTrainingFragment(fragment);
    }

    /**
     * Writes the ad reward repository, then the event bus.
     */
    @CanIgnoreReturnValue
    private QuizTrainingFragment injectQuizTrainingFragment(QuizTrainingFragment instance) {
      QuizTrainingFragmentMembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      QuizTrainingFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for ReviveCardDialog.
  private final class ReviveCardSubcomponentBuilder extends com.braletor.joy.controller.quiz.di.ReviveCardDialogModule.ReviveCardDialogSubcomponent.ReviveCardDialogSubcomponentBuilder {
    private ReviveCardDialog dialog;

    @Override
    public com.braletor.joy.controller.quiz.di.ReviveCardDialogModule.ReviveCardDialogSubcomponent build() {
      if (dialog == null) {
        throw new IllegalStateException(ReviveCardDialog.class.getCanonicalName() + " must be set");
      }
      return new ReviveCardSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReviveCardDialog dialog) {
      this.dialog = Preconditions.checkNotNull(dialog);
    }
  }

  // The ReviveCardDialog subcomponent.
  private final class ReviveCardSubcomponentImpl implements com.braletor.joy.controller.quiz.di.ReviveCardDialogModule.ReviveCardDialogSubcomponent {
    private ReviveCardSubcomponentImpl(ReviveCardSubcomponentBuilder builder) {

    }

    // The dialog has no injected members.
    @Override
    public void inject(ReviveCardDialog dialog) {}
  }

  // Builder for SelectContestActivity.
  private final class SelectContestActivitySubcomponentBuilder
      extends com.braletor.joy.controller.select_contest.di.SelectContestModule.SelectContestSubcomponent.Builder {
    private SelectContestActivity selectContestActivity;

    @Override
    public com.braletor.joy.controller.select_contest.di.SelectContestModule.SelectContestSubcomponent build() {
      if (selectContestActivity == null) {
        throw new IllegalStateException(SelectContestActivity.class.getCanonicalName() + " must be set");
      }
      return new SelectContestActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SelectContestActivity activity) {
      this.selectContestActivity = Preconditions.checkNotNull(activity);
    }
  }

  // The SelectContestActivity subcomponent.
  private final class SelectContestActivitySubcomponentImpl
      implements com.braletor.joy.controller.select_contest.di.SelectContestModule.SelectContestSubcomponent {
    private SelectContestActivitySubcomponentImpl(SelectContestActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SelectContestActivity selectContestActivity) {
      injectSelectContestActivity(selectContestActivity);
    }

    /**
     * Writes the framework injectors, the event bus, the CurrentLocationProvider and the ad reward
     * repository.
     */
    @CanIgnoreReturnValue
    private SelectContestActivity injectSelectContestActivity(SelectContestActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      SelectContestActivityMembersInjector.injectEventBus(instance, eventBus.get());
      // injectLocationHelper receives the CurrentLocationProvider from locationWidget, not the
      // LocationRepository held in the locationHelper field.
      SelectContestActivityMembersInjector.injectLocationHelper(instance, locationWidget.get());
      SelectContestActivityMembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      SelectContestActivityMembersInjector.injectAdRewardRepository(
          instance, adRewardRepository.get());
      return instance;
    }
  }

  // Subcomponent for GameVoiceFragment; its class is declared before its builder.
  private final class GameVoiceSubcomponentImpl
      implements GameVoiceFragmentModule.GameVoiceFragmentSubcomponent {
    private GameVoiceSubcomponentImpl(GameVoiceSubcomponentBuilder builder) {}

    @Override
    public void inject(GameVoiceFragment fragment) {
      injectGameVoice(fragment);
    }

    /**
     * Only the event bus is written.
     */
    @CanIgnoreReturnValue
    private GameVoiceFragment injectGameVoice(GameVoiceFragment instance) {
      // AppComponentImpl.this names the outer field explicitly; no inner field shadows it.
      GameVoiceFragmentInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      return instance;
    }
  }

  // Builder for GameVoiceFragment, with its seed field named seedGameVoice.
  private final class GameVoiceSubcomponentBuilder
      extends GameVoiceFragmentModule.GameVoiceFragmentSubcomponent.Builder {
    private GameVoiceFragment seedGameVoice;

    @Override
    public GameVoiceFragmentModule.GameVoiceFragmentSubcomponent build() {
      if (seedGameVoice == null) {
        throw new IllegalStateException(GameVoiceFragment.class.getCanonicalName() + " must be set");
      }
      return new GameVoiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GameVoiceFragment instance) {
      this.seedGameVoice = Preconditions.checkNotNull(instance);
    }
  }

  // Subcomponent for PlayGameFragment.
  private final class PlayGameSubcomponentImpl
      implements PlayGameFragmentModule.PlayGameFragmentSubcomponent {
    private PlayGameSubcomponentImpl(PlayGameSubcomponentBuilder builder) {}

    @Override
    public void inject(PlayGameFragment fragment) {
      injectPlayGame(fragment);
    }

    /**
     * Writes the event bus, Gson, the ad reward repository and the EnergyCycleWindow.
     */
    @CanIgnoreReturnValue
    private PlayGameFragment injectPlayGame(PlayGameFragment instance) {
      PlayGameFragmentInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      PlayGameFragmentInjector.injectGson(instance, AppComponentImpl.this.gson.get());
      PlayGameFragmentInjector.injectAdRewardRepository(instance, AppComponentImpl.this.adRewardRepository.get());
      // The EnergyCycleWindow goes in through injectGameLoadingController.
      PlayGameFragmentInjector.injectGameLoadingController(instance, AppComponentImpl.this.overlayWidget.get());
      return instance;
    }
  }

  // Builder for PlayGameFragment.
  private final class PlayGameSubcomponentBuilder
      extends PlayGameFragmentModule.PlayGameFragmentSubcomponent.Builder {
    private PlayGameFragment seedPlayGame;

    @Override
    public PlayGameFragmentModule.PlayGameFragmentSubcomponent build() {
      if (seedPlayGame == null) {
        throw new IllegalStateException(PlayGameFragment.class.getCanonicalName() + " must be set");
      }
      return new PlayGameSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PlayGameFragment instance) {
      this.seedPlayGame = Preconditions.checkNotNull(instance);
    }
  }

  // Subcomponent for ContestPrivilegeDialog.
  private final class ContestPrivilegeSubcomponentImpl
      implements ContestPrivilegeModule.ContestPrivilegeSubcomponent {
    private ContestPrivilegeSubcomponentImpl(ContestPrivilegeDialogSubcomponentBuilder builder) {}

    @Override
    public void inject(ContestPrivilegeDialog dialog) {
      injectContestPrivilege(dialog);
    }

    /**
     * Only the event bus is written.
     */
    @CanIgnoreReturnValue
    private ContestPrivilegeDialog injectContestPrivilege(ContestPrivilegeDialog instance) {
      ContestPrivilegeDialogInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      return instance;
    }
  }

  // Builder for ContestPrivilegeDialog.
  private final class ContestPrivilegeDialogSubcomponentBuilder
      extends ContestPrivilegeModule.ContestPrivilegeSubcomponent.Builder {
    private ContestPrivilegeDialog contestPrivilegeDialogSeed;

    @Override
    public ContestPrivilegeModule.ContestPrivilegeSubcomponent build() {
      if (contestPrivilegeDialogSeed == null) {
        throw new IllegalStateException(ContestPrivilegeDialog.class.getCanonicalName() + " must be set");
      }
      return new ContestPrivilegeSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ContestPrivilegeDialog instance) {
      this.contestPrivilegeDialogSeed = Preconditions.checkNotNull(instance);
    }
  }

  // Subcomponent for GamePlayFragment.
  private final class GamePlaySubcomponentImpl
      implements GamePlayModule.GamePlaySubcomponent {
    private GamePlaySubcomponentImpl(GamePlaySubcomponentBuilder builder) {}

    @Override
    public void inject(GamePlayFragment fragment) {
      injectGamePlay(fragment);
    }

    /**
     * Writes the event bus, the GameDownloader and the EnergyCycleWindow.
     */
    @CanIgnoreReturnValue
    private GamePlayFragment injectGamePlay(GamePlayFragment instance) {
      GamePlayFragmentInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      // The GameDownloader goes in through injectGameHelper.
      GamePlayFragmentInjector.injectGameHelper(instance, AppComponentImpl.this.appUtils.get());
      GamePlayFragmentInjector.injectCustomWidget(instance, AppComponentImpl.this.overlayWidget.get());
      return instance;
    }
  }

  // Builder for GamePlayFragment.
  private final class GamePlaySubcomponentBuilder
      extends GamePlayModule.GamePlaySubcomponent.Builder {
    private GamePlayFragment seedGamePlay;

    @Override
    public GamePlayModule.GamePlaySubcomponent build() {
      if (seedGamePlay == null) {
        throw new IllegalStateException(GamePlayFragment.class.getCanonicalName() + " must be set");
      }
      return new GamePlaySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GamePlayFragment instance) {
      this.seedGamePlay = Preconditions.checkNotNull(instance);
    }
  }

  // Subcomponent for GameResultFragment.
  private final class GameResultSubcomponentImpl
      implements GameResultModule.GameResultSubcomponent {
    private GameResultSubcomponentImpl(GameResultSubcomponentBuilder builder) {}

    @Override
    public void inject(GameResultFragment fragment) {
      injectGameResult(fragment);
    }

    /**
     * Only the event bus is written.
     */
    @CanIgnoreReturnValue
    private GameResultFragment injectGameResult(GameResultFragment instance) {
      GameResultFragmentInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      return instance;
    }
  }

  // Builder for GameResultFragment.
  private final class GameResultSubcomponentBuilder
      extends GameResultModule.GameResultSubcomponent.Builder {
    private GameResultFragment seedGameResult;

    @Override
    public GameResultModule.GameResultSubcomponent build() {
      if (seedGameResult == null) {
        throw new IllegalStateException(GameResultFragment.class.getCanonicalName() + " must be set");
      }
      return new GameResultSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GameResultFragment instance) {
      this.seedGameResult = Preconditions.checkNotNull(instance);
    }
  }

  // Subcomponent for MatchingFragment.
  private final class MatchingSubcomponentImpl
      implements MatchingFragmentModule.MatchingFragmentSubcomponent {
    private MatchingSubcomponentImpl(MatchingSubcomponentBuilder builder) {}

    @Override
    public void inject(MatchingFragment fragment) {
      injectMatching(fragment);
    }

    /**
     * Only the event bus is written.
     */
    @CanIgnoreReturnValue
    private MatchingFragment injectMatching(MatchingFragment instance) {
      MatchingFragmentInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      return instance;
    }
  }

  // Builder for MatchingFragment.
  private final class MatchingSubcomponentBuilder
      extends MatchingFragmentModule.MatchingFragmentSubcomponent.Builder {
    private MatchingFragment seedMatching;

    @Override
    public MatchingFragmentModule.MatchingFragmentSubcomponent build() {
      if (seedMatching == null) {
        throw new IllegalStateException(MatchingFragment.class.getCanonicalName() + " must be set");
      }
      return new MatchingSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MatchingFragment instance) {
      this.seedMatching = Preconditions.checkNotNull(instance);
    }
  }

  // Subcomponent for MatchFragment.
  private final class MatchSubcomponentImpl
      implements MatchFragmentModule.MatchFragmentSubcomponent {
    private MatchSubcomponentImpl(MatchSubcomponentBuilder builder) {}

    @Override
    public void inject(MatchFragment fragment) {
      injectMatch(fragment);
    }

    /**
     * Writes the event bus and Gson.
     */
    @CanIgnoreReturnValue
    private MatchFragment injectMatch(MatchFragment instance) {
      MatchFragmentInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      MatchFragmentInjector.injectGson(instance, AppComponentImpl.this.gson.get());
      return instance;
    }
  }

  // Builder for MatchFragment.
  private final class MatchSubcomponentBuilder
      extends MatchFragmentModule.MatchFragmentSubcomponent.Builder {
    private MatchFragment seedMatch;

    @Override
    public MatchFragmentModule.MatchFragmentSubcomponent build() {
      if (seedMatch == null) {
        throw new IllegalStateException(MatchFragment.class.getCanonicalName() + " must be set");
      }
      return new MatchSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MatchFragment instance) {
      this.seedMatch = Preconditions.checkNotNull(instance);
    }
  }

  // Builder for PlayGameActivity.
  private final class PlayGameActivitySubcomponentBuilder
      extends PlayGameActivitySubcomponent.Builder {
    private PlayGameActivity playGameActivity;

    @Override
    public PlayGameActivitySubcomponent build() {
      if (playGameActivity == null) {
        throw new IllegalStateException(PlayGameActivity.class.getCanonicalName() + " must be set");
      }
      return new PlayGameActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PlayGameActivity activity) {
      this.playGameActivity = Preconditions.checkNotNull(activity);
    }
  }

  // The PlayGameActivity subcomponent.
  private final class PlayGameActivitySubcomponentImpl
      implements PlayGameActivitySubcomponent {
    private PlayGameActivitySubcomponentImpl(PlayGameActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PlayGameActivity playGameActivity) {
      injectPlayGameActivity(playGameActivity);
    }

    /**
     * Writes the framework injectors and the event bus.
     */
    @CanIgnoreReturnValue
    private PlayGameActivity injectPlayGameActivity(PlayGameActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      PlayGameActivity_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  // Builder for MatchActivity.
  private final class MatchActivitySubcomponentBuilder
      extends MatchActivitySubcomponent.Builder {
    private MatchActivity matchActivity;

    @Override
    public MatchActivitySubcomponent build() {
      if (matchActivity == null) {
        throw new IllegalStateException(MatchActivity.class.getCanonicalName() + " must be set");
      }
      return new MatchActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MatchActivity activity) {
      this.matchActivity = Preconditions.checkNotNull(activity);
    }
  }

  // The MatchActivity subcomponent.
  private final class MatchActivitySubcomponentImpl
      implements MatchActivitySubcomponent {
    private MatchActivitySubcomponentImpl(MatchActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MatchActivity matchActivity) {
      injectMatchActivity(matchActivity);
    }

    /**
     * Writes the framework injectors, the event bus and the ad reward repository.
     */
    @CanIgnoreReturnValue
    private MatchActivity injectMatchActivity(MatchActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      MatchActivityMembersInjector.injectEventBus(instance, eventBus.get());
      MatchActivityMembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      return instance;
    }
  }


  // Subcomponent for TopNotifyFragment.
  private final class TopNotifySubcomponentImpl
      implements TopNotifyModule.TopNotifyFragmentSubcomponent {
    private TopNotifySubcomponentImpl(TopNotifySubcomponentBuilder builder) {}

    @Override
    public void inject(TopNotifyFragment fragment) {
      injectTopNotify(fragment);
    }

    /**
     * Writes the CurrentLocationProvider, then the event bus.
     */
    @CanIgnoreReturnValue
    private TopNotifyFragment injectTopNotify(TopNotifyFragment instance) {
      // injectLocationHelper receives the CurrentLocationProvider from locationWidget, not the
      // LocationRepository.
      TopNotifyFragmentMembersInjector.injectLocationHelper(instance, AppComponentImpl.this.locationWidget.get());
      TopNotifyFragmentMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      return instance;
    }
  }

  // Builder for TopNotifyFragment.
  private final class TopNotifySubcomponentBuilder
      extends TopNotifyModule.TopNotifyFragmentSubcomponent.TopNotifyFragmentSubcomponentBuilder {
    private TopNotifyFragment seedTopNotify;

    @Override
    public TopNotifyModule.TopNotifyFragmentSubcomponent build() {
      if (seedTopNotify == null) {
        throw new IllegalStateException(TopNotifyFragment.class.getCanonicalName() + " must be set");
      }
      return new TopNotifySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TopNotifyFragment instance) {
      this.seedTopNotify = Preconditions.checkNotNull(instance);
    }
  }

  // Builder for MyFirebaseMessagingService.
  private final class MyFirebaseMessagingServiceSubcomponentBuilder
      extends FirebaseServiceSubcomponent.FirebaseServiceSubcomponentBuilder {
    private MyFirebaseMessagingService firebaseService;

    @Override
    public FirebaseServiceSubcomponent build() {
      if (firebaseService == null) {
        throw new IllegalStateException(MyFirebaseMessagingService.class.getCanonicalName() + " must be set");
      }
      return new MyFirebaseMessagingServiceSubcomponentImpl(this);
    }

    /**
     * The parameter name stub is used as declared.
     */
    @Override
    public void seedInstance(MyFirebaseMessagingService stub) {
      this.firebaseService = Preconditions.checkNotNull(stub);
    }
  }

  // The MyFirebaseMessagingService subcomponent.
  private final class MyFirebaseMessagingServiceSubcomponentImpl
      implements FirebaseServiceSubcomponent {
    private MyFirebaseMessagingServiceSubcomponentImpl(
        MyFirebaseMessagingServiceSubcomponentBuilder builder) {}

    @Override
    public void inject(MyFirebaseMessagingService myFirebaseMessagingService) {
      injectMyFirebaseMessagingService(myFirebaseMessagingService);
    }

    /**
     * Writes the event bus, Gson, the UserRepository, a TaskApi and the IMManager.
     */
    @CanIgnoreReturnValue
    private MyFirebaseMessagingService injectMyFirebaseMessagingService(
        MyFirebaseMessagingService instance) {
      MyFirebaseMessagingServiceMembersInjector.injectEventBus(instance, eventBus.get());
      MyFirebaseMessagingServiceMembersInjector.injectGson(instance, gson.get());
      MyFirebaseMessagingServiceMembersInjector.injectUserRepository(instance, userRepository.get());
      // taskApi() makes a new TaskApi for each injection.
      MyFirebaseMessagingServiceMembersInjector.injectTaskApi(instance, taskApi());
      MyFirebaseMessagingServiceMembersInjector.injectImManager(instance, imClient.get());
      return instance;
    }
  }

  // Collects the modules for AppComponentImpl. Only AppContextModule and AppModule have setters,
  // so build default-creates the other 23 module fields.
  public static final class AppComponentBuilder {
    /**
     * The EventBusModule, kept in a field named appModule.
     */
    private EventBusModule appModule;

    private com.evlaza.common.di.module.NetworkModule commonDiModule;

    /**
     * The required AppContextModule.
     */
    private AppContextModule appDependency;

    /**
     * The required AppModule.
     */
    private AppModule configDependency;

    private ModelConfigModule modelConfigModule;

    private InviteApiModule inviteApiModule;

    private CommonApiModule commonApiModule;

    private CashApiModule cashApiModule;

    private JoyApiModule joyApiModule;

    private MessageApiModule messageApiModule;

    private GameApiModule gameApiModule;

    private ModelDatabaseModule modelDatabaseModule;

    private UserInfoModule userInfoModule;

    /**
     * Also copied into the component for taskApi().
     */
    private TaskApiModule taskApiModule;

    private TokenApiModule tokenApiModule;

    private CardBalanceApiModule cardBalanceApiModule;

    private JoyFightsApiModule joyFightsApiModule;

    private CashFightsApiModule cashFightsApiModule;

    private ContestApiModule contestApiModule;

    private AdRewardApiModule adRewardApiModule;

    private MultiMediaApiModule multiMediaApiModule;

    private MultiFightApiModule multiFightApiModule;

    private ChampionshipApiModule championshipApiModule;

    private QuizApiModule quizApiModule;

    private GeocodingApiModule geocodingApiModule;

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private AppComponentBuilder() {
    }

    /**
     * Fills in defaults, checks the two required modules, then builds the component. Calling it
     * twice gives two components with separate caches but the same module objects.
     */
    public AppComponent build() {
      // Null means not set; a default EventBusModule is created.
      if (appModule == null) {
        this.appModule = new EventBusModule();
      }
      if (commonDiModule == null) {
        this.commonDiModule = new com.evlaza.common.di.module.NetworkModule();
      }
      // No default here: build throws IllegalStateException naming AppContextModule.
      if (appDependency == null) {
        throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
      }
      // No default here: build throws IllegalStateException naming AppModule.
      if (configDependency == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (modelConfigModule == null) {
        this.modelConfigModule = new ModelConfigModule();
      }
      if (inviteApiModule == null) {
        this.inviteApiModule = new InviteApiModule();
      }
      if (commonApiModule == null) {
        this.commonApiModule = new CommonApiModule();
      }
      if (cashApiModule == null) {
        this.cashApiModule = new CashApiModule();
      }
      if (joyApiModule == null) {
        this.joyApiModule = new JoyApiModule();
      }
      if (messageApiModule == null) {
        this.messageApiModule = new MessageApiModule();
      }
      if (gameApiModule == null) {
        this.gameApiModule = new GameApiModule();
      }
      if (modelDatabaseModule == null) {
        this.modelDatabaseModule = new ModelDatabaseModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      // The TaskApiModule default, which the component copies.
      if (taskApiModule == null) {
        this.taskApiModule = new TaskApiModule();
      }
      if (tokenApiModule == null) {
        this.tokenApiModule = new TokenApiModule();
      }
      if (cardBalanceApiModule == null) {
        this.cardBalanceApiModule = new CardBalanceApiModule();
      }
      if (joyFightsApiModule == null) {
        this.joyFightsApiModule = new JoyFightsApiModule();
      }
      if (cashFightsApiModule == null) {
        this.cashFightsApiModule = new CashFightsApiModule();
      }
      if (contestApiModule == null) {
        this.contestApiModule = new ContestApiModule();
      }
      if (adRewardApiModule == null) {
        this.adRewardApiModule = new AdRewardApiModule();
      }
      if (multiMediaApiModule == null) {
        this.multiMediaApiModule = new MultiMediaApiModule();
      }
      if (multiFightApiModule == null) {
        this.multiFightApiModule = new MultiFightApiModule();
      }
      if (championshipApiModule == null) {
        this.championshipApiModule = new ChampionshipApiModule();
      }
      if (quizApiModule == null) {
        this.quizApiModule = new QuizApiModule();
      }
      if (geocodingApiModule == null) {
        this.geocodingApiModule = new GeocodingApiModule();
      }
      // All 25 module fields are non-null at this point.
      return new AppComponentImpl(this);
    }

    /**
     * Rejects null with NullPointerException and returns this for chaining.
     */
    public AppComponentBuilder setAppDependency(AppContextModule appContextModule) {
      this.appDependency = Preconditions.checkNotNull(appContextModule);
      return this;
    }

    /**
     * Rejects null with NullPointerException and returns this for chaining.
     */
    public AppComponentBuilder setConfigDependency(AppModule configModule) {
      this.configDependency = Preconditions.checkNotNull(configModule);
      return this;
    }
  }
}
