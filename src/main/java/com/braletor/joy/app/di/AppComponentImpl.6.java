package com.braletor.joy.app.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.braletor.joy.controller.add_friend.di.AddFriendFragmentModule;
import com.braletor.joy.controller.add_friend.events.AddFriendFragment;
import com.braletor.joy.controller.add_friend.events.AddFriendFragment_MembersInjector;
import com.braletor.joy.controller.cash_match.di.ProficientLockDialogModule;
import com.braletor.joy.controller.cash_match.fragment.CashMatchFragment;
import com.braletor.joy.controller.cash_match.fragment.CashMatchFragmentMembersInjector;
import com.braletor.joy.controller.edit_profile.di.EditProfileFragmentModule;
import com.braletor.joy.controller.edit_profile.fragment.EditProfileFragment;
import com.braletor.joy.controller.edit_profile.fragment.EditProfileFragment_MembersInjector;
import com.braletor.joy.controller.friends.di.FriendPagerFragmentModule;
import com.braletor.joy.controller.friends.fragment.FriendPagerFragment;
import com.braletor.joy.controller.friends.fragment.FriendPagerFragmentMembersInjector;
import com.braletor.joy.controller.joy_match.di.JoyMatchFragmentModule;
import com.braletor.joy.controller.joy_match.fragment.JoyMatchFragment;
import com.braletor.joy.controller.joy_match.fragment.JoyMatchFragmentMembersInjector;
import com.braletor.joy.controller.location_select.di.LocationSelectFragmentModule;
import com.braletor.joy.controller.location_select.fragment.LocationSelectFragment;
import com.braletor.joy.controller.location_select.fragment.LocationSelectFragmentMembersInjector;
import com.braletor.joy.controller.login.di.AccountKitFragmentModule;
import com.braletor.joy.controller.login.fragment.AccountKitFragment;
import com.braletor.joy.controller.login.fragment.AccountKitFragmentMembersInjector;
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
import com.braletor.joy.controller.play_game.di.GameVoiceFragmentModule;
import com.braletor.joy.controller.play_game.di.PlayGameFragmentModule;
import com.braletor.joy.controller.play_game.fragment.GameVoiceFragment;
import com.braletor.joy.controller.play_game.fragment.GameVoiceFragmentInjector;
import com.braletor.joy.controller.play_game.fragment.PlayGameFragment;
import com.braletor.joy.controller.play_game.fragment.PlayGameFragmentInjector;
import com.braletor.joy.controller.settings.di.SettingsActivityInjectorModule;
import com.braletor.joy.controller.settings.fragment.AboutFragment;
import com.braletor.joy.controller.settings.fragment.AboutFragment_MembersInjector;
import com.braletor.joy.controller.training.fragment.GameDetailFragment;
import com.braletor.joy.controller.training.fragment.GameDetailFragmentMembersInjector;
import com.braletor.joy.controller.training.fragment.TrainingFragment;
import com.braletor.joy.controller.training.fragment.TrainingFragmentMembersInjector;
import com.braletor.joy.controller.training.module.GameDetailModule;
import com.braletor.joy.controller.training.module.TrainingFragmentModule;
import com.braletor.joy.controller.web_view.di.WebViewFragmentModule;
import com.braletor.joy.controller.web_view.fragment.WebViewFragment;
import com.braletor.joy.controller.web_view.fragment.WebViewFragmentMembersInjector;
import com.braletor.joy.push.TopNotifyFragment;
import com.braletor.joy.push.TopNotifyFragmentMembersInjector;
import com.braletor.joy.push.injection.TopNotifyModule;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.widget.EnergyCycleWindow;
import com.braletor.joy.widget.location.CurrentLocationProvider;
import com.evlaza.model.db.user.UserDao;
import com.evlaza.model.task.module.TaskApiModule;
import com.evlaza.model.user_info.FriendshipApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

// Subcomponent builders and injectors that connect the app's screens and dialogs
// to shared services.
public final class AppComponentImpl implements AppComponent {
  private TaskApiModule taskApiModule;

  /**
   * Every subcomponent in this class reads this provider, and each inject() call asks it again
   * rather than caching a value.
   */
  private Provider<EventBus> eventBus;

  /**
   * The cash match, web view, play game and match injections read this provider.
   */
  private Provider<Gson> gson;

  private Provider<UserDao> userDao;

  private Provider<FriendshipApi> friendshipApi;

  /**
   * The game detail, joy match, cash match, web view, friend pager and play game injections read
   * this provider.
   */
  private Provider<AdRewardRepository> adRewardRepository;

  /**
   * The cash match and top notify injections read this provider.
   */
  private Provider<CurrentLocationProvider> locationWidget;

  /**
   * The play game and game play injections read this provider.
   */
  private Provider<EnergyCycleWindow> overlayWidget;

  private Provider<LocationSelectFragmentModule.LocationSelectFragmentSubcomponent.Builder>
      locationFragmentBuilder;

  private Provider<EditProfileFragmentModule.EditProfileFragmentSubcomponent.Builder>
      editProfileBuilder;

  /**
   * This is a non-static inner class, so it holds the enclosing AppComponentImpl and reads that
   * component's providers. Every subcomponent here therefore shares the same providers. Being
   * private, it can be created only through its builder inside this file.
   */
  private final class SettingsSubcomponentImpl
      implements SettingsActivityInjectorModule.SettingsActivitySubcomponent {
    /**
     * The constructor reads nothing from the builder. Injection works on the fragment passed to
     * inject(), which need not be the seeded instance.
     */
    private SettingsSubcomponentImpl(SettingsSubcomponentBuilder builder) {}

    @Override
    public void inject(AboutFragment fragment) {
      injectAbout(fragment);
    }

    /**
     * The instance is returned so calls can be chained. The annotation tells Error Prone that
     * dropping the result, as inject() does, is expected and should not be flagged.
     */
    @CanIgnoreReturnValue
    private AboutFragment injectAbout(AboutFragment instance) {
      // The provider is asked at injection time, not when the subcomponent is built, so the
      // fragment receives whatever the provider yields when inject() runs.
      AboutFragment_MembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      return instance;
    }
  }

  /**
   * This builder holds the AboutFragment seed. Its build() refuses to run until seedInstance has
   * stored a non-null fragment.
   */
  private final class SettingsSubcomponentBuilder
      extends SettingsActivityInjectorModule.SettingsActivitySubcomponent.Builder {
    private AboutFragment fragment;

    /**
     * build() is valid only after seedInstance; without a seed it throws IllegalStateException
     * instead of returning a subcomponent. Each successful call creates a new subcomponent, so one
     * builder can produce several.
     */
    @Override
    public SettingsActivityInjectorModule.SettingsActivitySubcomponent build() {
      if (fragment == null) {
        // The message names the fragment class by its canonical name, for example
        // "com.braletor.joy.controller.settings.fragment.AboutFragment must be set", so a failed build
        // points at the screen whose builder was never seeded.
        throw new IllegalStateException(AboutFragment.class.getCanonicalName() + " must be set");
      }
      return new SettingsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutFragment fragment) {
      // checkNotNull throws NullPointerException on null and otherwise returns its argument, so a
      // stored seed is never null. Calling seedInstance again replaces the earlier seed; the last
      // one wins.
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * This subcomponent fills a LocationSelectFragment with the event bus only.
   */
  private final class LocationSelectSubcomponentImpl2
      implements LocationSelectFragmentModule.LocationSelectFragmentSubcomponent {
    private LocationSelectSubcomponentImpl2(LocationSelectSubcomponentBuilder2 builder) {}

    @Override
    public void inject(LocationSelectFragment fragment) {
      injectLocationSelect(fragment);
    }

    @CanIgnoreReturnValue
    private LocationSelectFragment injectLocationSelect(LocationSelectFragment instance) {
      LocationSelectFragmentMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      return instance;
    }
  }

  /**
   * This builder holds the LocationSelectFragment seed and follows the same seed-then-build rule
   * as the settings builder.
   */
  private final class LocationSelectSubcomponentBuilder2
      extends LocationSelectFragmentModule.LocationSelectFragmentSubcomponent.Builder {
    private LocationSelectFragment seedLocationSelect;

    @Override
    public LocationSelectFragmentModule.LocationSelectFragmentSubcomponent build() {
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

  /**
   * Despite the name, this class is the subcomponent itself, not a members injector. It sets only
   * the event bus on an EditProfileFragment.
   */
  private final class EditProfileFragmentInjector
      implements EditProfileFragmentModule.EditProfileFragmentSubcomponent {
    private EditProfileFragmentInjector(EditProfileFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(EditProfileFragment fragment) {
      injectEditProfile(fragment);
    }

    @CanIgnoreReturnValue
    private EditProfileFragment injectEditProfile(EditProfileFragment instance) {
      EditProfileFragment_MembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      return instance;
    }
  }

  /**
   * This builder requires an EditProfileFragment seed before build() will create
   * EditProfileFragmentInjector.
   */
  private final class EditProfileFragmentSubcomponentBuilder
      extends EditProfileFragmentModule.EditProfileFragmentSubcomponent.Builder {
    private EditProfileFragment editProfileFragmentSeed;

    @Override
    public EditProfileFragmentModule.EditProfileFragmentSubcomponent build() {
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

  /**
   * GameDetailFragment receives the event bus and the ad reward repository, in that order.
   */
  private final class GameDetailSubcomponentImpl
      implements GameDetailModule.GameDetailSubcomponent {
    private GameDetailSubcomponentImpl(GameDetailSubcomponentBuilder builder) {}

    @Override
    public void inject(GameDetailFragment fragment) {
      injectGameDetail(fragment);
    }

    @CanIgnoreReturnValue
    private GameDetailFragment injectGameDetail(GameDetailFragment instance) {
      GameDetailFragmentMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      GameDetailFragmentMembersInjector.injectAdRewardRepository(instance, AppComponentImpl.this.adRewardRepository.get());
      return instance;
    }
  }

  /**
   * This builder requires a GameDetailFragment seed before build().
   */
  private final class GameDetailSubcomponentBuilder
      extends GameDetailModule.GameDetailSubcomponent.Builder {
    private GameDetailFragment seedGameDetail;

    @Override
    public GameDetailModule.GameDetailSubcomponent build() {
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

  /**
   * TrainingFragment receives only the event bus.
   */
  private final class TrainingSubcomponentImpl2
      implements TrainingFragmentModule.TrainingFragmentSubcomponent {
    private TrainingSubcomponentImpl2(TrainingSubcomponentBuilder2 builder) {}

    @Override
    public void inject(TrainingFragment fragment) {
      injectTraining(fragment);
    }

    @CanIgnoreReturnValue
    private TrainingFragment injectTraining(TrainingFragment instance) {
      TrainingFragmentMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      return instance;
    }
  }

  /**
   * This builder requires a TrainingFragment seed before build().
   */
  private final class TrainingSubcomponentBuilder2
      extends TrainingFragmentModule.TrainingFragmentSubcomponent.Builder {
    private TrainingFragment seedTraining;

    @Override
    public TrainingFragmentModule.TrainingFragmentSubcomponent build() {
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

  /**
   * JoyMatchFragment receives the event bus, a network manager and the ad reward repository, in
   * that order.
   */
  private final class JoyMatchSubcomponentImpl2
      implements JoyMatchFragmentModule.JoyMatchFragmentSubcomponent {
    private JoyMatchSubcomponentImpl2(JoyMatchSubcomponentBuilder2 builder) {}

    @Override
    public void inject(JoyMatchFragment fragment) {
      injectJoyMatch(fragment);
    }

    @CanIgnoreReturnValue
    private JoyMatchFragment injectJoyMatch(JoyMatchFragment instance) {
      JoyMatchFragmentMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      JoyMatchFragmentMembersInjector.injectNetworkManager(instance, AppComponentImpl.this.connectivityMonitor.get());
      JoyMatchFragmentMembersInjector.injectAdRewardRepository(instance, AppComponentImpl.this.adRewardRepository.get());
      return instance;
    }
  }

  /**
   * This builder requires a JoyMatchFragment seed before build().
   */
  private final class JoyMatchSubcomponentBuilder2
      extends JoyMatchFragmentModule.JoyMatchFragmentSubcomponent.Builder {
    private JoyMatchFragment fragment;

    @Override
    public JoyMatchFragmentModule.JoyMatchFragmentSubcomponent build() {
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

  /**
   * This subcomponent implements the ProficientLockDialog subcomponent interface, yet it injects a
   * CashMatchFragment. CashMatchFragment takes five services, more than any other screen in this
   * class.
   */
  private final class CashMatchSubcomponentImpl2
      implements ProficientLockDialogModule.ProficientLockDialogSubcomponent {
    private CashMatchSubcomponentImpl2(CashMatchSubcomponentBuilder2 builder) {}

    @Override
    public void inject(CashMatchFragment fragment) {
      injectCashMatch(fragment);
    }

    @CanIgnoreReturnValue
    private CashMatchFragment injectCashMatch(CashMatchFragment instance) {
      CashMatchFragmentMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      CashMatchFragmentMembersInjector.injectGson(instance, AppComponentImpl.this.gson.get());
      CashMatchFragmentMembersInjector.injectNetworkHelper(instance, AppComponentImpl.this.connectivityMonitor.get());
      CashMatchFragmentMembersInjector.injectLocationProvider(instance, AppComponentImpl.this.locationWidget.get());
      CashMatchFragmentMembersInjector.injectAdRewardRepository(instance, AppComponentImpl.this.adRewardRepository.get());
      return instance;
    }
  }

  /**
   * This builder accepts a CashMatchFragment as its seed, matching the inject() signature above,
   * and requires it before build().
   */
  private final class CashMatchSubcomponentBuilder2
      extends ProficientLockDialogModule.ProficientLockDialogSubcomponent.Builder {
    private CashMatchFragment seedCashMatch;

    @Override
    public ProficientLockDialogModule.ProficientLockDialogSubcomponent build() {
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

  /**
   * WebViewFragment receives the event bus, Gson and the ad reward repository, in that order.
   */
  private final class WebViewSubcomponentImpl2
      implements WebViewFragmentModule.WebViewFragmentSubcomponent {
    private WebViewSubcomponentImpl2(WebViewSubcomponentBuilder2 builder) {}

    @Override
    public void inject(WebViewFragment fragment) {
      injectWebView(fragment);
    }

    @CanIgnoreReturnValue
    private WebViewFragment injectWebView(WebViewFragment instance) {
      WebViewFragmentMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      WebViewFragmentMembersInjector.injectGson(instance, AppComponentImpl.this.gson.get());
      WebViewFragmentMembersInjector.injectAdRewardRepository(instance, AppComponentImpl.this.adRewardRepository.get());
      return instance;
    }
  }

  /**
   * This builder requires a WebViewFragment seed before build().
   */
  private final class WebViewSubcomponentBuilder2
      extends WebViewFragmentModule.WebViewFragmentSubcomponent.Builder {
    private WebViewFragment seedWebView;

    @Override
    public WebViewFragmentModule.WebViewFragmentSubcomponent build() {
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

  /**
   * FriendPagerFragment receives the event bus, an online status manager and the ad reward
   * repository, in that order.
   */
  private final class FriendPagerSubcomponentImpl
      implements FriendPagerFragmentModule.FriendPagerFragmentSubcomponent {
    private FriendPagerSubcomponentImpl(FriendPagerSubcomponentBuilder builder) {}

    @Override
    public void inject(FriendPagerFragment fragment) {
      injectFriendPager(fragment);
    }

    @CanIgnoreReturnValue
    private FriendPagerFragment injectFriendPager(FriendPagerFragment instance) {
      FriendPagerFragmentMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      FriendPagerFragmentMembersInjector.injectOnlineStatusManager(instance, AppComponentImpl.this.connectionHelper.get());
      FriendPagerFragmentMembersInjector.injectAdRewardRepository(instance, AppComponentImpl.this.adRewardRepository.get());
      return instance;
    }
  }

  /**
   * This builder requires a FriendPagerFragment seed before build().
   */
  private final class FriendPagerSubcomponentBuilder
      extends FriendPagerFragmentModule.FriendPagerFragmentSubcomponent.Builder {
    private FriendPagerFragment seedFriendPager;

    @Override
    public FriendPagerFragmentModule.FriendPagerFragmentSubcomponent build() {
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

  /**
   * AddFriendFragment receives only the event bus.
   */
  private final class AddFriendFragmentSubcomponentImpl
      implements AddFriendFragmentModule.AddFriendFragmentSubcomponent {
    private AddFriendFragmentSubcomponentImpl(AddFriendSubcomponentBuilder builder) {}

    @Override
    public void inject(AddFriendFragment fragment) {
      injectAddFriendFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AddFriendFragment injectAddFriendFragment(AddFriendFragment instance) {
      AddFriendFragment_MembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      return instance;
    }
  }

  /**
   * This builder is declared before the subcomponent it builds. Member order inside a Java class
   * has no effect, so the two can be rearranged freely.
   */
  private final class AccountKitSubcomponentBuilder
      extends AccountKitFragmentModule.AccountKitFragmentSubcomponent.Builder {
    private AccountKitFragment accountKitFragment;

    @Override
    public AccountKitFragmentModule.AccountKitFragmentSubcomponent build() {
      if (accountKitFragment == null) {
        throw new IllegalStateException(AccountKitFragment.class.getCanonicalName() + " must be set");
      }
      return new AccountKitSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AccountKitFragment instance) {
      this.accountKitFragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * AccountKitFragment receives only the event bus.
   */
  private final class AccountKitSubcomponentImpl
      implements AccountKitFragmentModule.AccountKitFragmentSubcomponent {
    private AccountKitSubcomponentImpl(AccountKitSubcomponentBuilder builder) {}

    @Override
    public void inject(AccountKitFragment fragment) {
      injectAccountKit(fragment);
    }

    @CanIgnoreReturnValue
    private AccountKitFragment injectAccountKit(AccountKitFragment instance) {
      AccountKitFragmentMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      return instance;
    }
  }


  /**
   * GameVoiceFragment receives only the event bus.
   */
  private final class GameVoiceSubcomponentImpl
      implements GameVoiceFragmentModule.GameVoiceFragmentSubcomponent {
    private GameVoiceSubcomponentImpl(GameVoiceSubcomponentBuilder builder) {}

    @Override
    public void inject(GameVoiceFragment fragment) {
      injectGameVoice(fragment);
    }

    @CanIgnoreReturnValue
    private GameVoiceFragment injectGameVoice(GameVoiceFragment instance) {
      GameVoiceFragmentInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      return instance;
    }
  }

  /**
   * This builder requires a GameVoiceFragment seed before build().
   */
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

  /**
   * PlayGameFragment receives the event bus, Gson, the ad reward repository and the overlay
   * widget, in that order.
   */
  private final class PlayGameSubcomponentImpl
      implements PlayGameFragmentModule.PlayGameFragmentSubcomponent {
    private PlayGameSubcomponentImpl(PlayGameSubcomponentBuilder builder) {}

    @Override
    public void inject(PlayGameFragment fragment) {
      injectPlayGame(fragment);
    }

    @CanIgnoreReturnValue
    private PlayGameFragment injectPlayGame(PlayGameFragment instance) {
      PlayGameFragmentInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      PlayGameFragmentInjector.injectGson(instance, AppComponentImpl.this.gson.get());
      PlayGameFragmentInjector.injectAdRewardRepository(instance, AppComponentImpl.this.adRewardRepository.get());
      PlayGameFragmentInjector.injectOverlayWidget(instance, AppComponentImpl.this.overlayWidget.get());
      return instance;
    }
  }

  /**
   * This builder requires a PlayGameFragment seed before build().
   */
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

  /**
   * This subcomponent is the only one here that injects a dialog rather than a fragment. It sets
   * only the event bus.
   */
  private final class ContestPrivilegeSubcomponentImpl
      implements ContestPrivilegeModule.ContestPrivilegeSubcomponent {
    private ContestPrivilegeSubcomponentImpl(ContestPrivilegeDialogSubcomponentBuilder builder) {}

    @Override
    public void inject(ContestPrivilegeDialog dialog) {
      injectContestPrivilege(dialog);
    }

    @CanIgnoreReturnValue
    private ContestPrivilegeDialog injectContestPrivilege(ContestPrivilegeDialog instance) {
      ContestPrivilegeDialogInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      return instance;
    }
  }

  /**
   * This builder requires a ContestPrivilegeDialog seed before build().
   */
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

  /**
   * GamePlayFragment receives the event bus, a game helper and the overlay widget, in that order.
   */
  private final class GamePlaySubcomponentImpl
      implements GamePlayModule.GamePlaySubcomponent {
    private GamePlaySubcomponentImpl(GamePlaySubcomponentBuilder builder) {}

    @Override
    public void inject(GamePlayFragment fragment) {
      injectGamePlay(fragment);
    }

    @CanIgnoreReturnValue
    private GamePlayFragment injectGamePlay(GamePlayFragment instance) {
      GamePlayFragmentInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      GamePlayFragmentInjector.injectGameHelper(instance, AppComponentImpl.this.appUtils.get());
      GamePlayFragmentInjector.injectOverlayWidget(instance, AppComponentImpl.this.overlayWidget.get());
      return instance;
    }
  }

  /**
   * This builder requires a GamePlayFragment seed before build().
   */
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

  /**
   * GameResultFragment receives only the event bus.
   */
  private final class GameResultSubcomponentImpl
      implements GameResultModule.GameResultSubcomponent {
    private GameResultSubcomponentImpl(GameResultSubcomponentBuilder builder) {}

    @Override
    public void inject(GameResultFragment fragment) {
      injectGameResult(fragment);
    }

    @CanIgnoreReturnValue
    private GameResultFragment injectGameResult(GameResultFragment instance) {
      GameResultFragmentInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      return instance;
    }
  }

  /**
   * This builder requires a GameResultFragment seed before build().
   */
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

  /**
   * MatchingFragment receives only the event bus.
   */
  private final class MatchingSubcomponentImpl
      implements MatchingFragmentModule.MatchingFragmentSubcomponent {
    private MatchingSubcomponentImpl(MatchingSubcomponentBuilder builder) {}

    @Override
    public void inject(MatchingFragment fragment) {
      injectMatching(fragment);
    }

    @CanIgnoreReturnValue
    private MatchingFragment injectMatching(MatchingFragment instance) {
      MatchingFragmentInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      return instance;
    }
  }

  /**
   * This builder requires a MatchingFragment seed before build().
   */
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

  /**
   * MatchFragment receives the event bus and Gson, in that order.
   */
  private final class MatchSubcomponentImpl
      implements MatchFragmentModule.MatchFragmentSubcomponent {
    private MatchSubcomponentImpl(MatchSubcomponentBuilder builder) {}

    @Override
    public void inject(MatchFragment fragment) {
      injectMatch(fragment);
    }

    @CanIgnoreReturnValue
    private MatchFragment injectMatch(MatchFragment instance) {
      MatchFragmentInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      MatchFragmentInjector.injectGson(instance, AppComponentImpl.this.gson.get());
      return instance;
    }
  }

  /**
   * This builder requires a MatchFragment seed before build().
   */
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
}
