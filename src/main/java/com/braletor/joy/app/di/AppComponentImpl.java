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
 * Root component of the app. It holds the app-wide providers and the per-screen subcomponent
 * builders, and it exposes dispatchers that route an activity to its injector by class.
 */
@SuppressWarnings({
        "unchecked"
})
public final class AppComponentImpl implements AppComponent {
  private Provider<SplashActivitySubcomponent.Builder> splashActivityBuilder;
    // Wrapped in DoubleCheck in initialize, so every injection point gets the same EventBus.
    // Subscribers only receive events posted on the bus they registered with, so a second instance
    // would silently split event delivery.
    private Provider<EventBus> eventBus;

    // This is held as the concrete factory type and is not wrapped in DoubleCheck, so nothing here
    // caches its result. It reads from the shared eventBus provider, so it must be created after
    // eventBus.
    private com.braletor.joy.controller.splash.SplashViewModelFactory splashPresenterProvider;

    // One cached client for the whole component. Retrofit is built on it, so every API below goes
    // through this client and its connection pool.
    private Provider<OkHttpClient> okHttpClient;

    // Cached application Context. Both executorsProvider and databaseHelper are built from it, so
    // both must be assigned after it.
    private Provider<Context> appContext;

    // Holds the OkHttpConfigBase built from configDependency and appContext. It feeds both
    // netInfoProvider and retrofit, so it must exist before either of them.
    private Provider<OkHttpConfigBase> executorsProvider;

    // Holds the AuthInterceptor built from commonDiModule and executorsProvider. Retrofit receives
    // it directly, so every API call made through the shared Retrofit passes through this one
    // interceptor.
    private Provider<AuthInterceptor> netInfoProvider;

    // Single DateTimeFormatter for the component. It flows into threadProvider and from there into
    // gson, so JSON date handling uses this formatter.
    private Provider<DateTimeFormatter> dateTimeFormatter;

    // Holds the GsonConfigBase built from configDependency and dateTimeFormatter. gson is built
    // from it, so this must be assigned between those two.
    private Provider<GsonConfigBase> threadProvider;

    // One cached Gson. Retrofit uses it, so every API parses JSON with the same configuration.
    private Provider<Gson> gson;

    // Holds the RetrofitConfigBase built from configDependency alone. It takes no other provider,
    // so its position only has to come before retrofit.
    private Provider<RetrofitConfigBase> schedulerFactory;

    // One cached Retrofit instance. Every API provider below is built from it and shares its
    // client, interceptor, Gson and configs.
    private Provider<Retrofit> retrofit;

    // The invite, cash, joy and message API factories are kept as plain factories, not DoubleCheck
    // providers. Each get() therefore asks the module again rather than returning a cached object.
    // commonApi, gameApi and gameSingleApi are cached instead.
    private InviteApiModule_ProvideInviteApiFactory inviteApiFactory;

    private Provider<CommonApi> commonApi;

    private CashApiModule_ProvideCashApiFactory cashApiFactory;

    private JoyApiModule_ProvideJoyApiFactory joyApiFactory;

    private MessageApiModule_ProvideMessageApiFactory messageApiFactory;

    // gameApi and gameSingleApi come from the same gameApiModule and the same Retrofit. They are
    // cached separately, so they are two distinct objects.
    private Provider<GameApi> gameApi;

    private Provider<GameSingleApi> gameSingleApi;

    private TaskApiModule taskApiModule;

    // Cached so the DAOs built on it share one DatabaseHelper instead of each opening their own.
    private Provider<DatabaseHelper> databaseHelper;

    // Built from databaseHelper, so it must be assigned after it in initialize.
    private Provider<GameDao> gameDao;

    private Provider<UserDao> userDao;
  private Provider<GameRecordDao> gameRecordDao;
  private Provider<GameRepository> gameRepository;
  private Provider<WidgetManager> widgetHelper;
  private Provider<AdRewardApi> adRewardApi;
  private Provider<AdRewardRepository> adRewardRepository;
  private MultiMediaApiModule_ProvideMultiMediaApiFactory multiMediaApiFactory;
  private Provider<MessageParser> webSocketClient;
  private ImFactory imGateway;
  private MultiFightApiModule_ProvideMultiFightApiFactory multiFightApiFactory;
  private ChampionshipApiModule_ProvideChampionshipApiFactory championshipApiFactory;
  private QuizApiModule_ProvideQuizApiFactory quizApiFactory;
  private Provider<UserInfoApi> userInfoApi;
  private Provider<FriendshipApi> friendshipApi;
  private Provider<UserRepository> userRepository;
  private Provider<OnlineManager> connectionHelper;
  private Provider<GameDownloader> appUtils;
  private TaskApiModule_ProvideTaskApiFactory taskApiFactory;
  private Provider<TokenApi> tokenApi;
  private AuthRepository_Factory authRepositoryFactory;
  private Provider<IMManager> imClient;
  private CardBalanceApiModule_ProvideCardBalanceApiFactory cardBalanceApiFactory;
  private Provider<EnergyCycleWindow> overlayWidget;
  private IMConversationMapperFactory imConnection;
  private Provider<LocationRepository> locationHelper;
  private JoyFightsApiModule_ProvideJoyFightsApiFactory joyFightsApiFactory;
  private CashFightsApiModule_ProvideCashFightsApiFactory cashFightsApiFactory;
  private FriendRepository_Factory friendRepositoryFactory;
  private Provider<ContactRepository> contactRepository;
  private ContestApiModule_ProvideContestApiFactory contestApiFactory;
  /**
   * Maps each ViewModel class to the provider that creates it. What a lookup returns for a class
   * not in the map depends on the consumer of this map.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMap;
  private Provider<ViewModelFactory> viewModelFactory;
  private Provider<LogoutHelper> adHelper;
  private Provider<GeocodingApi> geocodingApi;
  private Provider<CurrentLocationProvider> locationWidget;
  private Provider<NetworkHelper> connectivityMonitor;

  private AppComponentImpl(AppComponentBuilder builder) {
    // Both initialize steps finish before the constructor returns, so no caller can see the
    // component until they have run. The nested injectors and activityInjectorMap later read the
    // Provider fields declared above, and a field still null at that point fails on first use.
    // Keep these two calls in this order.
    initialize(builder);
    initialize2(builder);
  }

  /**
   * The constructor is private, so this builder is the only way to obtain an AppComponentImpl.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  // Maps each activity class to the builder of its injector subcomponent.
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectorMap() {
    // ImmutableMap rejects both null entries and repeated keys. put throws NullPointerException if
    // any builder field below is still null, and build throws IllegalArgumentException if an
    // activity class is listed twice. So every field named here must already be set, and each
    // activity may appear only once. This method builds a new map on every call, so those checks
    // run again each time.
    return ImmutableMap.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>builder()
        .put(SplashActivity.class, (Provider) splashActivityBuilder)
        .build();
  }

  private DispatchingAndroidInjector<Activity> activityInjector() {
    // Only activity classes in this map can be injected through this dispatcher. dagger.android's
    // DispatchingAndroidInjector throws IllegalArgumentException from inject for an unmapped
    // class. A new activity therefore needs an entry above as well as a builder field. Each call
    // builds a fresh map and dispatcher, with nothing cached between calls.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectorMap());
  }

  private DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
    // The map is empty, so no BroadcastReceiver class is ever found. Any receiver that asks this
    // dispatcher for injection gets the unmapped-class failure.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.of());
  }

  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    // The map is empty here too. No android.app.Fragment is dispatched, and the fragment builder
    // fields held by this class are not keyed into this map.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.of());
  }

  @SuppressWarnings("unchecked")
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> serviceInjectorMap() {
    return ImmutableMap.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>of();
  }

  /**
   * Built anew from the map on each call; nothing here caches the dispatcher.
   */
  private DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(serviceInjectorMap());
  }

  /**
   * No ContentProvider class is registered, so this dispatcher has no factory for any content
   * provider that asks to be injected.
   */
  private DispatchingAndroidInjector<ContentProvider> contentProviderInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        ImmutableMap.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>of());
  }

  /**
   * The raw (Provider) casts are what the unchecked warning covers. Under Java generics, a
   * Provider of one specific subcomponent builder is not a Provider of AndroidInjector.Factory for
   * a Fragment subtype, yet each builder is used as that factory.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> supportFragmentInjectorMap() {
    // The map is rebuilt on every call. Guava's builder rejects null values and repeated keys. A
    // provider field that is still unset when an activity is injected throws NullPointerException
    // here. Putting the same fragment class twice throws IllegalArgumentException at build(). Each
    // key is an exact fragment class, so a subclass needs its own entry.
    return ImmutableMap.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>builder()
        .build();
  }

  /**
   * Fragments inside AddFriendActivity are injected through this dispatcher. A fragment class
   * missing from supportFragmentInjectorMap cannot be injected by it.
   */
  private DispatchingAndroidInjector<android.support.v4.app.Fragment> fragmentInjector2() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(supportFragmentInjectorMap());
  }

  /**
   * retrofit.get() is called each time and the result is not stored here. Each caller may
   * therefore get its own TaskApi from taskApiModule.
   */
  private TaskApi taskApi() {
    return TaskApiModule_ProvideTaskApiFactory.proxyProvideTaskApi(taskApiModule, retrofit.get());
  }

    // Assigns every provider exactly once from the modules and dependencies held by the builder.
    // Order matters wherever a provider is passed to another factory. A field not yet assigned is
    // still null at that moment, and the factory would be handed null instead of a working
    // provider.
    private void initialize(final AppComponentBuilder appComponentBuilder) {
        // The builder providers come first because none of them reads another field, so their
        // order is free. Each get() returns a new builder object, so two screens never share a
        // half-filled builder. Each anonymous Provider is created inside an instance method, so it
        // keeps a reference to this component.
        this.splashActivityBuilder =
                new Provider<com.braletor.joy.controller.splash.di.SplashActivityModule.SplashActivitySubcomponent.Builder>() {
                    @Override
                    public com.braletor.joy.controller.splash.di.SplashActivityModule.SplashActivitySubcomponent.Builder get() {
                        return new SplashSubcomponentBuilder();
                    }
                };
        // From here on each provider depends on ones above it, so moving a line earlier than
        // something it reads passes null. DoubleCheck.provider computes the value on the first
        // get() and returns that same instance afterwards, locking so concurrent first calls still
        // yield one instance.
        this.eventBus =
                DoubleCheck.provider(EventBusFactory.create(appComponentBuilder.appModule));
        // This must follow eventBus because the factory is given the eventBus field itself.
        // Reversing the two lines would pass null.
        this.splashPresenterProvider =
                SplashViewModelFactory.create(eventBus);
        // This depends only on commonDiModule. It must still be assigned before retrofit, which
        // receives it.
        this.okHttpClient =
                DoubleCheck.provider(OkHttpClientFactory.create(appComponentBuilder.commonDiModule));
        // The first provider with dependants in this block: executorsProvider and databaseHelper
        // both take appContext.
        this.appContext =
                DoubleCheck.provider(
                        AppContextFactory.create(appComponentBuilder.appDependency));
        // This needs appContext above. It must precede netInfoProvider and retrofit, which both
        // take it.
        this.executorsProvider =
                DoubleCheck.provider(
                        AppConfigFactory.create(
                                appComponentBuilder.configDependency, appContext));
        // This needs executorsProvider, which is why it comes after that line.
        this.netInfoProvider =
                DoubleCheck.provider(
                        NetworkInterceptorFactory.create(
                                appComponentBuilder.commonDiModule, executorsProvider));
        // This has no provider dependency. It is placed before threadProvider, which takes it.
        this.dateTimeFormatter =
                DoubleCheck.provider(
                        ModelConfigModule_ProvideDateTimeFormatterFactory.create(
                                appComponentBuilder.modelConfigModule));
        // Chain link two of three: dateTimeFormatter, then threadProvider, then gson. Swapping any
        // two of these lines passes null.
        this.threadProvider =
                DoubleCheck.provider(
                        ApiClientFactory.create(appComponentBuilder.configDependency, dateTimeFormatter));
        // This needs threadProvider and must precede retrofit.
        this.gson =
                DoubleCheck.provider(
                        GsonFactory.create(appComponentBuilder.commonDiModule, threadProvider));
        // This depends only on configDependency. It can sit anywhere before retrofit.
        this.schedulerFactory =
                DoubleCheck.provider(
                        UrlConfigFactory.create(appComponentBuilder.configDependency));
        // This is the convergence point. okHttpClient, netInfoProvider, gson, schedulerFactory and
        // executorsProvider must all be assigned by now. executorsProvider reaches Retrofit twice:
        // directly, and through netInfoProvider.
        this.retrofit =
                DoubleCheck.provider(
                        RetrofitFactory.create(
                                appComponentBuilder.commonDiModule,
                                okHttpClient,
                                netInfoProvider,
                                gson,
                                schedulerFactory,
                                executorsProvider));
        // Not cached, as noted on the field. It only needs retrofit, so these API lines may be
        // reordered among themselves.
        this.inviteApiFactory =
                InviteApiModule_ProvideInviteApiFactory.create(
                        appComponentBuilder.inviteApiModule, retrofit);
        // Cached, unlike the invite, cash, joy and message factories, so CommonApi is one instance
        // per component.
        this.commonApi =
                DoubleCheck.provider(
                        CommonApiModule_ProvideCommonApiFactory.create(
                                appComponentBuilder.commonApiModule, retrofit));
        this.cashApiFactory =
                CashApiModule_ProvideCashApiFactory.create(
                        appComponentBuilder.cashApiModule, retrofit);
        this.joyApiFactory =
                JoyApiModule_ProvideJoyApiFactory.create(appComponentBuilder.joyApiModule, retrofit);
        this.messageApiFactory =
                MessageApiModule_ProvideMessageApiFactory.create(
                        appComponentBuilder.messageApiModule, retrofit);
        // This and gameSingleApi below share gameApiModule and retrofit but are separate cached
        // providers, each yielding its own single instance.
        this.gameApi =
                DoubleCheck.provider(
                        GameApiModule_ProvideGameApiFactory.create(
                                appComponentBuilder.gameApiModule, retrofit));
        this.gameSingleApi =
                DoubleCheck.provider(
                        GameApiModule_ProvideGameSingleApiFactory.create(
                                appComponentBuilder.gameApiModule, retrofit));
        // This needs appContext. It is cached, so gameDao and any other DAO built from it share
        // one helper.
        this.databaseHelper =
                DoubleCheck.provider(
                        ModelDatabaseModule_ProvideDatabaseHelperFactory.create(
                                appComponentBuilder.modelDatabaseModule, appContext));
        // This must follow databaseHelper, the only provider it takes. Moving it up would hand the
        // factory null.
        this.gameDao =
                DoubleCheck.provider(
                        ModelDatabaseModule_ProvideGameDaoFactory.create(
                                appComponentBuilder.modelDatabaseModule, databaseHelper));
    }

  // Second half of the provider wiring; the first half sets up the providers it reads.
  private void initialize2(final AppComponentBuilder builder) {
    // Both DAOs come from the same DatabaseHelper provider. Because both are scoped, the
    // repositories and LogoutHelper all share one instance of each.
    this.gameRecordDao = DoubleCheck.provider(ModelDatabaseModule_ProvideGameRecordDaoFactory.create(builder.modelDatabaseModule, databaseHelper));
    // This must follow the GameRecordDao line above, which it reads.
    this.gameRepository = DoubleCheck.provider(GameRepository_Factory.create(gameApi, gameSingleApi, gameDao, gameRecordDao));
    this.widgetHelper = DoubleCheck.provider(WidgetManagerFactory.create(commonApi, appContext));
    this.userInfoApi = DoubleCheck.provider(UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofit));
    this.userDao = DoubleCheck.provider(ModelDatabaseModule_ProvideUserDaoFactory.create(builder.modelDatabaseModule, databaseHelper));
    this.friendshipApi = DoubleCheck.provider(UserInfoModule_ProvideFriendshipApiFactory.create(builder.userInfoModule, retrofit));
    // The three inputs are assigned on the lines just above. The repository is scoped, so every
    // ViewModel and manager built from it shares one UserRepository.
    this.userRepository = DoubleCheck.provider(UserRepository_Factory.create(userInfoApi, userDao, friendshipApi));
    this.connectionHelper = DoubleCheck.provider(OnlineManagerFactory.create(okHttpClient, gson, eventBus));
    this.appUtils = DoubleCheck.provider(GameDownloaderFactory.create(appContext));
    // This provider is unscoped, so every get() calls the module's provide method again against
    // the shared Retrofit.
    this.taskApiFactory = TaskApiModule_ProvideTaskApiFactory.create(builder.taskApiModule, retrofit);
    this.tokenApi = DoubleCheck.provider(TokenApiModule_ProvideTokenApiFactory.create(builder.tokenApiModule, retrofit));
    // This provider is unscoped, so each get() creates a new AuthRepository. One instance is
    // shared only where the holder keeps what it got.
    this.authRepositoryFactory = AuthRepository_Factory.create(tokenApi);
    // The IM manager is scoped and reads the auth, user and game repositories. All of them must
    // already be assigned above this line.
    this.imClient = DoubleCheck.provider(RongImClientFactory.create(authRepositoryFactory, gson, appContext, userRepository, eventBus, gameRepository));
    this.cardBalanceApiFactory = CardBalanceApiModule_ProvideCardBalanceApiFactory.create(builder.cardBalanceApiModule, retrofit);
    this.overlayWidget = DoubleCheck.provider(EnergyCycleWindowFactory.create(commonApi, appContext, eventBus));
    this.imConnection = IMConversationMapperFactory.create(userRepository, gson, gameRepository);
    this.locationHelper = DoubleCheck.provider(LocationRepositoryFactory.create(appContext, gson));
    this.joyFightsApiFactory = JoyFightsApiModule_ProvideJoyFightsApiFactory.create(builder.joyFightsApiModule, retrofit);
    this.cashFightsApiFactory = CashFightsApiModule_ProvideCashFightsApiFactory.create(builder.cashFightsApiModule, retrofit);
    // The friend repository is unscoped. Each FriendsViewModel built from the factory below gets
    // its own instance.
    this.friendRepositoryFactory = FriendRepository_Factory.create(gameRepository, userRepository);
    this.contactRepository = DoubleCheck.provider(ContactRepository_Factory.create(appContext, userRepository));
    this.contestApiFactory = ContestApiModule_ProvideContestApiFactory.create(builder.contestApiModule, retrofit);
    // The ad reward repository is scoped. The quiz fragments injected further down therefore
    // receive the same instance that JoyMatchViewModel uses.
    this.adRewardApi = DoubleCheck.provider(AdRewardApiModule_ProvideAdRewardApiFactory.create(builder.adRewardApiModule, retrofit));
    this.adRewardRepository = DoubleCheck.provider(AdRewardRepositoryFactory.create(adRewardApi));
    this.multiMediaApiFactory = MultiMediaApiModule_ProvideMultiMediaApiFactory.create(builder.multiMediaApiModule, retrofit);
    // This must be assigned before matchViewModel, which takes it as an input.
    this.webSocketClient = DoubleCheck.provider(MessageParser_Factory.create(gson));
    this.imGateway = ImFactory.create(userRepository, gson, gameRepository);
    this.multiFightApiFactory = MultiFightApiModule_ProvideMultiFightApiFactory.create(builder.multiFightApiModule, retrofit);
    this.championshipApiFactory = ChampionshipApiModule_ProvideChampionshipApiFactory.create(builder.championshipApiModule, retrofit);
    this.quizApiFactory = QuizApiModule_ProvideQuizApiFactory.create(builder.quizApiModule, retrofit);
    // Until every screen's ViewModel factory is in this class, the map holds the ones that are.
    this.viewModelMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(SplashViewModel.class, ((Provider) splashPresenterProvider)).build();
    // There is one scoped ViewModelFactory for the whole app, and every screen reads it over the
    // map above.
    this.viewModelFactory = DoubleCheck.provider(ViewModelFactoryFactory.create(viewModelMap));
    // LogoutHelper receives the scoped UserDao and GameRecordDao, which are the same instances the
    // repositories hold.
    this.adHelper = DoubleCheck.provider(LogoutHelperFactory.create(userDao, gameDao, gameRecordDao, appContext));
    // The geocoding API is scoped, so CurrentLocationProvider below and any later user share one
    // instance.
    this.geocodingApi = DoubleCheck.provider(GeocodingApiModule_ProvideGeocodingApiFactory.create(builder.geocodingApiModule, retrofit));
    this.locationWidget = DoubleCheck.provider(CurrentLocationProviderFactory.create(appContext, geocodingApi, gson));
    this.taskApiModule = builder.taskApiModule;
    this.connectivityMonitor = DoubleCheck.provider(NetworkHelperFactory.create(appContext));
  }

  /**
   * This is the entry point the application calls with itself. All work happens in injectApp.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Fills the application's dagger.android injectors first, then the app's own members.
   */
  @CanIgnoreReturnValue
  private App injectApp(App instance) {
    // Each of these injectors dispatches to the subcomponent builders, keyed by the type being
    // injected.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjector());
    // This marks the application as injected, so dagger.android's injectIfNecessary check does not
    // inject it a second time. It runs after the five injectors are set.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // This is the support-library fragment injector, kept apart from the framework fragment
    // injector set above.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
    // This get() runs now, so the ViewModelFactory is built during app injection. The ViewModels
    // themselves are only created when a screen looks one up.
    AppMembersInjector.injectCommonComponent(instance, viewModelFactory.get());
    // The remaining app dependencies are handed over lazily.
    AppMembersInjector.injectEventBus(instance, DoubleCheck.lazy(eventBus));
    // The client is built on the first Lazy.get(), and later calls return the same object.
    // Creating the App alone therefore builds no HTTP client.
    AppMembersInjector.injectOkHttpClient(instance, DoubleCheck.lazy(okHttpClient));
    AppMembersInjector.injectApiClient(instance, DoubleCheck.lazy(netInfoProvider));
    AppMembersInjector.injectGson(instance, DoubleCheck.lazy(gson));
    AppMembersInjector.injectTracker(instance, DoubleCheck.lazy(adHelper));
    AppMembersInjector.injectWidgetManager(instance, DoubleCheck.lazy(widgetHelper));
    // The IM manager is built only on the first Lazy.get(). At that point it pulls in the auth,
    // user and game repositories it depends on.
    AppMembersInjector.injectRongIm(instance, DoubleCheck.lazy(imClient));
    return instance;
  }

  private final class SplashSubcomponentBuilder
      extends com.braletor.joy.controller.splash.di.SplashActivityModule.SplashActivitySubcomponent.Builder {
    private SplashActivity splashActivity;

    @Override
    public com.braletor.joy.controller.splash.di.SplashActivityModule.SplashActivitySubcomponent build() {
      // SplashActivity must be seeded before build(), or an IllegalStateException names the
      // missing type.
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

  private final class SplashSubcomponentImpl
      implements com.braletor.joy.controller.splash.di.SplashActivityModule.SplashActivitySubcomponent {
    private SplashSubcomponentImpl(SplashSubcomponentBuilder builder) {}

    @Override
    public void inject(SplashActivity arg0) {
      injectSplash(arg0);
    }

    @CanIgnoreReturnValue
    private SplashActivity injectSplash(SplashActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      com.braletor.joy.controller.splash.SplashActivityMembersInjector.injectEventBus(instance, eventBus.get());
      // SplashActivity also receives a Gson instance, read from its provider on every injection.
      com.braletor.joy.controller.splash.SplashActivityMembersInjector.injectGson(instance, gson.get());
      return instance;
    }
  }


  /**
   * Collects the modules for an AppComponent. AppContextModule and AppModule have no default and
   * must be supplied; every other module is optional.
   */
  public static final class AppComponentBuilder {
    private EventBusModule appModule;

    private com.evlaza.common.di.module.NetworkModule commonDiModule;

    private AppContextModule appDependency;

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
     * Private, so only code inside AppComponentImpl can create a builder.
     */
    private AppComponentBuilder() {
    }

    /**
     * Only the two dependencies set through setAppDependency and setConfigDependency are
     * mandatory. Every other module left unset is replaced by a new no-argument instance, so those
     * modules can never make build() fail. Calling build() a second time reuses the modules
     * already filled in by the first call, so both components share the same module objects.
     */
    public AppComponent build() {
      // The defaults are assigned before the mandatory checks run. A build() that throws therefore
      // still leaves this builder holding the default EventBusModule and NetworkModule.
      if (appModule == null) {
        this.appModule = new EventBusModule();
      }
      if (commonDiModule == null) {
        this.commonDiModule = new com.evlaza.common.di.module.NetworkModule();
      }
      // A missing app dependency fails here, before any component exists, rather than at first
      // use. It is checked before AppModule, so when both are missing the message names
      // AppContextModule.
      if (appDependency == null) {
        throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
      }
      // This throws IllegalStateException naming AppModule when setConfigDependency was never
      // called.
      if (configDependency == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The remaining API and data modules need no outside state. Each gets its default instance
      // only when the caller has not supplied one.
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
      // By this point every module field is non-null, and the component constructor can rely on
      // that.
      return new AppComponentImpl(this);
    }

    /**
     * Null is rejected at once by Preconditions.checkNotNull, so the failure points at the caller
     * instead of surfacing later in build(). A second call replaces the earlier module. Returns
     * this so calls can be chained.
     */
    public AppComponentBuilder setAppDependency(AppContextModule appContextModule) {
      this.appDependency = Preconditions.checkNotNull(appContextModule);
      return this;
    }

    /**
     * Same rules as setAppDependency: null throws immediately, a repeat call overwrites, and this
     * is returned for chaining.
     */
    public AppComponentBuilder setConfigDependency(AppModule configModule) {
      this.configDependency = Preconditions.checkNotNull(configModule);
      return this;
    }
  }
}