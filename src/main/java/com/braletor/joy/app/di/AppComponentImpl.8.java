package com.braletor.joy.app.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.braletor.joy.controller.add_friend.AddFriendActivity;
import com.braletor.joy.controller.add_friend.AddFriendActivityMembersInjector;
import com.braletor.joy.controller.add_friend.di.AddFriendActivityModule.AddFriendActivitySubcomponent;
import com.braletor.joy.controller.add_friend.di.AddFriendFragmentModule.AddFriendFragmentSubcomponent;
import com.braletor.joy.controller.add_friend.events.AddFriendFragment;
import com.braletor.joy.controller.add_friend.events.AddFriendFragment_MembersInjector;
import com.braletor.joy.controller.championship.ChampionshipActivity;
import com.braletor.joy.controller.championship.ChampionshipActivity_MembersInjector;
import com.braletor.joy.controller.championship.module.ChampionshipActivityModule.ChampionshipActivitySubcomponent;
import com.braletor.joy.controller.contacts.ContactsActivity;
import com.braletor.joy.controller.contacts.ContactsActivityMembersInjector;
import com.braletor.joy.controller.contacts.module.ContactsActivityModule.ContactsActivitySubcomponent;
import com.braletor.joy.controller.facebook.FacebookActivity;
import com.braletor.joy.controller.facebook.FacebookActivity_MembersInjector;
import com.braletor.joy.controller.facebook.di.FacebookActivityModule.FacebookActivitySubcomponent;
import com.braletor.joy.controller.god_view.GodViewActivity;
import com.braletor.joy.controller.god_view.GodViewActivityMembersInjector;
import com.braletor.joy.controller.god_view.di.GodViewActivityModule.GodViewActivitySubcomponent;
import com.braletor.joy.controller.happy_challenge.HappyChallengeActivity;
import com.braletor.joy.controller.happy_challenge.HappyChallengeActivityMembersInjector;
import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeFragment;
import com.braletor.joy.controller.happy_challenge.injection.HappyChallengeActivityModule.HappyChallengeActivitySubcomponent;
import com.braletor.joy.controller.happy_challenge.injection.HappyChallengeFragmentModule.HappyChallengeFragmentSubcomponent;
import com.braletor.joy.controller.im_message.ImMessageActivity;
import com.braletor.joy.controller.im_message.ImMessageActivityMembersInjector;
import com.braletor.joy.controller.im_message.di.ImMessageActivityModule.ImMessageActivitySubcomponent;
import com.braletor.joy.controller.joy_champion.JoyChampionActivity;
import com.braletor.joy.controller.joy_champion.JoyChampionActivityMembersInjector;
import com.braletor.joy.controller.joy_champion.di.JoyChampionActivityModule.JoyChampionActivitySubcomponent;
import com.braletor.joy.controller.login.di.AccountKitFragmentModule.AccountKitFragmentSubcomponent;
import com.braletor.joy.controller.login.fragment.AccountKitFragment;
import com.braletor.joy.controller.login.fragment.AccountKitFragmentMembersInjector;
import com.braletor.joy.controller.match.MatchActivity;
import com.braletor.joy.controller.match.MatchActivityMembersInjector;
import com.braletor.joy.controller.match.injection.MatchActivityModule.MatchActivitySubcomponent;
import com.braletor.joy.controller.multiplayer_contest.MultiplayerContestActivity;
import com.braletor.joy.controller.multiplayer_contest.MultiplayerContestActivityMembersInjector;
import com.braletor.joy.controller.multiplayer_contest.di.MultiplayerContestActivityModule.MultiplayerContestActivitySubcomponent;
import com.braletor.joy.controller.play_game.PlayGameActivity;
import com.braletor.joy.controller.play_game.PlayGameActivity_MembersInjector;
import com.braletor.joy.controller.play_game.di.PlayGameActivityModule.PlayGameActivitySubcomponent;
import com.braletor.joy.controller.quiz.QuizActivity;
import com.braletor.joy.controller.quiz.QuizActivityMembersInjector;
import com.braletor.joy.controller.quiz.di.QuizActivityModule.QuizActivitySubcomponent;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModelFactory;
import com.braletor.joy.controller.select_contest.SelectContestActivity;
import com.braletor.joy.controller.select_contest.SelectContestActivityMembersInjector;
import com.braletor.joy.controller.select_contest.di.SelectContestModule.SelectContestSubcomponent;
import com.braletor.joy.controller.settings.di.SettingsActivityInjectorModule.SettingsActivitySubcomponent;
import com.braletor.joy.controller.settings.fragment.AboutFragment;
import com.braletor.joy.controller.settings.fragment.AboutFragment_MembersInjector;
import com.braletor.joy.controller.upgrade.UpgradeActivity;
import com.braletor.joy.controller.upgrade.UpgradeActivity_MembersInjector;
import com.braletor.joy.controller.upgrade.di.UpgradeActivityModule.UpgradeActivitySubcomponent;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.push.MyFirebaseMessagingService;
import com.braletor.joy.push.MyFirebaseMessagingServiceMembersInjector;
import com.braletor.joy.push.injection.PushServiceModule.FirebaseServiceSubcomponent;
import com.evlaza.model.auth.AuthRepository_Factory;
import com.evlaza.model.auth.TokenApi;
import com.evlaza.model.contest.module.ContestApiModule_ProvideContestApiFactory;
import com.evlaza.model.task.module.TaskApiModule;
import com.evlaza.model.user_info.UserRepository;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

// Dagger component: builders and member injectors that hand activities, fragments and
// services their dependencies and fragment dispatchers.
public final class AppComponentImpl implements AppComponent {
  /**
   * These component-wide bindings are read directly by every inner class. Each one must be
   * assigned before any inject() runs, or the injector fails with a NullPointerException.
   */
  private TaskApiModule taskApiModule;

  /**
   * Providers are asked with get() at each injection rather than once here. Whether two screens
   * share one bus depends on how the binding is scoped.
   */
  private Provider<EventBus> eventBus;

  private Provider<Gson> gson;

  private Provider<UserRepository> userRepository;

  private Provider<TokenApi> tokenApi;

  private AuthRepository_Factory authRepositoryFactory;

  private Provider<IMManager> imClient;

  private ContestApiModule_ProvideContestApiFactory contestApiFactory;

  private QuizViewModelFactory quizViewModel;

  /**
   * Builder for a single HappyChallengeFragment. The fragment must be seeded before build().
   */
  private final class HappyChallengeFragmentSubcomponentBuilder
      extends HappyChallengeFragmentSubcomponent.HappyChallengeFragmentSubcomponentBuilder {
    private HappyChallengeFragment fragment;

    @Override
    public HappyChallengeFragmentSubcomponent build() {
      // build() fails with IllegalStateException only when seedInstance was never called. A null
      // seed has already been rejected by checkNotNull, so the field is never null once seeded.
      if (fragment == null) {
        throw new IllegalStateException(HappyChallengeFragment.class.getCanonicalName() + " must be set");
      }
      return new HappyChallengeSubcomponent(this);
    }

    @Override
    public void seedInstance(HappyChallengeFragment fragment) {
      // Passing null throws immediately, before any state changes. An earlier seeded value stays
      // in place, and a second call simply replaces it.
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects AddFriendFragment with the event bus alone. No fragment dispatcher is needed because a
   * fragment hosts none here.
   */
  private final class AddFriendFragmentSubcomponentImpl
      implements AddFriendFragmentSubcomponent {
    /**
     * The builder is taken but nothing from it is kept. inject() works on whatever instance is
     * passed to it, not on the one given to seedInstance. Every subcomponent implementation below
     * follows this pattern.
     */
    private AddFriendFragmentSubcomponentImpl(AddFriendFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(AddFriendFragment addFriendFragment) {
      injectAddFriendFragment(addFriendFragment);
    }

    /**
     * The instance is returned for chaining, but inject() discards it. Callers see the result only
     * through the fields set on the object they passed in.
     */
    @CanIgnoreReturnValue
    private AddFriendFragment injectAddFriendFragment(AddFriendFragment instance) {
      AddFriendFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * Seeded with and injecting an AboutFragment, although the type is the settings activity
   * subcomponent.
   */
  private final class SettingsSubcomponentBuilder
      extends SettingsActivitySubcomponent.Builder {
    private AboutFragment fragment;

    @Override
    public SettingsActivitySubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(AboutFragment.class.getCanonicalName() + " must be set");
      }
      return new SettingsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Gives the AboutFragment its event bus. The seeded instance is not kept.
   */
  private final class SettingsSubcomponentImpl
      implements SettingsActivitySubcomponent {
    private SettingsSubcomponentImpl(SettingsSubcomponentBuilder builder) {}

    @Override
    public void inject(AboutFragment aboutFragment) {
      injectMembers(aboutFragment);
    }

    @CanIgnoreReturnValue
    private AboutFragment injectMembers(AboutFragment instance) {
      AboutFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * Builder for the account-kit fragment. build() refuses to run until a fragment has been seeded.
   */
  private final class AccountKitSubcomponentBuilder
      extends AccountKitFragmentSubcomponent.Builder {
    private AccountKitFragment accountKitFragment;

    @Override
    public AccountKitFragmentSubcomponent build() {
      if (accountKitFragment == null) {
        throw new IllegalStateException(AccountKitFragment.class.getCanonicalName() + " must be set");
      }
      return new AccountKitSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AccountKitFragment fragment) {
      this.accountKitFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Gives the fragment only its event bus.
   */
  private final class AccountKitSubcomponentImpl
      implements AccountKitFragmentSubcomponent {
    private AccountKitSubcomponentImpl(AccountKitSubcomponentBuilder builder) {}

    @Override
    public void inject(AccountKitFragment accountKitFragment) {
      injectAccountKit(accountKitFragment);
    }

    @CanIgnoreReturnValue
    private AccountKitFragment injectAccountKit(AccountKitFragment instance) {
      AccountKitFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

























  /**
   * PlayGameActivity builder.
   */
  private final class PlayGameActivitySubcomponentBuilder
      extends PlayGameActivitySubcomponent.PlayGameActivitySubcomponentBuilder {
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

  /**
   * Dispatchers plus event bus for PlayGameActivity.
   */
  private final class PlayGameActivitySubcomponentImpl
      implements PlayGameActivitySubcomponent {
    private PlayGameActivitySubcomponentImpl(PlayGameActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PlayGameActivity playGameActivity) {
      injectPlayGameActivity(playGameActivity);
    }

    @CanIgnoreReturnValue
    private PlayGameActivity injectPlayGameActivity(PlayGameActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      PlayGameActivity_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * MatchActivity builder.
   */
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

  private final class MatchActivitySubcomponentImpl
      implements MatchActivitySubcomponent {
    private MatchActivitySubcomponentImpl(MatchActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MatchActivity matchActivity) {
      injectMatchActivity(matchActivity);
    }

    /**
     * Like the multiplayer contest screen, MatchActivity also takes the ad reward repository after
     * the event bus.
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

}
