package com.braletor.joy.app.di;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.braletor.joy.app.App;
import com.braletor.joy.app.AppMembersInjector;
import com.braletor.joy.controller.add_friend.viewmodel.AddFriendViewModel;
import com.braletor.joy.controller.add_friend.viewmodel.AddFriendViewModelFactory;
import com.braletor.joy.controller.cash_match.viewmodel.CashMatchViewModel;
import com.braletor.joy.controller.cash_match.viewmodel.CashMatchViewModelFactory;
import com.braletor.joy.controller.championship.viewmodel.ChampionshipViewModel;
import com.braletor.joy.controller.championship.viewmodel.ChampionshipViewModel_Factory;
import com.braletor.joy.controller.contacts.viewmodel.ContactsViewModel;
import com.braletor.joy.controller.contacts.viewmodel.ContactsViewModelFactory;
import com.braletor.joy.controller.edit_profile.viewmodel.EditProfileViewModel;
import com.braletor.joy.controller.edit_profile.viewmodel.EditProfileViewModel_Factory;
import com.braletor.joy.controller.facebook.viewmodel.FacebookViewModel;
import com.braletor.joy.controller.facebook.viewmodel.FacebookViewModel_Factory;
import com.braletor.joy.controller.friends.viewmodel.FriendsViewModel;
import com.braletor.joy.controller.friends.viewmodel.FriendsViewModelFactory;
import com.braletor.joy.controller.god_view.viewmodel.GodViewViewModel;
import com.braletor.joy.controller.god_view.viewmodel.GodViewViewModel_Factory;
import com.braletor.joy.controller.happy_challenge.viewmodel.HappyChallengeViewModel;
import com.braletor.joy.controller.happy_challenge.viewmodel.HappyChallengeViewModelFactory;
import com.braletor.joy.controller.im_message.viewmodel.ImMessageViewModel;
import com.braletor.joy.controller.im_message.viewmodel.ImMessageViewModel_Factory;
import com.braletor.joy.controller.invite.viewmodel.InviteViewModel;
import com.braletor.joy.controller.invite.viewmodel.InviteViewModelFactory;
import com.braletor.joy.controller.joy_champion.viewmodel.JoyChampionViewModel;
import com.braletor.joy.controller.joy_champion.viewmodel.JoyChampionViewModelFactory;
import com.braletor.joy.controller.joy_match.viewmodel.JoyMatchViewModel;
import com.braletor.joy.controller.joy_match.viewmodel.JoyMatchViewModelFactory;
import com.braletor.joy.controller.location_select.viewmodel.LocationSelectViewModel;
import com.braletor.joy.controller.location_select.viewmodel.LocationSelectViewModelFactory;
import com.braletor.joy.controller.login.viewmodel.LoginViewModel;
import com.braletor.joy.controller.login.viewmodel.LoginViewModelFactory;
import com.braletor.joy.controller.main.viewmodel.ChatViewModel;
import com.braletor.joy.controller.main.viewmodel.ChatViewModelFactory;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.braletor.joy.controller.main.viewmodel.MainViewModelFactory;
import com.braletor.joy.controller.match.viewmodel.MatchViewModel;
import com.braletor.joy.controller.match.viewmodel.MatchViewModelFactory;
import com.braletor.joy.controller.multiplayer_contest.viewmodel.MultiplayerContestViewModel;
import com.braletor.joy.controller.multiplayer_contest.viewmodel.MultiplayerContestViewModel_Factory;
import com.braletor.joy.controller.play_game.viewmodel.PlayGameViewModel;
import com.braletor.joy.controller.play_game.viewmodel.PlayGameViewModelFactory;
import com.braletor.joy.controller.quiz.di.QuizRunFragmentModule.QuizRunFragmentSubcomponent;
import com.braletor.joy.controller.quiz.di.QuizTrainingFragmentModule.QuizTrainingFragmentSubcomponent;
import com.braletor.joy.controller.quiz.di.ReviveCardDialogModule.ReviveCardDialogSubcomponent;
import com.braletor.joy.controller.quiz.fragment.QuizRunFragment;
import com.braletor.joy.controller.quiz.fragment.QuizRunFragment_MembersInjector;
import com.braletor.joy.controller.quiz.fragment.QuizTrainingFragment;
import com.braletor.joy.controller.quiz.fragment.QuizTrainingFragment_MembersInjector;
import com.braletor.joy.controller.quiz.fragment.ReviveCardDialog;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModel;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModelFactory;
import com.braletor.joy.controller.select_contest.viewmodel.SelectContestViewModel;
import com.braletor.joy.controller.select_contest.viewmodel.SelectContestViewModel_Factory;
import com.braletor.joy.controller.settings.viewmodel.SettingsViewModel;
import com.braletor.joy.controller.settings.viewmodel.SettingsViewModelFactory;
import com.braletor.joy.controller.splash.SplashViewModel;
import com.braletor.joy.controller.splash.SplashViewModelFactory;
import com.braletor.joy.controller.training.viewmodel.TrainingViewModel;
import com.braletor.joy.controller.training.viewmodel.TrainingViewModelFactory;
import com.braletor.joy.controller.upgrade.viewmodel.UpgradeViewModel;
import com.braletor.joy.controller.upgrade.viewmodel.UpgradeViewModelFactory;
import com.braletor.joy.controller.web_view.viewmodel.WebViewViewModel;
import com.braletor.joy.controller.web_view.viewmodel.WebViewViewModelFactory;
import com.braletor.joy.im.IMConversationMapperFactory;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.im.ImFactory;
import com.braletor.joy.im.RongImClientFactory;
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
import com.evlaza.common.di.module.ViewModelFactory;
import com.evlaza.common.di.module.ViewModelFactoryFactory;
import com.evlaza.common.utils.net.AuthInterceptor;
import com.evlaza.common.utils.net.NetworkHelper;
import com.evlaza.common.utils.net.NetworkHelperFactory;
import com.evlaza.model.ad.AdRewardApi;
import com.evlaza.model.ad.module.AdRewardApiModule_ProvideAdRewardApiFactory;
import com.evlaza.model.auth.AuthRepository_Factory;
import com.evlaza.model.auth.TokenApi;
import com.evlaza.model.auth.module.TokenApiModule_ProvideTokenApiFactory;
import com.evlaza.model.card_balance.module.CardBalanceApiModule_ProvideCardBalanceApiFactory;
import com.evlaza.model.cash.module.CashApiModule_ProvideCashApiFactory;
import com.evlaza.model.cash_fights.module.CashFightsApiModule_ProvideCashFightsApiFactory;
import com.evlaza.model.championship.module.ChampionshipApiModule_ProvideChampionshipApiFactory;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.contact.ContactRepository;
import com.evlaza.model.contact.ContactRepository_Factory;
import com.evlaza.model.contest.module.ContestApiModule_ProvideContestApiFactory;
import com.evlaza.model.db.DatabaseHelper;
import com.evlaza.model.db.game.GameDao;
import com.evlaza.model.db.game.GameRecordDao;
import com.evlaza.model.db.user.UserDao;
import com.evlaza.model.game.GameApi;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.game.GameRepository_Factory;
import com.evlaza.model.game.GameSingleApi;
import com.evlaza.model.geocoding.GeocodingApi;
import com.evlaza.model.geocoding.module.GeocodingApiModule_ProvideGeocodingApiFactory;
import com.evlaza.model.invite.module.InviteApiModule_ProvideInviteApiFactory;
import com.evlaza.model.joy.module.JoyApiModule_ProvideJoyApiFactory;
import com.evlaza.model.joy_fights.module.JoyFightsApiModule_ProvideJoyFightsApiFactory;
import com.evlaza.model.message.module.MessageApiModule_ProvideMessageApiFactory;
import com.evlaza.model.multi_fight.MultiFightApiModule_ProvideMultiFightApiFactory;
import com.evlaza.model.multimedia.MultiMediaApiModule_ProvideMultiMediaApiFactory;
import com.evlaza.model.provider.ModelDatabaseModule_ProvideGameRecordDaoFactory;
import com.evlaza.model.provider.ModelDatabaseModule_ProvideUserDaoFactory;
import com.evlaza.model.quiz.module.QuizApiModule_ProvideQuizApiFactory;
import com.evlaza.model.task.module.TaskApiModule;
import com.evlaza.model.task.module.TaskApiModule_ProvideTaskApiFactory;
import com.evlaza.model.user_info.FriendRepository_Factory;
import com.evlaza.model.user_info.FriendshipApi;
import com.evlaza.model.user_info.UserInfoApi;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.UserRepository_Factory;
import com.evlaza.model.user_info.module.UserInfoModule_ProvideFriendshipApiFactory;
import com.evlaza.model.user_info.module.UserInfoModule_ProvideUserInfoApiFactory;

import java.util.Map;

import javax.inject.Provider;

import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Retrofit;

/**
 * Holds every app-wide provider and builds the quiz subcomponents. All provider fields are filled
 * during initialization, before inject(App) is first called.
 */
public final class AppComponentImpl implements AppComponent {
  private TaskApiModule taskApiModule;

  private Provider<EventBus> eventBusProvider;

  private SplashViewModelFactory splashPresenterProvider;

  private Provider<OkHttpClient> provideOKHttpClientProvider;

  private Provider<Context> appContextProvider;

  private Provider<AuthInterceptor> provideAuthInterceptorProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Fields typed as a concrete factory class are unscoped: each get() builds a new object. Fields
   * assigned through DoubleCheck.provider cache their first result and return it on every later
   * get().
   */
  private InviteApiModule_ProvideInviteApiFactory getInviteApiProvider;

  private Provider<CommonApi> provideCommonApiProvider;

  private CashApiModule_ProvideCashApiFactory provideCashApiProvider;

  private JoyApiModule_ProvideJoyApiFactory provideJoyApiProvider;

  private MessageApiModule_ProvideMessageApiFactory provideMessageApiProvider;

  private Provider<GameApi> provideGameApiProvider;

  private Provider<GameSingleApi> provideGameSingleApiProvider;

  private Provider<DatabaseHelper> provideDatabaseHelperProvider;

  private Provider<GameDao> provideGameDaoProvider;

  private Provider<GameRecordDao> provideGameRecordDaoProvider;

  private Provider<GameRepository> gameRepositoryProvider;

  private Provider<WidgetManager> widgetHelperProvider;

  private CashMatchViewModelFactory cashMatchViewModel;

  private Provider<AdRewardApi> provideAdRewardApiProvider;

  private Provider<AdRewardRepository> adRewardRepositoryProvider;

  private JoyMatchViewModelFactory joyMatchViewModel;

  private TrainingViewModelFactory trainingViewModel;

  private MultiMediaApiModule_ProvideMultiMediaApiFactory provideMultiMediaApiProvider;

  private EditProfileViewModel_Factory editProfileViewModel;

  private LocationSelectViewModelFactory locationSelectViewModel;

  private Provider<MessageParser> webSocketClientProvider;

  private MatchViewModelFactory matchViewModel;

  private PlayGameViewModelFactory playGameViewModel;

  private GodViewViewModel_Factory godViewViewModel;

  private AddFriendViewModelFactory addFriendViewModel;

  private ContactsViewModelFactory contactsViewModel;

  private FacebookViewModel_Factory facebookViewModel;

  private ImFactory imMessageProvider;

  private ImMessageViewModel_Factory imMessageViewModel;

  private SelectContestViewModel_Factory selectContestViewModel;

  private UpgradeViewModelFactory upgradeViewModel;

  private MultiFightApiModule_ProvideMultiFightApiFactory provideMultiContestApiProvider;

  private MultiplayerContestViewModel_Factory multiplayerContestViewModel;

  private ChampionshipViewModel_Factory championshipViewModel;

  private ChampionshipApiModule_ProvideChampionshipApiFactory provideChampionshipApiProvider;

  private JoyChampionViewModelFactory joyChampionViewModel;

  private HappyChallengeViewModelFactory happyChallengeViewModel;

  private QuizApiModule_ProvideQuizApiFactory provideQuizApiProvider;

  private Provider<UserInfoApi> provideUserInfoApiProvider;

  private Provider<UserDao> provideUserDaoProvider;

  private Provider<FriendshipApi> provideFriendshipApiProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OnlineManager> connectionHelperProvider;

  private Provider<GameDownloader> appUtilsProvider;

  private TaskApiModule_ProvideTaskApiFactory taskApiProvider;

  private Provider<TokenApi> provideTokenApiProvider;

  private AuthRepository_Factory authRepositoryProvider;

  private Provider<IMManager> iMManagerProvider;

  private CardBalanceApiModule_ProvideCardBalanceApiFactory provideCardBalanceApiProvider;

  private Provider<EnergyCycleWindow> overlayWidgetProvider;

  private MainViewModelFactory mainViewModel;

  private IMConversationMapperFactory iMConversationMapperProvider;

  private ChatViewModelFactory chatViewModel;

  private LoginViewModelFactory loginViewModel;

  private InviteViewModelFactory inviteViewModel;

  private Provider<LocationRepository> locationRepositoryProvider;

  private SettingsViewModelFactory settingsViewModel;

  private JoyFightsApiModule_ProvideJoyFightsApiFactory provideJoyFightsApiProvider;

  private CashFightsApiModule_ProvideCashFightsApiFactory provideCashFightsApiProvider;

  private FriendRepository_Factory friendRepositoryProvider;

  private FriendsViewModelFactory friendsViewModel;

  private Provider<ContactRepository> contactRepositoryProvider;

  private WebViewViewModelFactory webViewViewModel;

  private ContestApiModule_ProvideContestApiFactory provideContestApiProvider;

  private QuizViewModelFactory quizViewModel;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<LogoutHelper> trackerProvider;

  private Provider<GeocodingApi> provideGeocodingApiProvider;

  private Provider<CurrentLocationProvider> locationHelperProvider;

  private Provider<NetworkHelper> networkMonitorProvider;

    // This is the widest factory, with seventeen inputs. It sits after overlayWidgetProvider and
    // the card balance provider because it reads both.
    this.mainViewModel = MainViewModelFactory.create(eventBusProvider, getInviteApiProvider, provideCommonApiProvider, provideCashApiProvider, provideJoyApiProvider, appContextProvider, provideMessageApiProvider, gameRepositoryProvider, widgetHelperProvider, userRepositoryProvider, connectionHelperProvider, appUtilsProvider, taskApiProvider, provideGsonProvider, iMManagerProvider, provideCardBalanceApiProvider, overlayWidgetProvider);
    this.chatViewModel = ChatViewModelFactory.create(eventBusProvider, userRepositoryProvider, iMManagerProvider, iMConversationMapperProvider, connectionHelperProvider);
    this.loginViewModel = LoginViewModelFactory.create(eventBusProvider, provideCommonApiProvider, appContextProvider, authRepositoryProvider, userRepositoryProvider);
    this.inviteViewModel = InviteViewModelFactory.create(eventBusProvider, getInviteApiProvider);
    this.settingsViewModel = SettingsViewModelFactory.create(eventBusProvider, authRepositoryProvider, locationRepositoryProvider, provideCommonApiProvider);
    this.friendsViewModel = FriendsViewModelFactory.create(eventBusProvider, userRepositoryProvider, provideJoyFightsApiProvider, provideCashFightsApiProvider, gameRepositoryProvider, friendRepositoryProvider);
    this.webViewViewModel = WebViewViewModelFactory.create(eventBusProvider, iMManagerProvider, userRepositoryProvider, appContextProvider, contactRepositoryProvider, provideGsonProvider);
    this.cashMatchViewModel = CashMatchViewModelFactory.create(eventBusProvider, provideCardBalanceApiProvider, provideCommonApiProvider, provideGsonProvider, appContextProvider, provideContestApiProvider);
    this.joyMatchViewModel = JoyMatchViewModelFactory.create(eventBusProvider, provideJoyApiProvider, provideCommonApiProvider, provideGsonProvider, adRewardRepositoryProvider, appContextProvider);
    this.trainingViewModel = TrainingViewModelFactory.create(eventBusProvider, gameRepositoryProvider, provideGameSingleApiProvider);
    this.editProfileViewModel = EditProfileViewModel_Factory.create(eventBusProvider, userRepositoryProvider, provideMultiMediaApiProvider, appContextProvider, locationRepositoryProvider);
    this.locationSelectViewModel = LocationSelectViewModelFactory.create(eventBusProvider, locationRepositoryProvider, userRepositoryProvider);
    this.matchViewModel = MatchViewModelFactory.create(eventBusProvider, gameRepositoryProvider, provideOKHttpClientProvider, webSocketClientProvider, provideGsonProvider, provideCashFightsApiProvider, appContextProvider, provideJoyFightsApiProvider, provideContestApiProvider, widgetHelperProvider, appUtilsProvider, iMManagerProvider, userRepositoryProvider, provideCommonApiProvider);
    this.playGameViewModel = PlayGameViewModelFactory.create(eventBusProvider, gameRepositoryProvider, appUtilsProvider, provideCommonApiProvider, widgetHelperProvider, provideContestApiProvider, iMManagerProvider, provideGsonProvider);
    this.godViewViewModel = GodViewViewModel_Factory.create(eventBusProvider, gameRepositoryProvider, appUtilsProvider);
    this.addFriendViewModel = AddFriendViewModelFactory.create(eventBusProvider, userRepositoryProvider, iMManagerProvider, appContextProvider);
    this.contactsViewModel = ContactsViewModelFactory.create(eventBusProvider, contactRepositoryProvider, userRepositoryProvider);
    this.facebookViewModel = FacebookViewModel_Factory.create(eventBusProvider, userRepositoryProvider);
    this.imMessageViewModel = ImMessageViewModel_Factory.create(eventBusProvider, userRepositoryProvider, iMManagerProvider, imMessageProvider, provideGsonProvider, appContextProvider, connectionHelperProvider, provideContestApiProvider);
    this.selectContestViewModel = SelectContestViewModel_Factory.create(eventBusProvider, provideContestApiProvider, gameRepositoryProvider);
    this.upgradeViewModel = UpgradeViewModelFactory.create(eventBusProvider);
    this.multiplayerContestViewModel = MultiplayerContestViewModel_Factory.create(eventBusProvider, provideCommonApiProvider, provideGsonProvider, gameRepositoryProvider, provideMultiContestApiProvider, appContextProvider);
    this.championshipViewModel = ChampionshipViewModel_Factory.create(eventBusProvider, appContextProvider);
    this.joyChampionViewModel = JoyChampionViewModelFactory.create(eventBusProvider, provideChampionshipApiProvider, gameRepositoryProvider, appContextProvider);
    this.happyChallengeViewModel = HappyChallengeViewModelFactory.create(eventBusProvider, provideChampionshipApiProvider, gameRepositoryProvider, appContextProvider);
    this.quizViewModel = QuizViewModelFactory.create(eventBusProvider, provideQuizApiProvider, provideCashApiProvider);
    // This maps each ViewModel class to the factory that creates it. It must come after all 27
    // factory fields are assigned, because each put reads its field at this point. The raw
    // Provider casts are needed because each factory is typed to its own ViewModel, not to
    // ViewModel. The builder(27) argument sizes the backing map to the 27 put calls. Adding a
    // ViewModel means adding a put and raising the count. Only providers are stored here, so no
    // ViewModel is created until one is looked up.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(27).put(SplashViewModel.class, ((Provider) splashPresenterProvider)).put(MainViewModel.class, ((Provider) mainViewModel)).put(ChatViewModel.class, ((Provider) chatViewModel)).put(LoginViewModel.class, ((Provider) loginViewModel)).put(InviteViewModel.class, ((Provider) inviteViewModel)).put(SettingsViewModel.class, ((Provider) settingsViewModel)).put(FriendsViewModel.class, ((Provider) friendsViewModel)).put(WebViewViewModel.class, ((Provider) webViewViewModel)).put(CashMatchViewModel.class, ((Provider) cashMatchViewModel)).put(JoyMatchViewModel.class, ((Provider) joyMatchViewModel)).put(TrainingViewModel.class, ((Provider) trainingViewModel)).put(EditProfileViewModel.class, ((Provider) editProfileViewModel)).put(LocationSelectViewModel.class, ((Provider) locationSelectViewModel)).put(MatchViewModel.class, ((Provider) matchViewModel)).put(PlayGameViewModel.class, ((Provider) playGameViewModel)).put(GodViewViewModel.class, ((Provider) godViewViewModel)).put(AddFriendViewModel.class, ((Provider) addFriendViewModel)).put(ContactsViewModel.class, ((Provider) contactsViewModel)).put(FacebookViewModel.class, ((Provider) facebookViewModel)).put(ImMessageViewModel.class, ((Provider) imMessageViewModel)).put(SelectContestViewModel.class, ((Provider) selectContestViewModel)).put(UpgradeViewModel.class, ((Provider) upgradeViewModel)).put(MultiplayerContestViewModel.class, ((Provider) multiplayerContestViewModel)).put(ChampionshipViewModel.class, ((Provider) championshipViewModel)).put(JoyChampionViewModel.class, ((Provider) joyChampionViewModel)).put(HappyChallengeViewModel.class, ((Provider) happyChallengeViewModel)).put(QuizViewModel.class, ((Provider) quizViewModel)).build();


  /**
   * Collects the QuizRunFragment before a subcomponent can be built. build() throws
   * IllegalStateException if seedInstance was never called.
   */
  private final class QuizRunSubcomponentBuilder extends QuizRunFragmentSubcomponent.Builder {
    private QuizRunFragment fragment;

    @Override
    public QuizRunFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(QuizRunFragment.class.getCanonicalName() + " must be set");
      }
      return new QuizRunSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(QuizRunFragment fragment) {
      // A null fragment is rejected here rather than later in build().
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects a QuizRunFragment from the outer component's providers. It has no providers of its
   * own.
   */
  private final class QuizRunSubcomponentImpl implements QuizRunFragmentSubcomponent {
    private QuizRunSubcomponentImpl(QuizRunSubcomponentBuilder builder) {

    }

    @Override
    public void inject(QuizRunFragment fragment) {
      injectQuizRunFragment(fragment);
    }

    /**
     * The instance is returned so a call can be chained. The annotation lets callers drop the
     * return value without a warning.
     */
    @CanIgnoreReturnValue
    private QuizRunFragment injectQuizRunFragment(QuizRunFragment instance) {
      // The event bus is injected first, then the ad reward repository. Each is fetched from the
      // outer component's provider at injection time.
      QuizRunFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      QuizRunFragment_MembersInjector.injectAdRewardRepository(instance, adRewardRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Collects the ReviveCardDialog before a subcomponent can be built. build() throws
   * IllegalStateException if seedInstance was never called.
   */
  private final class ReviveCardSubcomponentBuilder extends ReviveCardDialogSubcomponent.Builder {
    private ReviveCardDialog dialog;

    @Override
    public ReviveCardDialogSubcomponent build() {
      if (dialog == null) {
        throw new IllegalStateException(ReviveCardDialog.class.getCanonicalName() + " must be set");
      }
      return new ReviveCardSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReviveCardDialog dialog) {
      // A null dialog is rejected here rather than later in build().
      this.dialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * This subcomponent exists so the dialog can go through the same injection path as the
   * fragments.
   */
  private final class ReviveCardSubcomponentImpl implements ReviveCardDialogSubcomponent {
    private ReviveCardSubcomponentImpl(ReviveCardSubcomponentBuilder builder) {

    }

    // The dialog has no injected members.
    @Override
    public void inject(ReviveCardDialog dialog) {}
  }

  /**
   * Collects the QuizTrainingFragment before a subcomponent can be built. build() throws
   * IllegalStateException if seedInstance was never called.
   */
  private final class QuizTrainingSubcomponentBuilder extends QuizTrainingFragmentSubcomponent.Builder {
    private QuizTrainingFragment fragment;

    @Override
    public QuizTrainingFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(QuizTrainingFragment.class.getCanonicalName() + " must be set");
      }
      return new QuizTrainingSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(QuizTrainingFragment fragment) {
      // A null fragment is rejected here rather than later in build().
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects a QuizTrainingFragment from the outer component's providers. It has no providers of
   * its own.
   */
  private final class QuizTrainingSubcomponentImpl implements QuizTrainingFragmentSubcomponent {
    private QuizTrainingSubcomponentImpl(QuizTrainingSubcomponentBuilder builder) {

    }

    @Override
    public void inject(QuizTrainingFragment fragment) {
      injectQuizTrainingFragment(fragment);
    }

    /**
     * The instance is returned so a call can be chained. The annotation lets callers drop the
     * return value without a warning.
     */
    @CanIgnoreReturnValue
    private QuizTrainingFragment injectQuizTrainingFragment(QuizTrainingFragment instance) {
      // These are the same two members as for QuizRunFragment, in the opposite order. Neither call
      // reads the other's field.
      QuizTrainingFragment_MembersInjector.injectAdRewardRepository(instance, adRewardRepositoryProvider.get());
      QuizTrainingFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      return instance;
    }
  }

}
