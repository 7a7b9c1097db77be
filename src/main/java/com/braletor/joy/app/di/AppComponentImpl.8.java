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
   * Builder for QuizActivity. It must be seeded with the activity before build().
   */
  private final class QuizActivitySubcomponentBuilder
      extends QuizActivitySubcomponent.QuizActivitySubcomponentBuilder {
    private QuizActivity quizActivity;

    @Override
    public QuizActivitySubcomponent build() {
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

  /**
   * Adds the two fragment dispatchers and the event bus to QuizActivity.
   */
  private final class QuizActivitySubcomponentImpl
      implements QuizActivitySubcomponent {
    private QuizActivitySubcomponentImpl(QuizActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(QuizActivity quizActivity) {
      injectQuizActivity(quizActivity);
    }

    /**
     * Both fragment dispatchers are stored on the DaggerAppCompatActivity base before the
     * activity's own fields. Fragments the activity hosts later reach their subcomponents through
     * these dispatchers, so they must be in place before the activity adds any fragment. Every
     * activity injector below uses the same order.
     */
    @CanIgnoreReturnValue
    private QuizActivity injectQuizActivity(QuizActivity instance) {
      // The support-library dispatcher goes to the support field and the other to the framework
      // field. Keep this pairing in each activity injector below.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      QuizActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * HappyChallengeActivity builder. Seeding is required before build().
   */
  private final class HappyChallengeActivitySubcomponentBuilder
      extends HappyChallengeActivitySubcomponent.HappyChallengeActivitySubcomponentBuilder {
    private HappyChallengeActivity happyChallengeActivity;

    @Override
    public HappyChallengeActivitySubcomponent build() {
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

  /**
   * Sets up dispatchers for hosted fragments, then the event bus.
   */
  private final class HappyChallengeActivitySubcomponentImpl
      implements HappyChallengeActivitySubcomponent {
    private HappyChallengeActivitySubcomponentImpl(
        HappyChallengeActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(HappyChallengeActivity happyChallengeActivity) {
      injectHappyChallengeActivity(happyChallengeActivity);
    }

    @CanIgnoreReturnValue
    private HappyChallengeActivity injectHappyChallengeActivity(HappyChallengeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      HappyChallengeActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * JoyChampionActivity builder, which follows the same seed-then-build rule.
   */
  private final class JoyChampionActivitySubcomponentBuilder
      extends JoyChampionActivitySubcomponent.Builder {
    private JoyChampionActivity joyChampionActivity;

    @Override
    public JoyChampionActivitySubcomponent build() {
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

  /**
   * JoyChampionActivity gets the dispatchers and the event bus.
   */
  private final class JoyChampionActivitySubcomponentImpl
      implements JoyChampionActivitySubcomponent {
    private JoyChampionActivitySubcomponentImpl(JoyChampionActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(JoyChampionActivity joyChampionActivity) {
      injectJoyChampionActivity(joyChampionActivity);
    }

    @CanIgnoreReturnValue
    private JoyChampionActivity injectJoyChampionActivity(JoyChampionActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      JoyChampionActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * ChampionshipActivity builder. Without a seeded activity, build() throws.
   */
  private final class ChampionshipActivitySubcomponentBuilder
      extends ChampionshipActivitySubcomponent.ChampionshipActivitySubcomponentBuilder {
    private ChampionshipActivity championshipActivity;

    @Override
    public ChampionshipActivitySubcomponent build() {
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

  /**
   * Dispatchers first, then the event bus, for ChampionshipActivity.
   */
  private final class ChampionshipActivitySubcomponentImpl
      implements ChampionshipActivitySubcomponent {
    private ChampionshipActivitySubcomponentImpl(ChampionshipActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ChampionshipActivity championshipActivity) {
      injectChampionshipActivity(championshipActivity);
    }

    @CanIgnoreReturnValue
    private ChampionshipActivity injectChampionshipActivity(ChampionshipActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      ChampionshipActivity_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * MultiplayerContestActivity builder.
   */
  private final class MultiplayerContestActivitySubcomponentBuilder
      extends MultiplayerContestActivitySubcomponent.Builder {
    private MultiplayerContestActivity multiplayerContestActivity;

    @Override
    public MultiplayerContestActivitySubcomponent build() {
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
      implements MultiplayerContestActivitySubcomponent {
    private MultiplayerContestActivitySubcomponentImpl(
        MultiplayerContestActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MultiplayerContestActivity multiplayerContestActivity) {
      injectMultiplayerContestActivity(multiplayerContestActivity);
    }

    /**
     * Beyond the dispatchers and event bus, this activity also receives the ad reward repository.
     * That binding must be available whenever this screen is opened.
     */
    @CanIgnoreReturnValue
    private MultiplayerContestActivity injectMultiplayerContestActivity(
        MultiplayerContestActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      MultiplayerContestActivityMembersInjector.injectEventBus(instance, eventBus.get());
      MultiplayerContestActivityMembersInjector.injectAdRewardRepository(
          instance, adRewardRepository.get());
      return instance;
    }
  }

  /**
   * UpgradeActivity builder.
   */
  private final class UpgradeActivitySubcomponentBuilder
      extends UpgradeActivitySubcomponent.UpgradeActivitySubcomponentBuilder {
    private UpgradeActivity upgradeActivity;

    @Override
    public UpgradeActivitySubcomponent build() {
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

  /**
   * UpgradeActivity gets the dispatchers and the event bus only.
   */
  private final class UpgradeActivitySubcomponentImpl
      implements UpgradeActivitySubcomponent {
    private UpgradeActivitySubcomponentImpl(UpgradeActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(UpgradeActivity upgradeActivity) {
      injectUpgradeActivity(upgradeActivity);
    }

    @CanIgnoreReturnValue
    private UpgradeActivity injectUpgradeActivity(UpgradeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      UpgradeActivity_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * SelectContestActivity builder.
   */
  private final class SelectContestActivitySubcomponentBuilder
      extends SelectContestSubcomponent.Builder {
    private SelectContestActivity selectContestActivity;

    @Override
    public SelectContestSubcomponent build() {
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

  private final class SelectContestActivitySubcomponentImpl
      implements SelectContestSubcomponent {
    private SelectContestActivitySubcomponentImpl(SelectContestActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SelectContestActivity selectContestActivity) {
      injectSelectContestActivity(selectContestActivity);
    }

    /**
     * This screen gets the most members of any activity here. It receives the location provider
     * and the ad reward repository as well as the event bus, so all three bindings must be ready
     * before it is created.
     */
    @CanIgnoreReturnValue
    private SelectContestActivity injectSelectContestActivity(SelectContestActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      SelectContestActivityMembersInjector.injectEventBus(instance, eventBus.get());
      SelectContestActivityMembersInjector.injectLocationProvider(instance, locationWidget.get());
      SelectContestActivityMembersInjector.injectAdRewardRepository(
          instance, adRewardRepository.get());
      return instance;
    }
  }

  /**
   * ImMessageActivity builder.
   */
  private final class ImMessageActivitySubcomponentBuilder
      extends ImMessageActivitySubcomponent.Builder {
    private ImMessageActivity imMessageActivity;

    @Override
    public ImMessageActivitySubcomponent build() {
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

  /**
   * Dispatchers plus event bus for the IM message screen.
   */
  private final class ImMessageActivitySubcomponentImpl
      implements ImMessageActivitySubcomponent {
    private ImMessageActivitySubcomponentImpl(ImMessageActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ImMessageActivity imMessageActivity) {
      injectImMessageActivity(imMessageActivity);
    }

    @CanIgnoreReturnValue
    private ImMessageActivity injectImMessageActivity(ImMessageActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      ImMessageActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * FacebookActivity builder.
   */
  private final class FacebookActivitySubcomponentBuilder
      extends FacebookActivitySubcomponent.Builder {
    private FacebookActivity facebookActivity;

    @Override
    public FacebookActivitySubcomponent build() {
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

  /**
   * Dispatchers plus event bus for FacebookActivity.
   */
  private final class FacebookActivitySubcomponentImpl
      implements FacebookActivitySubcomponent {
    private FacebookActivitySubcomponentImpl(FacebookActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(FacebookActivity facebookActivity) {
      injectFacebookActivity(facebookActivity);
    }

    @CanIgnoreReturnValue
    private FacebookActivity injectFacebookActivity(FacebookActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      FacebookActivity_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * ContactsActivity builder.
   */
  private final class ContactsActivitySubcomponentBuilder
      extends ContactsActivitySubcomponent.ContactsActivitySubcomponentBuilder {
    private ContactsActivity contactsActivity;

    @Override
    public ContactsActivitySubcomponent build() {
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

  /**
   * Dispatchers plus event bus for ContactsActivity.
   */
  private final class ContactsActivitySubcomponentImpl
      implements ContactsActivitySubcomponent {
    private ContactsActivitySubcomponentImpl(ContactsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ContactsActivity contactsActivity) {
      injectContactsActivity(contactsActivity);
    }

    @CanIgnoreReturnValue
    private ContactsActivity injectContactsActivity(ContactsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      ContactsActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * AddFriendActivity builder. Its fragment is injected separately by the AddFriendFragment
   * subcomponent.
   */
  private final class AddFriendActivitySubcomponentBuilder
      extends AddFriendActivitySubcomponent.AddFriendActivitySubcomponentBuilder {
    private AddFriendActivity activity;

    @Override
    public AddFriendActivitySubcomponent build() {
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

  /**
   * The activity's dispatchers are what route AddFriendFragment to its own subcomponent.
   */
  private final class AddFriendActivitySubcomponentImpl
      implements AddFriendActivitySubcomponent {
    private AddFriendActivitySubcomponentImpl(AddFriendActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(AddFriendActivity addFriendActivity) {
      injectAddFriendActivity(addFriendActivity);
    }

    @CanIgnoreReturnValue
    private AddFriendActivity injectAddFriendActivity(AddFriendActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      AddFriendActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * GodViewActivity builder.
   */
  private final class GodViewActivitySubcomponentBuilder
      extends GodViewActivitySubcomponent.GodViewActivitySubcomponentBuilder {
    private GodViewActivity godViewActivity;

    @Override
    public GodViewActivitySubcomponent build() {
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

  /**
   * Dispatchers plus event bus for GodViewActivity.
   */
  private final class GodViewActivitySubcomponentImpl
      implements GodViewActivitySubcomponent {
    private GodViewActivitySubcomponentImpl(GodViewActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(GodViewActivity godViewActivity) {
      injectGodViewActivity(godViewActivity);
    }

    @CanIgnoreReturnValue
    private GodViewActivity injectGodViewActivity(GodViewActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      GodViewActivityMembersInjector.injectEventBus(instance, eventBus.get());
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
