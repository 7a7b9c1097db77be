/*
 * Application object that builds the Dagger graph, starts the libraries at launch, and keeps the
 * signed-in account and its balances for every screen. onCreate first fills the static helpers,
 * then lets DaggerApplication inject the Lazy fields, then restores the stored account and
 * balances from DefaultPrefs and hands the token, uid, channel and language to the
 * AuthInterceptor. Later sign-ins, profile updates, sign-out and language changes update these
 * in-memory values, write them back as JSON and either post an EventBus event or emit on the
 * balance stream. The static accessors read through the instance set in onCreate.
 */
package com.braletor.joy.app;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.app.di.AppComponentImpl;
import com.braletor.joy.app.di.AppContextModule;
import com.braletor.joy.app.di.AppModule;
import com.braletor.joy.controller.login.events.LoginSuccessEvent;
import com.braletor.joy.controller.login.events.LogoutEvent;
import com.braletor.joy.controller.login.events.UpdateCredentialInfoEvent;
import com.braletor.joy.controller.login.events.UpdateSelfInfoEvent;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.im.message.Contest2Message;
import com.braletor.joy.im.message.ContestMessage;
import com.braletor.joy.im.message.FightMessage;
import com.braletor.joy.im.message.GrabMessage;
import com.braletor.joy.im.message.NoticeMessage;
import com.braletor.joy.utils.LocaleUtils;
import com.braletor.joy.utils.LogoutHelper;
import com.braletor.joy.utils.NotificationHelper;
import com.braletor.joy.utils.RemoteConfigUtils;
import com.braletor.joy.utils.logging.CrashlyticsTree;
import com.braletor.joy.utils.types.UserProperty;
import com.braletor.joy.widget.ad.TapjoyAdManager;
import com.braletor.joy.widget.live.WidgetManager;
import com.evlaza.common.di.module.ViewModelFactory;
import com.evlaza.common.utils.MemoryCacheParamsSupplier;
import com.evlaza.common.utils.config.AppPrefs;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.config.LocalePrefs;
import com.evlaza.common.utils.log.FileLogTree;
import com.evlaza.common.utils.net.ApiInitializer;
import com.evlaza.common.utils.net.AuthInterceptor;
import com.evlaza.common.utils.platform.ForegroundObserver;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.model.cash.types.BalanceResult;
import com.evlaza.model.user_info.types.Self;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.Locale;

import javax.inject.Inject;

import dagger.Lazy;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.rong.imlib.RongIMClient;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * The application: builds the DI graph, starts the libraries nothing else starts, and holds the
 * signed-in user and the balances shown across screens.
 */
public class App extends DaggerApplication {

    /**
     * Route tables, interceptors and providers (the app's and ARouter's own services), as
     * ARouter's register plugin would name them.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
    };

    /**
     * Returned by getChannel, which gives it to the AuthInterceptor at startup and to the user
     * agent that AppModule builds.
     */
    private static final String CHANNEL = "googleplay";
    /**
     * DefaultPrefs key for the account's JSON, written by persistSelf and read back by
     * restoreUser.
     */
    private static final String PREF_SELF = "self";
    private static final String PREF_USER_PROPERTY = "user_property";
    /**
     * Unlike the two keys above, this one lives in LocalePrefs and holds only a language code such
     * as "en", not a full locale.
     */
    private static final String PREF_LOCALE = "app_language";

    /**
     * Set as the first step of onCreate. getSelf and the other static accessors dereference it, so
     * calling them before onCreate throws NullPointerException.
     */
    private static App instance;

    /**
     * All of these fields are filled during super.onCreate by AppMembersInjector, so none of them
     * can be read earlier in onCreate.
     */
    @Inject
    ViewModelFactory commonComponent;
    /**
     * With a dagger.Lazy, the object is built on the first get() and later get() calls return that
     * same object, so a service nobody touches is never constructed.
     */
    @Inject
    Lazy<EventBus> eventBus;
    @Inject
    Lazy<OkHttpClient> okHttpClient;
    @Inject
    Lazy<AuthInterceptor> apiClient;
    @Inject
    Lazy<Gson> gson;
    @Inject
    Lazy<LogoutHelper> tracker;
    @Inject
    Lazy<WidgetManager> widgetManager;
    @Inject
    Lazy<IMManager> rongIm;

    /**
     * Replaced by restoreUser when an account was stored, by saveSelf on sign-in and by logout.
     */
    private Self self = Self.NOT_LOGIN;
    /**
     * BehaviorSubject replays its latest value to each new subscriber and starts with a
     * placeholder, so getUserProperty always has a value, even before anything is restored or
     * fetched.
     */
    private final BehaviorSubject<UserProperty> userProperty = BehaviorSubject.createDefault(UserProperty.fake());
    /**
     * Flipped by initZendesk after its first run, so the help centre SDK is initialised only once.
     */
    private boolean zendeskReady;

    public static App getInstance() {
        return instance;
    }

    /**
     * DaggerApplication calls this during its onCreate to build the root component, which then
     * injects this object. AppContextModule exposes this application as the graph's Context, and
     * AppModule supplies the HTTP and JSON settings.
     */
    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return AppComponentImpl.builder()
                .setAppDependency(new AppContextModule(this))
                .setConfigDependency(new AppModule())
                .build();
    }

    @Override
    public void onCreate() {
        // The static helpers receive the context before super.onCreate, so they are ready if any
        // object built during injection uses them.
        instance = this;
        AppPrefs.setContext(this);
        DefaultPrefs.setContext(this);
        LocalePrefs.setContext(this);
        TimeUtils.setContext(this);
        ScreenUtils.init(this);
        ToastUtils.init(this);
        ForegroundObserver.init(this);
        super.onCreate();

        // Debug builds log to logcat and to a file; release builds send logs through the
        // Crashlytics tree.
        if (AppModule.isDebugMode) {
            Timber.plant(new Timber.DebugTree());
            Timber.plant(new FileLogTree(this, getPackageName()));
        } else {
            Timber.plant(new CrashlyticsTree());
        }
        // This is the first eventBus.get(), which creates the bus before ApiInitializer receives
        // it.
        ApiInitializer.init(this, eventBus.get());
        initRouter();
        if (getApplicationInfo().nativeLibraryDir == null) {
            // SoLoader looks for Fresco's native libraries in the app's native library folder; a
            // host without one (a JVM) gets SoLoader's no-op sources instead.
            SoLoader.setInTestMode();
        }
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier(this))
                .build());
        NotificationHelper.createChannels(this);

        // restoreUser needs the injected Gson, so it must run after super.onCreate. With no stored
        // account, the interceptor receives the token and uid of Self.NOT_LOGIN.
        restoreUser();
        AuthInterceptor interceptor = apiClient.get();
        interceptor.setToken(self.getToken(), self.getMac_key());
        interceptor.setUid(self.getUid());
        interceptor.setAppChannel(getChannel());
        // Sends the language chosen in settings, or the system-derived one, together with the
        // system locale.
        interceptor.setLanguage(getLocale().getLanguage(), getSystemLocale());

        // The client is initialised before the custom message types are registered. Registering
        // them lets incoming messages of these types arrive as these classes; after that,
        // IMManager attaches its receive and connection-status listeners.
        RongIMClient.init(this);
        RongIMClient.registerMessageType(ContestMessage.class);
        RongIMClient.registerMessageType(Contest2Message.class);
        RongIMClient.registerMessageType(FightMessage.class);
        RongIMClient.registerMessageType(GrabMessage.class);
        RongIMClient.registerMessageType(NoticeMessage.class);
        rongIm.get().setMessageReceiveListener();
        rongIm.get().listenConnectionStatus();
        RemoteConfigUtils.initRemoteConfig();
        TapjoyAdManager.getInstance().connect(this);
    }

    /**
     * ARouter finds its tables by scanning the installed dex files, which a JVM host doesn't have.
     * The tables are registered the way ARouter's build plugin does it, before init, so init takes
     * them instead of scanning.
     */
    private void initRouter() {
        // Router logging and debug mode are enabled only in debug builds.
        if (AppModule.isDebugMode) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // Looks up LogisticsCenter's private static register(String) and calls it with each name
        // in ROUTE_TABLES. If the lookup or a call fails, the error is only logged and
        // ARouter.init still runs.
        try {
            Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                    .getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            Timber.e(e, "route tables not registered");
        }
        // Runs after registration, so init uses the tables registered above.
        ARouter.init(this);
    }

    /**
     * An empty string is the default when nothing is stored, so a missing key leaves the in-memory
     * values unchanged.
     */
    private void restoreUser() {
        String selfJson = DefaultPrefs.getString(PREF_SELF, "");
        if (!TextUtils.isEmpty(selfJson)) {
            self = gson.get().fromJson(selfJson, Self.class);
        }
        String propertyJson = DefaultPrefs.getString(PREF_USER_PROPERTY, "");
        if (!TextUtils.isEmpty(propertyJson)) {
            userProperty.onNext(gson.get().fromJson(propertyJson, UserProperty.class));
        }
    }

    // ---- the signed-in user ----

    /** Never null: Self.NOT_LOGIN while nobody is signed in. */
    public static Self getSelf() {
        return instance.self;
    }

    /**
     * A session needs both a uid above zero and a non-empty token. For example, uid 42 with an
     * empty token gives false.
     */
    public static boolean isLoggedIn() {
        Self self = getSelf();
        return self.getUid() > 0 && !TextUtils.isEmpty(self.getToken());
    }

    /** A signed-in account is complete once a phone number is bound to it. */
    public static boolean isProfileComplete() {
        return !TextUtils.isEmpty(getSelf().getPhone());
    }

    public static long getUid() {
        return getSelf().getUid();
    }

    /**
     * getUid2, getSelfUid and getCurrentUid all just return getUid().
     */
    public static long getUid2() {
        return getUid();
    }

    public static long getSelfUid() {
        return getUid();
    }

    public static long getCurrentUid() {
        return getUid();
    }

    /**
     * When nobody is signed in, this compares against the uid of whatever placeholder Self is
     * currently held.
     */
    public static boolean isCurrentUser(long uid) {
        return uid == getUid();
    }

    public static boolean isSelf(long uid) {
        return isCurrentUser(uid);
    }

    /**
     * Keeps the account that a sign-in returned, signs the API calls with its token and tells the
     * screens.
     */
    public void saveSelf(Self self) {
        // The account is stored and persisted, and the interceptor receives the new token and uid,
        // before LoginSuccessEvent is posted. Subscribers reacting to the event therefore see the
        // new account, and any request they send is signed with it.
        this.self = self;
        persistSelf();
        AuthInterceptor interceptor = apiClient.get();
        interceptor.setToken(self.getToken(), self.getMac_key());
        interceptor.setUid(self.getUid());
        eventBus.get().post(new LoginSuccessEvent());
    }

    /**
     * updateBasic merges the given fields into the Self already held rather than replacing it; the
     * whole merged object is then persisted.
     */
    public void updateBasicInfo(Self self) {
        this.self.updateBasic(self);
        persistSelf();
        eventBus.get().post(new UpdateSelfInfoEvent());
    }

    /**
     * Same flow as updateBasicInfo, but merging credential fields and posting
     * UpdateCredentialInfoEvent.
     */
    public void updateCredentialInfo(Self self) {
        this.self.updateCredentialInfo(self);
        persistSelf();
        eventBus.get().post(new UpdateCredentialInfoEvent());
    }

    /** Signs out: clears the session, the local data and the balances, then tells the screens. */
    public void logout() {
        // LogoutHelper runs first, while the old account is still held. The account is then
        // replaced by Self.fake(), the interceptor loses its token and gets the placeholder uid,
        // the balances go back to the placeholder, and LogoutEvent is posted last.
        tracker.get().logout2();
        self = Self.fake();
        apiClient.get().setToken(null, null);
        apiClient.get().setUid(self.getUid());
        userProperty.onNext(UserProperty.fake());
        eventBus.get().post(new LogoutEvent());
    }

    /** Opens the sign-in screen when nobody is signed in; true when somebody is. */
    public boolean requireLogin() {
        // When a session exists, this returns true without navigating. Otherwise it opens the
        // sign-in route and returns false, so callers can stop the action.
        if (isLoggedIn()) {
            return true;
        }
        ARouter.getInstance().build("/login/activity").navigation();
        return false;
    }

    /**
     * Writes the entire Self as JSON, so each update also rewrites fields it did not touch.
     */
    private void persistSelf() {
        DefaultPrefs.putString(PREF_SELF, gson.get().toJson(self));
    }

    // ---- balances ----

    public UserProperty getUserProperty() {
        // Never null, because the subject starts with a placeholder value.
        return userProperty.getValue();
    }

    /**
     * hide() returns a plain Observable, so callers cannot cast it back to the subject and push
     * values into it.
     */
    public Observable<UserProperty> getUserPropertyStream() {
        return userProperty.hide();
    }

    /**
     * Each update below builds a new UserProperty from the current one with a patch method and
     * hands it to updateUserProperty.
     */
    public long getJoyAmount() {
        return getUserProperty().joy_amount();
    }

    public void updateJoyAmount(long joyAmount) {
        updateUserProperty(getUserProperty().patchJoy(joyAmount));
    }

    public void updateCash(BalanceResult balance) {
        updateUserProperty(getUserProperty().patchCash(balance));
    }

    public void updatePrivilegeCard(int privilegeCard) {
        updateUserProperty(getUserProperty().patchPrivilegeCard(privilegeCard));
    }

    public void updateChipBalance(long chipBalance) {
        updateUserProperty(getUserProperty().patchChipBalance(chipBalance));
    }

    /**
     * Persists first, then emits. BehaviorSubject delivers to subscribers on the calling thread.
     */
    private void updateUserProperty(UserProperty property) {
        DefaultPrefs.putString(PREF_USER_PROPERTY, gson.get().toJson(property));
        userProperty.onNext(property);
    }

    // ---- locale ----

    /** The language picked in the settings, else the first supported system language. */
    public Locale getLocale() {
        // For example, a stored "es" gives new Locale("es", region for "es" from LocaleUtils). An
        // empty value falls back to LocaleUtils.getCurrentLocale().
        String language = LocalePrefs.getString(PREF_LOCALE, "");
        if (TextUtils.isEmpty(language)) {
            return LocaleUtils.getCurrentLocale();
        }
        return new Locale(language, LocaleUtils.getRegionForLanguage(language));
    }

    public Locale getSystemLocale() {
        return LocaleUtils.getSystemLocale();
    }

    public void setLocale(Locale locale) {
        // Only the language code is stored, so getLocale later rebuilds the region from the
        // language.
        LocalePrefs.putString(PREF_LOCALE, locale.getLanguage());
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Changes the application's Resources configuration only; activities already on screen
        // keep the strings they loaded.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Later API calls carry the new language.
        apiClient.get().setLanguage(locale.getLanguage(), getSystemLocale());
    }

    // ---- services ----

    public String getChannel() {
        return CHANNEL;
    }

    public ViewModelFactory getComponent() {
        return commonComponent;
    }

    /**
     * The first call creates the shared client through the Lazy wrapper.
     */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient.get();
    }

    public boolean isWidgetEnabled() {
        return widgetManager.get().isEnabled();
    }

    /** The help centre SDK starts on first use. */
    public void initZendesk() {
        // The support SDK is initialised with the Zendesk core instance, which therefore has to be
        // set up first.
        if (!zendeskReady) {
            zendesk.core.Zendesk.INSTANCE.init(this, AppModule.ZENDESK_URL, AppModule.ZENDESK_APP_ID,
                    AppModule.ZENDESK_CLIENT_ID);
            zendesk.support.Support.INSTANCE.init(zendesk.core.Zendesk.INSTANCE);
            zendeskReady = true;
        }
    }
}
