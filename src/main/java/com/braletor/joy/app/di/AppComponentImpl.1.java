import android.app.Activity;
import android.app.Fragment;
import android.arch.lifecycle.ViewModel;
import android.content.BroadcastReceiver;
import android.content.Context;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.braletor.joy.controller.add_friend.AddFriendActivity;
import com.braletor.joy.controller.add_friend.di.AddFriendActivityModule.AddFriendActivitySubcomponent;
import com.braletor.joy.controller.add_friend.di.AddFriendFragmentModule.AddFriendFragmentSubcomponent;
import com.braletor.joy.controller.add_friend.di.AddFriendTabFragmentModule.AddFriendTabFragmentSubcomponent;
import com.braletor.joy.controller.add_friend.events.AddFriendFragment;
import com.braletor.joy.controller.add_friend.events.AddFriendFragment_MembersInjector;
import com.braletor.joy.controller.add_friend.viewmodel.AddFriendViewModelFactory;
import com.braletor.joy.controller.cash_match.CashMatchActivity;
import com.braletor.joy.controller.cash_match.di.CashMatchActivityModule.CashMatchActivitySubcomponent;
import com.braletor.joy.controller.cash_match.di.CashMatchFragmentModule.CashMatchFragmentSubcomponent;
import com.braletor.joy.controller.cash_match.viewmodel.CashMatchViewModelFactory;
import com.braletor.joy.controller.championship.ChampionshipActivity;
import com.braletor.joy.controller.championship.module.ChampionshipActivityModule.ChampionshipActivitySubcomponent;
import com.braletor.joy.controller.championship.di.ChampionshipFragmentModule.ChampionshipFragmentSubcomponent;
import com.braletor.joy.controller.championship.viewmodel.ChampionshipViewModel_Factory;
import com.braletor.joy.controller.contacts.ContactsActivity;
import com.braletor.joy.controller.contacts.module.ContactsActivityModule.ContactsActivitySubcomponent;
import com.braletor.joy.controller.contacts.module.ContactsFragmentModule.ContactsFragmentSubcomponent;
import com.braletor.joy.controller.contacts.fragment.ContactsFragment;
import com.braletor.joy.controller.contacts.fragment.ContactsFragment_MembersInjector;
import com.braletor.joy.controller.contacts.viewmodel.ContactsViewModelFactory;
import com.braletor.joy.controller.edit_profile.EditProfileActivity;
import com.braletor.joy.controller.edit_profile.di.EditProfileActivityModule.EditProfileActivitySubcomponent;
import com.braletor.joy.controller.edit_profile.di.EditProfileFragmentModule.EditProfileFragmentSubcomponent;
import com.braletor.joy.controller.edit_profile.fragment.EditProfileFragment;
import com.braletor.joy.controller.edit_profile.fragment.EditProfileFragment_MembersInjector;
import com.braletor.joy.controller.edit_profile.viewmodel.EditProfileViewModel_Factory;
import com.braletor.joy.controller.facebook.FacebookActivity;
import com.braletor.joy.controller.facebook.di.FacebookActivityModule.FacebookActivitySubcomponent;
import com.braletor.joy.controller.facebook.di.FacebookFragmentModule.FacebookFragmentSubcomponent;
import com.braletor.joy.controller.facebook.viewmodel.FacebookViewModel_Factory;
import com.braletor.joy.controller.friends.FriendsActivity;
import com.braletor.joy.controller.friends.di.FriendPagerFragmentModule.FriendPagerFragmentSubcomponent;
import com.braletor.joy.controller.friends.di.FriendsActivityModule.FriendsActivitySubcomponent;
import com.braletor.joy.controller.friends.di.FriendsFragmentModule.FriendsFragmentSubcomponent;
import com.braletor.joy.controller.friends.viewmodel.FriendsViewModelFactory;
import com.braletor.joy.controller.god_view.GodViewActivity;
import com.braletor.joy.controller.god_view.di.GodViewActivityModule.GodViewActivitySubcomponent;
import com.braletor.joy.controller.god_view.di.GodViewFragmentModule.GodViewFragmentSubcomponent;
import com.braletor.joy.controller.god_view.di.GodViewSecondFragmentModule.GodViewSecondFragmentSubcomponent;
import com.braletor.joy.controller.god_view.viewmodel.GodViewViewModel_Factory;
import com.braletor.joy.controller.happy_challenge.HappyChallengeActivity;
import com.braletor.joy.controller.happy_challenge.injection.HappyChallengeActivityModule.HappyChallengeActivitySubcomponent;
import com.braletor.joy.controller.happy_challenge.injection.HappyChallengeFragmentModule.HappyChallengeFragmentSubcomponent;
import com.braletor.joy.controller.happy_challenge.injection.HappyChallengeProcessFragmentModule.HappyChallengeProcessFragmentSubcomponent;
import com.braletor.joy.controller.happy_challenge.viewmodel.HappyChallengeViewModelFactory;
import com.braletor.joy.controller.im_message.ImMessageActivity;
import com.braletor.joy.controller.im_message.di.ImMessageActivityModule.ImMessageActivitySubcomponent;
import com.braletor.joy.controller.im_message.di.ImMessageFragmentModule.ImMessageFragmentSubcomponent;
import com.braletor.joy.controller.im_message.viewmodel.ImMessageViewModel_Factory;
import com.braletor.joy.controller.invite.InviteActivity;
import com.braletor.joy.controller.invite.di.InviteActivityModule.InviteActivitySubcomponent;
import com.braletor.joy.controller.invite.di.InviteCodeFragmentModule.InviteCodeFragmentSubcomponent;
import com.braletor.joy.controller.invite.viewmodel.InviteViewModel_Factory;
import com.braletor.joy.controller.joy_champion.JoyChampionActivity;
import com.braletor.joy.controller.joy_champion.di.JoyChampionActivityModule.JoyChampionActivitySubcomponent;
import com.braletor.joy.controller.joy_champion.di.JoyChampionFragmentModule.JoyChampionFragmentSubcomponent;
import com.braletor.joy.controller.joy_champion.viewmodel.JoyChampionViewModelFactory;
import com.braletor.joy.controller.joy_match.JoyMatchActivity;
import com.braletor.joy.controller.joy_match.di.JoyMatchActivityModule.JoyMatchActivitySubcomponent;
import com.braletor.joy.controller.joy_match.di.JoyMatchFragmentModule.JoyMatchFragmentSubcomponent;
import com.braletor.joy.controller.joy_match.viewmodel.JoyMatchViewModelFactory;
import com.braletor.joy.controller.location_select.LocationSelectActivity;
import com.braletor.joy.controller.location_select.di.LocationSelectActivityModule.LocationSelectActivitySubcomponent;
import com.braletor.joy.controller.location_select.di.LocationSelectFragmentModule.LocationSelectFragmentSubcomponent;
import com.braletor.joy.controller.location_select.viewmodel.LocationSelectViewModelFactory;
import com.braletor.joy.controller.login.LoginActivity;
import com.braletor.joy.controller.login.di.AccountKitFragmentModule.AccountKitFragmentSubcomponent;
import com.braletor.joy.controller.login.di.LoginActivityModule.LoginActivitySubcomponent;
import com.braletor.joy.controller.login.di.LoginCodeFragmentModule.LoginCodeFragmentSubcomponent;
import com.braletor.joy.controller.login.di.LoginFacebookFragmentModule.LoginFacebookFragmentSubcomponent;
import com.braletor.joy.controller.login.di.LoginFragmentModule.LoginFragmentSubcomponent;
import com.braletor.joy.controller.login.di.LoginInputFragmentModule.LoginInputFragmentSubcomponent;
import com.braletor.joy.controller.login.viewmodel.LoginViewModelFactory;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.controller.main.di.CashConvertDialogModule.CashConvertDialogSubcomponent;
import com.braletor.joy.controller.main.di.EnergyCircleDialogModule.EnergyCircleDialogSubcomponent;
import com.braletor.joy.controller.main.di.HomeFragmentModule.HomeFragmentSubcomponent;
import com.braletor.joy.controller.main.di.MainActivityModule.MainActivitySubcomponent;
import com.braletor.joy.controller.main.di.MainChatFragmentModule.MainChatFragmentSubcomponent;
import com.braletor.joy.controller.main.di.MainDetailFragmentModule.MainDetailFragmentSubcomponent;
import com.braletor.joy.controller.main.di.MainListFragmentModule.MainListFragmentSubcomponent;
import com.braletor.joy.controller.main.di.MainPageFragmentModule.MainPageFragmentSubcomponent;
import com.braletor.joy.controller.main.di.MainPanelFragmentModule.MainPanelFragmentSubcomponent;
import com.braletor.joy.controller.main.di.MainTabFragmentModule.MainTabFragmentSubcomponent;
import com.braletor.joy.controller.main.fragment.EnergyCircleDialog;
import com.braletor.joy.controller.main.viewmodel.ChatViewModelFactory;
import com.braletor.joy.controller.main.viewmodel.MainViewModelFactory;
import com.braletor.joy.controller.match.MatchActivity;
import com.braletor.joy.controller.match.injection.ContestPrivilegeModule.ContestPrivilegeSubcomponent;
import com.braletor.joy.controller.match.di.GamePlayFragmentModule.GamePlayFragmentSubcomponent;
import com.braletor.joy.controller.match.di.GameResultFragmentModule.GameResultFragmentSubcomponent;
import com.braletor.joy.controller.match.injection.MatchActivityModule.MatchActivitySubcomponent;
import com.braletor.joy.controller.match.injection.MatchFragmentModule.MatchFragmentSubcomponent;
import com.braletor.joy.controller.match.injection.MatchingFragmentModule.MatchingFragmentSubcomponent;
import com.braletor.joy.controller.match.fragment.ContestPrivilegeDialog;
import com.braletor.joy.controller.match.fragment.ContestPrivilegeDialog_MembersInjector;
import com.braletor.joy.controller.match.viewmodel.MatchViewModelFactory;
import com.braletor.joy.controller.multiplayer_contest.MultiplayerContestActivity;
import com.braletor.joy.controller.multiplayer_contest.di.MultiFightResultFragmentModule.MultiFightResultFragmentSubcomponent;
import com.braletor.joy.controller.multiplayer_contest.di.MultiplayerContestActivityModule.MultiplayerContestActivitySubcomponent;
import com.braletor.joy.controller.multiplayer_contest.di.MultiplayerContestFragmentModule.MultiplayerContestFragmentSubcomponent;
import com.braletor.joy.controller.multiplayer_contest.viewmodel.MultiplayerContestViewModel_Factory;
import com.braletor.joy.controller.play_game.PlayGameActivity;
import com.braletor.joy.controller.play_game.di.GameVoiceFragmentModule.GameVoiceFragmentSubcomponent;
import com.braletor.joy.controller.play_game.di.PlayGameActivityModule.PlayGameActivitySubcomponent;
import com.braletor.joy.controller.play_game.di.PlayGameFragmentModule.PlayGameFragmentSubcomponent;
import com.braletor.joy.controller.play_game.viewmodel.PlayGameViewModelFactory;
import com.braletor.joy.controller.quiz.QuizActivity;
import com.braletor.joy.controller.quiz.di.QuizActivityModule.QuizActivitySubcomponent;
import com.braletor.joy.controller.quiz.di.QuizFragmentModule.QuizFragmentSubcomponent;
import com.braletor.joy.controller.quiz.di.QuizReadyFragmentModule.QuizReadyFragmentSubcomponent;
import com.braletor.joy.controller.quiz.di.QuizRunFragmentModule.QuizRunFragmentSubcomponent;
import com.braletor.joy.controller.quiz.di.QuizTrainingFragmentModule.QuizTrainingFragmentSubcomponent;
import com.braletor.joy.controller.quiz.di.ReviveCardDialogModule.ReviveCardDialogSubcomponent;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModelFactory;
import com.braletor.joy.controller.select_contest.SelectContestActivity;
import com.braletor.joy.controller.select_contest.di.SelectContestActivityModule.SelectContestActivitySubcomponent;
import com.braletor.joy.controller.select_contest.viewmodel.SelectContestViewModel_Factory;
import com.braletor.joy.controller.settings.SettingsActivity;
import com.braletor.joy.controller.settings.di.SettingsActivityModule.SettingsActivitySubcomponent;
import com.braletor.joy.controller.settings.di.SettingsFragmentModule.SettingsFragmentSubcomponent;
import com.braletor.joy.controller.settings.di.SettingsListFragmentModule.SettingsListFragmentSubcomponent;
import com.braletor.joy.controller.settings.di.SettingsPageFragmentModule.SettingsPageFragmentSubcomponent;
import com.braletor.joy.controller.settings.viewmodel.SettingsViewModelFactory;
import com.braletor.joy.controller.splash.SplashActivity;
import com.braletor.joy.controller.splash.SplashViewModelFactory;
import com.braletor.joy.controller.splash.di.SplashActivityModule.SplashActivitySubcomponent;
import com.braletor.joy.controller.training.TrainingActivity;
import com.braletor.joy.controller.training.di.GameDetailFragmentModule.GameDetailFragmentSubcomponent;
import com.braletor.joy.controller.training.module.TrainingActivityModule.TrainingActivitySubcomponent;
import com.braletor.joy.controller.training.module.TrainingFragmentModule.TrainingFragmentSubcomponent;
import com.braletor.joy.controller.training.viewmodel.TrainingViewModelFactory;
import com.braletor.joy.controller.upgrade.UpgradeActivity;
import com.braletor.joy.controller.upgrade.di.UpgradeActivityModule.UpgradeActivitySubcomponent;
import com.braletor.joy.controller.upgrade.viewmodel.UpgradeViewModelFactory;
import com.braletor.joy.controller.web_view.WebViewActivity;
import com.braletor.joy.controller.web_view.di.WebViewActivityModule.WebViewActivitySubcomponent;
import com.braletor.joy.controller.web_view.di.WebViewFragmentModule.WebViewFragmentSubcomponent;
import com.braletor.joy.controller.web_view.viewmodel.WebViewViewModelFactory;
import com.braletor.joy.im.IMConversationMapperFactory;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.im.ImFactory;
import com.braletor.joy.push.di.FirebaseServiceModule.FirebaseServiceSubcomponent;
import com.braletor.joy.push.di.TopNotifyFragmentModule.TopNotifyFragmentSubcomponent;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.utils.GameDownloader;
import com.braletor.joy.utils.LogoutHelper;
import com.braletor.joy.utils.OnlineManager;
import com.braletor.joy.widget.EnergyCycleWindow;
import com.braletor.joy.widget.location.CurrentLocationProvider;
import com.braletor.joy.widget.location.LocationRepository;
import com.braletor.joy.widget.live.WidgetManager;
import com.braletor.joy.ws.MessageParser;
import com.evlaza.common.di.module.ViewModelFactory;
import com.evlaza.common.di.module.config.GsonConfigBase;
import com.evlaza.common.di.module.config.OkHttpConfigBase;
import com.evlaza.common.di.module.config.RetrofitConfigBase;
import com.evlaza.common.utils.net.AuthInterceptor;
import com.evlaza.common.utils.net.NetworkHelper;
import com.evlaza.model.ad.AdRewardApi;
import com.evlaza.model.auth.AuthRepository_Factory;
import com.evlaza.model.auth.TokenApi;
import com.evlaza.model.card_balance.module.CardBalanceApiModule_ProvideCardBalanceApiFactory;
import com.evlaza.model.cash.module.CashApiModule_ProvideCashApiFactory;
import com.evlaza.model.cash_fights.module.CashFightsApiModule_ProvideCashFightsApiFactory;
import com.evlaza.model.championship.module.ChampionshipApiModule_ProvideChampionshipApiFactory;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.contact.ContactRepository;
import com.evlaza.model.contest.module.ContestApiModule_ProvideContestApiFactory;
import com.evlaza.model.db.DatabaseHelper;
import com.evlaza.model.db.game.GameDao;
import com.evlaza.model.db.game.GameRecordDao;
import com.evlaza.model.db.user.UserDao;
import com.evlaza.model.game.GameApi;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.game.GameSingleApi;
import com.evlaza.model.geocoding.GeocodingApi;
import com.evlaza.model.invite.module.InviteApiModule_ProvideInviteApiFactory;
import com.evlaza.model.joy.module.JoyApiModule_ProvideJoyApiFactory;
import com.evlaza.model.joy_fights.module.JoyFightsApiModule_ProvideJoyFightsApiFactory;
import com.evlaza.model.message.module.MessageApiModule_ProvideMessageApiFactory;
import com.evlaza.model.multi_fight.MultiFightApiModule_ProvideMultiFightApiFactory;
import com.evlaza.model.multimedia.MultiMediaApiModule_ProvideMultiMediaApiFactory;
import com.evlaza.model.quiz.module.QuizApiModule_ProvideQuizApiFactory;
import com.evlaza.model.task.module.TaskApiModule;
import com.evlaza.model.task.module.TaskApiModule_ProvideTaskApiFactory;
import com.evlaza.model.user_info.FriendRepository_Factory;
import com.evlaza.model.user_info.FriendshipApi;
import com.evlaza.model.user_info.UserInfoApi;
import com.evlaza.model.user_info.UserRepository;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

  /**
   * Subcomponent that injects a ContactsFragment by setting only its EventBus member. The builder
   * is required to construct it, but its seed is not read here.
   */
  private final class ContactsInjector implements ContactsFragmentSubcomponent {
    private ContactsInjector(ContactsSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ContactsFragment arg0) {
      injectContactsFragment(arg0);
    }

    /**
     * The instance is returned so calls can chain, but inject discards it. The annotation tells
     * Error Prone that ignoring the result is intended.
     */
    @CanIgnoreReturnValue
    private ContactsFragment injectContactsFragment(ContactsFragment instance) {
      // The EventBus is fetched from its provider on every inject call, not when the subcomponent
      // is built. Whether two fragments get the same bus depends on how that provider is scoped,
      // not on this injector.
      ContactsFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * Subcomponent that injects an AddFriendFragment by setting only its EventBus member. The
   * builder passed in is not read.
   */
  private final class AddFriendFragmentSubcomponentImpl implements AddFriendFragmentSubcomponent {
    private AddFriendFragmentSubcomponentImpl(AddFriendSubcomponentBuilder builder) {
    }

    @Override
    public void inject(AddFriendFragment arg0) {
      injectAddFriendFragment(arg0);
    }

    @CanIgnoreReturnValue
    private AddFriendFragment injectAddFriendFragment(AddFriendFragment instance) {
      // The EventBus comes from the enclosing component's provider on each call, so that field
      // must be set before any AddFriendFragment is injected.
      AddFriendFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }


  /**
   * Subcomponent that injects a ContestPrivilegeDialog by setting only its EventBus member. It can
   * only be created through ContestPrivilegeDialogSubcomponentBuilder, which insists on a seed
   * first.
   */
  private final class ContestPrivilegeDialogInjector implements ContestPrivilegeSubcomponent {

    private ContestPrivilegeDialogInjector(ContestPrivilegeDialogSubcomponentBuilder builder) {

    }

    @Override
    public void inject(ContestPrivilegeDialog arg0) {
      injectContestPrivilege(arg0);
    }

    @CanIgnoreReturnValue
    private ContestPrivilegeDialog injectContestPrivilege(ContestPrivilegeDialog instance) {
      // This reads the outer eventBus field at inject time. A dialog injected before that provider
      // is set fails here.
      ContestPrivilegeDialog_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * Subcomponent that injects an EditProfileFragment by setting only its EventBus member. It is
   * created only by EditProfileFragmentSubcomponentBuilder.
   */
  private final class EditProfileFragmentInjector implements EditProfileFragmentSubcomponent {

    private EditProfileFragmentInjector(EditProfileFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(EditProfileFragment arg0) {
      injectEditProfile(arg0);
    }

    @CanIgnoreReturnValue
    private EditProfileFragment injectEditProfile(EditProfileFragment instance) {
      // This uses the same EventBus provider as the other injectors in this class, and it is
      // consulted on every call.
      EditProfileFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * Injector type for EnergyCircleDialog. It is constructed only by MainDialogBuilder, after that
   * builder has checked its seed.
   */
  private final class MainDialogInjector implements EnergyCircleDialogSubcomponent {

    private MainDialogInjector(MainDialogBuilder builder) {

    }

    @Override
    public void inject(EnergyCircleDialog arg0) {
    }
  }

  /**
   * Builder for the EnergyCircleDialog subcomponent. It holds the seeded dialog so build can
   * refuse to run without one.
   */
  private final class MainDialogBuilder extends EnergyCircleDialogSubcomponent.Builder {
    private EnergyCircleDialog mainDialog;

    @Override
    public EnergyCircleDialogSubcomponent build() {
      if (mainDialog == null) {
        // seedInstance must run before build. If it has not, this throws IllegalStateException,
        // and the message names the expected class by its canonical name.
        throw new IllegalStateException(EnergyCircleDialog.class.getCanonicalName() + " must be set");
      }
      return new MainDialogInjector(this);
    }

    @Override
    public void seedInstance(EnergyCircleDialog arg0) {
      // Preconditions.checkNotNull throws NullPointerException on a null argument, so a null seed
      // fails here rather than in build. Calling this again replaces the earlier seed.
      this.mainDialog = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Builder for the ContestPrivilegeDialog subcomponent. It follows the same seed rule:
   * seedInstance first, a non-null argument, and build only after that.
   */
  private final class ContestPrivilegeDialogSubcomponentBuilder extends ContestPrivilegeSubcomponent.Builder {

    private ContestPrivilegeDialog contestPrivilegeDialogSeed;

    @Override
    public ContestPrivilegeSubcomponent build() {
      if (contestPrivilegeDialogSeed == null) {
        // This fails with IllegalStateException when seedInstance was never called. A null seed is
        // rejected earlier with NullPointerException.
        throw new IllegalStateException(ContestPrivilegeDialog.class.getCanonicalName() + " must be set");
      }
      return new ContestPrivilegeDialogInjector(this);
    }

    @Override
    public void seedInstance(ContestPrivilegeDialog arg0) {
      // A second call overwrites the first seed; only the last dialog passed in is kept.
      this.contestPrivilegeDialogSeed = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Builder for the EditProfileFragment subcomponent. build refuses to run until a non-null
   * fragment has been seeded.
   */
  private final class EditProfileFragmentSubcomponentBuilder extends EditProfileFragmentSubcomponent.Builder {

    private EditProfileFragment editProfileFragmentSeed;

    @Override
    public EditProfileFragmentSubcomponent build() {
      if (editProfileFragmentSeed == null) {
        // This is the same guard as the other builders: no seed means IllegalStateException,
        // naming the expected class.
        throw new IllegalStateException(EditProfileFragment.class.getCanonicalName() + " must be set");
      }
      return new EditProfileFragmentInjector(this);
    }

    @Override
    public void seedInstance(EditProfileFragment arg0) {
      this.editProfileFragmentSeed = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Builder for the EditProfileActivity subcomponent, reached through editProfileActivityBuilder
   * in activityInjectorMap. It needs the activity seeded before build.
   */
  private final class EditProfileActivitySubcomponentBuilder extends EditProfileActivitySubcomponent.Builder {
    private EditProfileActivity activity;

    @Override
    public EditProfileActivitySubcomponent build() {
      if (activity == null) {
        // build cannot produce an EditProfileActivity subcomponent without its seeded activity.
        throw new IllegalStateException(EditProfileActivity.class.getCanonicalName() + " must be set");
      }
      return new EditProfileSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditProfileActivity arg0) {
      // A null activity throws NullPointerException here, and repeated calls keep only the last
      // activity.
      this.activity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Each Provider of a subcomponent Builder below creates the injector for one activity, fragment,
   * dialog or service. Only the activity builders are keyed by class in activityInjectorMap.
   */
  private Provider<QuizActivitySubcomponent.Builder> quizActivityBuilder;
  private Provider<FirebaseServiceSubcomponent.Builder> messagingServiceInjector;
  private Provider<MainListFragmentSubcomponent.Builder> mainListFragmentBuilder;
  private Provider<HomeFragmentSubcomponent.Builder> homeFragmentInjector;
  private Provider<MainPageFragmentSubcomponent.Builder> mainPageFragmentBuilder;
  private Provider<MainDetailFragmentSubcomponent.Builder> mainDetailFragmentBuilder;
  private Provider<MainChatFragmentSubcomponent.Builder> mainChatBuilder;
  private Provider<MainTabFragmentSubcomponent.Builder> mainTabFragmentBuilder;
  private Provider<MainPanelFragmentSubcomponent.Builder> mainPanelFragmentBuilder;
  private Provider<EnergyCircleDialogSubcomponent.Builder> mainDialogBuilder;
  private Provider<CashConvertDialogSubcomponent.Builder> cashConvertDialogInjector;
  private Provider<LoginFragmentSubcomponent.Builder> loginFragmentInjector;
  private Provider<LoginCodeFragmentSubcomponent.Builder> loginCodeBuilder;
  private Provider<LoginInputFragmentSubcomponent.Builder> loginInputFragmentInjector;
  private Provider<LoginFacebookFragmentSubcomponent.Builder> loginFacebookBuilder;
  private Provider<AccountKitFragmentSubcomponent.Builder> accountKitFragmentInjector;
  private Provider<InviteCodeFragmentSubcomponent.Builder> inviteCodeFragmentInjector;
  private Provider<SettingsFragmentSubcomponent.Builder> settingsFragmentInjector;
  private Provider<SettingsPageFragmentSubcomponent.Builder> settingsPageFragmentInjector;
  private Provider<SettingsListFragmentSubcomponent.Builder> settingsListFragmentBuilder;
  private Provider<FriendsFragmentSubcomponent.Builder> friendsFragmentInjector;
  private Provider<FriendPagerFragmentSubcomponent.Builder> friendPagerFragmentInjector;
  private Provider<WebViewFragmentSubcomponent.Builder> webViewFragmentBuilder;
  private Provider<CashMatchFragmentSubcomponent.Builder> cashMatchFragmentBuilder;
  private Provider<JoyMatchFragmentSubcomponent.Builder> joyMatchFragmentBuilder;
  private Provider<TrainingFragmentSubcomponent.Builder> trainingFragmentBuilder;
  /**
   * This is a module instance, held directly rather than through a Provider.
   */
  private TaskApiModule taskApiModule;
  private Provider<QuizRunFragmentSubcomponent.Builder> quizRunFragmentBuilder;
  private Provider<ReviveCardDialogSubcomponent.Builder> reviveCardDialogBuilder;
  private Provider<QuizTrainingFragmentSubcomponent.Builder> quizTrainingFragmentBuilder;
  /**
   * This single EventBus provider is read by every nested injector in this class. It must be
   * non-null before any of them runs inject.
   */
  private Provider<EventBus> eventBus;
  private SplashViewModelFactory splashPresenterProvider;
  private Provider<OkHttpClient> okHttpClient;
  private Provider<Context> appContext;
  private Provider<OkHttpConfigBase> executorsProvider;
  private Provider<AuthInterceptor> netInfoProvider;
  private Provider<org.threeten.bp.format.b> dateTimeFormatter;
  private Provider<GsonConfigBase> threadProvider;
  private Provider<Gson> gson;
  private Provider<RetrofitConfigBase> schedulerFactory;
  private Provider<Retrofit> retrofit;
  private InviteApiModule_ProvideInviteApiFactory inviteApiFactory;
  private Provider<CommonApi> commonApi;
  private CashApiModule_ProvideCashApiFactory cashApiFactory;
  private JoyApiModule_ProvideJoyApiFactory joyApiFactory;
  private MessageApiModule_ProvideMessageApiFactory messageApiFactory;
  private Provider<GameApi> gameApi;
  private Provider<GameSingleApi> gameSingleApi;
  private Provider<DatabaseHelper> databaseHelper;
  private Provider<GameDao> gameDao;
  private Provider<GameDetailFragmentSubcomponent.Builder> gameDetailFragmentInjector;
  private Provider<EditProfileFragmentSubcomponent.Builder> editProfileBuilder;
  private Provider<LocationSelectFragmentSubcomponent.Builder> locationFragmentBuilder;
  private Provider<MatchFragmentSubcomponent.Builder> matchBuilder;
  private Provider<MatchingFragmentSubcomponent.Builder> matchingFragmentBuilder;
  private Provider<GameResultFragmentSubcomponent.Builder> gameResultFragmentInjector;
  private Provider<GamePlayFragmentSubcomponent.Builder> gamePlayFragmentInjector;
  private Provider<ContestPrivilegeSubcomponent.Builder> contestPrivilegeBuilder;
  private Provider<PlayGameFragmentSubcomponent.Builder> playGameFragmentBuilder;
  private Provider<GameVoiceFragmentSubcomponent.Builder> gameVoiceFragmentBuilder;
  private Provider<TopNotifyFragmentSubcomponent.Builder> pushFragmentBuilder;
  private Provider<GodViewFragmentSubcomponent.Builder> godViewFragmentBuilder;
  private Provider<GodViewSecondFragmentSubcomponent.Builder> godViewSecondFragmentBuilder;
  private Provider<AddFriendFragmentSubcomponent.Builder> addFriendFragmentBuilder;
  private Provider<AddFriendTabFragmentSubcomponent.Builder> addFriendTabFragmentBuilder;
  private Provider<ContactsFragmentSubcomponent.Builder> contactsFragmentBuilder;
  private Provider<FacebookFragmentSubcomponent.Builder> facebookFragmentBuilder;
  private Provider<ImMessageFragmentSubcomponent.Builder> imMessageBuilder;
  private Provider<MultiplayerContestFragmentSubcomponent.Builder> multiplayerContestFragmentBuilder;
  private Provider<MultiFightResultFragmentSubcomponent.Builder> multiFightResultFragmentBuilder;
  private Provider<ChampionshipFragmentSubcomponent.Builder> championshipBuilder;
  private Provider<JoyChampionFragmentSubcomponent.Builder> joyChampionFragmentBuilder;
  private Provider<HappyChallengeFragmentSubcomponent.Builder> happyChallengeFragmentBuilder;
  private Provider<HappyChallengeProcessFragmentSubcomponent.Builder> happyChallengeProcessFragmentBuilder;
  private Provider<QuizFragmentSubcomponent.Builder> quizFragmentBuilder;
  private Provider<QuizReadyFragmentSubcomponent.Builder> quizReadyFragmentBuilder;
  private CashMatchViewModelFactory cashMatchViewModel;
  private JoyMatchViewModelFactory joyMatchViewModel;
  private TrainingViewModelFactory trainingViewModel;
  private EditProfileViewModel_Factory editProfileViewModel;
  private LocationSelectViewModelFactory locationSelectViewModel;
  private MatchViewModelFactory matchViewModel;
  private PlayGameViewModelFactory playGameViewModel;
  private GodViewViewModel_Factory godViewViewModel;
  private AddFriendViewModelFactory addFriendViewModel;
  private ContactsViewModelFactory contactsViewModel;
  private FacebookViewModel_Factory facebookViewModel;
  private ImMessageViewModel_Factory imMessageViewModel;
  private SelectContestViewModel_Factory selectContestViewModel;
  private UpgradeViewModelFactory upgradeViewModel;
  private MultiplayerContestViewModel_Factory multiplayerContestViewModel;
  private ChampionshipViewModel_Factory championshipViewModel;
  private JoyChampionViewModelFactory joyChampionViewModel;
  private HappyChallengeViewModelFactory happyChallengeViewModel;
  private Provider<UserDao> userDao;
  private MainViewModelFactory mainViewModel;
  private ChatViewModelFactory chatViewModel;
  private LoginViewModelFactory loginViewModel;
  private InviteViewModel_Factory inviteViewModel;
  private SettingsViewModelFactory settingsViewModel;
  private FriendsViewModelFactory friendsViewModel;
  private WebViewViewModelFactory webViewViewModel;
  private Provider<MainActivitySubcomponent.Builder> mainActivityBuilder;
  private QuizViewModelFactory quizViewModel;
  private Provider<LoginActivitySubcomponent.Builder> loginActivityBuilder;
  private Provider<InviteActivitySubcomponent.Builder> inviteActivityBuilder;
  private Provider<SettingsActivitySubcomponent.Builder> settingsActivityBuilder;
  private Provider<FriendsActivitySubcomponent.Builder> friendsActivityBuilder;
  private Provider<WebViewActivitySubcomponent.Builder> webViewActivityBuilder;
  private Provider<CashMatchActivitySubcomponent.Builder> cashMatchActivityBuilder;
  private Provider<JoyMatchActivitySubcomponent.Builder> joyMatchActivityBuilder;
  private Provider<TrainingActivitySubcomponent.Builder> trainingActivityBuilder;
  /**
   * Builder provider for EditProfileActivity. Its builders are
   * EditProfileActivitySubcomponentBuilder, which require a seeded activity before build.
   */
  private Provider<EditProfileActivitySubcomponent.Builder> editProfileActivityBuilder;
  private Provider<LocationSelectActivitySubcomponent.Builder> locationSelectActivityBuilder;
  private Provider<MatchActivitySubcomponent.Builder> matchActivityBuilder;
  private Provider<PlayGameActivitySubcomponent.Builder> playGameActivityBuilder;
  private Provider<GodViewActivitySubcomponent.Builder> godViewActivityBuilder;
  private Provider<AddFriendActivitySubcomponent.Builder> addFriendActivityBuilder;
  private Provider<ContactsActivitySubcomponent.Builder> contactsActivityBuilder;
  private Provider<FacebookActivitySubcomponent.Builder> facebookActivityBuilder;
  private Provider<ImMessageActivitySubcomponent.Builder> imMessageActivityBuilder;
  private Provider<SelectContestActivitySubcomponent.Builder> selectContestActivityBuilder;
  private Provider<UpgradeActivitySubcomponent.Builder> upgradeActivityBuilder;
  private Provider<MultiplayerContestActivitySubcomponent.Builder> multiplayerContestActivityBuilder;
  private Provider<ChampionshipActivitySubcomponent.Builder> championshipActivityBuilder;
  private Provider<JoyChampionActivitySubcomponent.Builder> joyChampionActivityBuilder;
  private Provider<HappyChallengeActivitySubcomponent.Builder> happyChallengeActivityBuilder;

        .put(MainActivity.class, (Provider) mainActivityBuilder)
        .put(LoginActivity.class, (Provider) loginActivityBuilder)
        .put(InviteActivity.class, (Provider) inviteActivityBuilder)
        .put(SettingsActivity.class, (Provider) settingsActivityBuilder)
        .put(FriendsActivity.class, (Provider) friendsActivityBuilder)
        .put(WebViewActivity.class, (Provider) webViewActivityBuilder)
        .put(CashMatchActivity.class, (Provider) cashMatchActivityBuilder)
        .put(JoyMatchActivity.class, (Provider) joyMatchActivityBuilder)
        .put(TrainingActivity.class, (Provider) trainingActivityBuilder)
        .put(EditProfileActivity.class, (Provider) editProfileActivityBuilder)
        .put(LocationSelectActivity.class, (Provider) locationSelectActivityBuilder)
        .put(MatchActivity.class, (Provider) matchActivityBuilder)
        .put(PlayGameActivity.class, (Provider) playGameActivityBuilder)
        .put(GodViewActivity.class, (Provider) godViewActivityBuilder)
        .put(AddFriendActivity.class, (Provider) addFriendActivityBuilder)
        .put(ContactsActivity.class, (Provider) contactsActivityBuilder)
        .put(FacebookActivity.class, (Provider) facebookActivityBuilder)
        .put(ImMessageActivity.class, (Provider) imMessageActivityBuilder)
        .put(SelectContestActivity.class, (Provider) selectContestActivityBuilder)
        .put(UpgradeActivity.class, (Provider) upgradeActivityBuilder)
        .put(MultiplayerContestActivity.class, (Provider) multiplayerContestActivityBuilder)
        .put(ChampionshipActivity.class, (Provider) championshipActivityBuilder)
        .put(JoyChampionActivity.class, (Provider) joyChampionActivityBuilder)
        .put(HappyChallengeActivity.class, (Provider) happyChallengeActivityBuilder)
        .put(QuizActivity.class, (Provider) quizActivityBuilder)
}
