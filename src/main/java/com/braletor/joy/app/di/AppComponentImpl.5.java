package com.braletor.joy.app.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.braletor.joy.controller.add_friend.di.AddFriendFragmentModule.AddFriendFragmentSubcomponent;
import com.braletor.joy.controller.add_friend.di.AddFriendTabModule.AddFriendTabSubcomponent;
import com.braletor.joy.controller.add_friend.events.AddFriendFragment;
import com.braletor.joy.controller.add_friend.events.AddFriendFragment_MembersInjector;
import com.braletor.joy.controller.add_friend.events.SearchUserFragment;
import com.braletor.joy.controller.add_friend.events.SearchUserFragment_MembersInjector;
import com.braletor.joy.controller.championship.fragment.ChampionshipFragment;
import com.braletor.joy.controller.championship.fragment.ChampionshipFragment_MembersInjector;
import com.braletor.joy.controller.championship.module.FragmentModule.FragmentSubcomponent;
import com.braletor.joy.controller.contacts.fragment.ContactsFragment;
import com.braletor.joy.controller.contacts.fragment.ContactsFragmentMembersInjector;
import com.braletor.joy.controller.contacts.module.ContactsFragmentModule.ContactsFragmentSubcomponent;
import com.braletor.joy.controller.facebook.di.FacebookFragmentModule.FacebookFragmentSubcomponent;
import com.braletor.joy.controller.facebook.fragment.FacebookFragment;
import com.braletor.joy.controller.facebook.fragment.FacebookFragment_MembersInjector;
import com.braletor.joy.controller.god_view.di.GodViewFragmentModule.GodViewFragmentSubcomponent;
import com.braletor.joy.controller.god_view.di.GodViewSecondFragmentModule.GodViewSecondFragmentSubcomponent;
import com.braletor.joy.controller.god_view.fragment.GodViewMenuFragment;
import com.braletor.joy.controller.god_view.fragment.GodViewMenuFragmentMembersInjector;
import com.braletor.joy.controller.god_view.fragment.LocalGameFragment;
import com.braletor.joy.controller.god_view.fragment.LocalGameFragmentMembersInjector;
import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeFragment;
import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeFragment_MembersInjector;
import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeProcessFragment;
import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeProcessFragment_MembersInjector;
import com.braletor.joy.controller.happy_challenge.injection.HappyChallengeFragmentModule.HappyChallengeFragmentSubcomponent;
import com.braletor.joy.controller.happy_challenge.injection.HappyChallengeProcessFragmentModule.HappyChallengeProcessFragmentSubcomponent;
import com.braletor.joy.controller.im_message.di.ImMessageFragmentModule.ImMessageFragmentSubcomponent;
import com.braletor.joy.controller.im_message.fragment.ImMessageFragment;
import com.braletor.joy.controller.im_message.fragment.ImMessageFragment_MembersInjector;
import com.braletor.joy.controller.joy_champion.di.JoyChampionFragmentModule.JoyChampionFragmentSubcomponent;
import com.braletor.joy.controller.joy_champion.fragment.JoyChampionFragment;
import com.braletor.joy.controller.joy_champion.fragment.JoyChampionFragment_MembersInjector;
import com.braletor.joy.controller.joy_match.di.JoyMatchFragmentModule.JoyMatchFragmentSubcomponent;
import com.braletor.joy.controller.joy_match.fragment.JoyMatchFragment;
import com.braletor.joy.controller.login.di.AccountKitFragmentModule.AccountKitFragmentSubcomponent;
import com.braletor.joy.controller.login.fragment.AccountKitFragment;
import com.braletor.joy.controller.login.fragment.AccountKitFragmentMembersInjector;
import com.braletor.joy.controller.main.viewmodel.MainViewModelFactory;
import com.braletor.joy.controller.multiplayer_contest.di.MultiFightResultFragmentModule.MultiFightResultFragmentSubcomponent;
import com.braletor.joy.controller.multiplayer_contest.di.MultiplayerContestFragmentModule.MultiplayerContestFragmentSubcomponent;
import com.braletor.joy.controller.multiplayer_contest.fragment.MultiFightResultFragment;
import com.braletor.joy.controller.multiplayer_contest.fragment.MultiFightResultFragmentMembersInjector;
import com.braletor.joy.controller.multiplayer_contest.fragment.MultiplayerContestFragment;
import com.braletor.joy.controller.multiplayer_contest.fragment.MultiplayerContestFragment_MembersInjector;
import com.braletor.joy.controller.quiz.di.QuizFragmentModule.QuizFragmentSubcomponent;
import com.braletor.joy.controller.quiz.di.QuizReadyFragmentModule.QuizReadyFragmentSubcomponent;
import com.braletor.joy.controller.quiz.fragment.QuizFragment;
import com.braletor.joy.controller.quiz.fragment.QuizFragmentMembersInjector;
import com.braletor.joy.controller.quiz.fragment.QuizReadyFragment;
import com.braletor.joy.controller.quiz.fragment.QuizReadyFragmentMembersInjector;
import com.braletor.joy.controller.settings.di.SettingsActivityInjectorModule.SettingsActivitySubcomponent;
import com.braletor.joy.controller.settings.fragment.AboutFragment;
import com.braletor.joy.controller.settings.fragment.AboutFragment_MembersInjector;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.widget.EnergyCycleWindow;
import com.braletor.joy.widget.location.CurrentLocationProvider;
import com.evlaza.model.card_balance.module.CardBalanceApiModule_ProvideCardBalanceApiFactory;
import com.evlaza.model.task.module.TaskApiModule;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

// Dagger component: fragment subcomponent builders and the member injection they perform.
public final class AppComponentImpl implements AppComponent {
  private TaskApiModule taskApiModule;
  /**
   * Read by every inject method in this class; each fragment injection starts by setting the
   * EventBus.
   */
  private Provider<EventBus> eventBus;
  /**
   * Read by the QuizReady, JoyChampion and ImMessage injections only.
   */
  private Provider<AdRewardRepository> adRewardRepository;
  private Provider<IMManager> imManager;
  private CardBalanceApiModule_ProvideCardBalanceApiFactory provideCardBalanceApiFactory;
  private Provider<EnergyCycleWindow> energyCycleWindow;
  private MainViewModelFactory mainViewModelFactory;
  /**
   * Holds a CurrentLocationProvider despite "Widget" in the name. Every injectLocationProvider
   * call below reads from it.
   */
  private Provider<CurrentLocationProvider> locationWidget;

  /**
   * Builder for the JoyMatch subcomponent. Like every builder in this class, it must receive its
   * fragment through seedInstance before build().
   */
  private final class JoyMatchSubcomponentBuilder2 extends JoyMatchFragmentSubcomponent.Builder {
    private JoyMatchFragment fragment;

    @Override
    public JoyMatchFragmentSubcomponent build() {
      // Without a prior seedInstance call, build() fails with IllegalStateException naming the
      // fragment's canonical class. It does not return a subcomponent with a missing seed.
      if (fragment == null) {
        throw new IllegalStateException(JoyMatchFragment.class.getCanonicalName() + " must be set");
      }
      return new JoyMatchSubcomponentImpl2(this);
    }

    @Override
    public void seedInstance(JoyMatchFragment fragment) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null fragment is
      // rejected at seeding time. The seed field therefore never goes from set back to null.
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }
  /**
   * Named after the settings activity, but its only injection target is AboutFragment, and the
   * only thing it sets is the EventBus.
   */
  private final class SettingsSubcomponentImpl implements SettingsActivitySubcomponent {
    private SettingsSubcomponentImpl(SettingsSubcomponentBuilder builder) {
    }

    @Override
    public void inject(AboutFragment aboutFragment) {
      injectAboutFragment(aboutFragment);
    }

    /**
     * Returns the same instance it was handed, so inject() can drop the result without losing
     * anything. The annotation keeps Error Prone from flagging that discarded return value.
     */
    @CanIgnoreReturnValue
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      // get() runs on every inject() call, not once per subcomponent. Whether different fragments
      // end up sharing one EventBus instance depends on how the provider is bound, not on this
      // code.
      AboutFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }
  private final class SettingsSubcomponentBuilder extends SettingsActivitySubcomponent.Builder {
    private AboutFragment fragment;

    @Override
    public SettingsActivitySubcomponent build() {
      // Same guard as the other builders. Calling seedInstance again replaces the earlier
      // fragment, and each build() call returns a new subcomponent.
      if (fragment == null) {
        throw new IllegalStateException(AboutFragment.class.getCanonicalName() + " must be set");
      }
      return new SettingsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutFragment fragment) {
      // A repeated call overwrites the earlier seed. The last non-null fragment wins.
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }
  /**
   * Among the quiz fragments, this one receives the most: EventBus, ad reward repository and
   * location provider. QuizSubcomponent sets only the EventBus.
   */
  private final class QuizReadySubcomponent implements QuizReadyFragmentSubcomponent {
    private QuizReadySubcomponent(QuizReadySubcomponentBuilder builder) {
    }

    @Override
    public void inject(QuizReadyFragment quizReadyFragment) {
      injectQuizReadyFragment(quizReadyFragment);
    }

    @CanIgnoreReturnValue
    private QuizReadyFragment injectQuizReadyFragment(QuizReadyFragment instance) {
      // Each field is set by its own injector call in sequence. If a later get() throws, the
      // fields set before it stay set and the fragment is left partly injected.
      QuizReadyFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      // The ad reward repository is injected only into QuizReady, JoyChampion and ImMessage
      // fragments among those shown.
      QuizReadyFragmentMembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      // The location provider comes from the locationWidget field. QuizReady, HappyChallenge,
      // MultiplayerContest and ImMessage are the only fragments here that receive it.
      QuizReadyFragmentMembersInjector.injectLocationProvider(instance, locationWidget.get());
      return instance;
    }
  }
  private final class QuizReadySubcomponentBuilder extends QuizReadyFragmentSubcomponent.Builder {
    private QuizReadyFragment fragment;

    @Override
    public QuizReadyFragmentSubcomponent build() {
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
  /**
   * Sets only the EventBus on QuizFragment, unlike its sibling QuizReadySubcomponent.
   */
  private final class QuizSubcomponent implements QuizFragmentSubcomponent {
    private QuizSubcomponent(QuizSubcomponentBuilder builder) {
    }

    @Override
    public void inject(QuizFragment quizFragment) {
      injectQuizFragment(quizFragment);
    }

    @CanIgnoreReturnValue
    private QuizFragment injectQuizFragment(QuizFragment instance) {
      QuizFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }
  private final class QuizSubcomponentBuilder extends QuizFragmentSubcomponent.Builder {
    private QuizFragment fragment;

    @Override
    public QuizFragmentSubcomponent build() {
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
  /**
   * The process fragment gets only the EventBus, while HappyChallengeSubcomponent also supplies
   * network and location dependencies.
   */
  private final class HappyChallengeProcessSubcomponent implements HappyChallengeProcessFragmentSubcomponent {
    private HappyChallengeProcessSubcomponent(HappyChallengeProcessSubcomponentBuilder builder) {
    }

    @Override
    public void inject(HappyChallengeProcessFragment happyChallengeProcessFragment) {
      injectHappyChallengeProcessFragment(happyChallengeProcessFragment);
    }

    @CanIgnoreReturnValue
    private HappyChallengeProcessFragment injectHappyChallengeProcessFragment(
        HappyChallengeProcessFragment instance) {
      HappyChallengeProcessFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }
  private final class HappyChallengeProcessSubcomponentBuilder extends HappyChallengeProcessFragmentSubcomponent.Builder {
    private HappyChallengeProcessFragment fragment;

    @Override
    public HappyChallengeProcessFragmentSubcomponent build() {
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
  private final class HappyChallengeSubcomponent implements HappyChallengeFragmentSubcomponent {
    private HappyChallengeSubcomponent(HappyChallengeFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(HappyChallengeFragment fragment) {
      injectHappyChallengeFragment(fragment);
    }

    @CanIgnoreReturnValue
    private HappyChallengeFragment injectHappyChallengeFragment(HappyChallengeFragment instance) {
      // Of the shown fragments, this is the only one that also receives a network monitor, between
      // the EventBus and the location provider.
      HappyChallengeFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      HappyChallengeFragment_MembersInjector.injectNetworkMonitor(instance, connectivityMonitor.get());
      HappyChallengeFragment_MembersInjector.injectLocationProvider(instance, locationWidget.get());
      return instance;
    }
  }
  private final class HappyChallengeFragmentSubcomponentBuilder extends HappyChallengeFragmentSubcomponent.Builder {
    private HappyChallengeFragment fragment;

    @Override
    public HappyChallengeFragmentSubcomponent build() {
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
  private final class JoyChampionSubcomponent implements JoyChampionFragmentSubcomponent {
    private JoyChampionSubcomponent(JoyChampionSubcomponentBuilder builder) {
    }

    @Override
    public void inject(JoyChampionFragment joyChampionFragment) {
      injectJoyChampionFragment(joyChampionFragment);
    }

    @CanIgnoreReturnValue
    private JoyChampionFragment injectJoyChampionFragment(JoyChampionFragment instance) {
      JoyChampionFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      // Takes the ad reward repository but no location provider, the reverse of
      // MultiplayerContest.
      JoyChampionFragment_MembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      return instance;
    }
  }
  private final class JoyChampionSubcomponentBuilder extends JoyChampionFragmentSubcomponent.Builder {
    private JoyChampionFragment fragment;

    @Override
    public JoyChampionFragmentSubcomponent build() {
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
  /**
   * Implements the championship module's nested FragmentSubcomponent. That bare name belongs to
   * FragmentModule in the championship package and only ever takes a ChampionshipFragment here.
   */
  private final class ChampionshipSubcomponent implements FragmentSubcomponent {
    private ChampionshipSubcomponent(ChampionshipSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ChampionshipFragment championshipFragment) {
      injectChampionshipFragment(championshipFragment);
    }

    @CanIgnoreReturnValue
    private ChampionshipFragment injectChampionshipFragment(ChampionshipFragment instance) {
      ChampionshipFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }
  /**
   * Extends the championship module's FragmentSubcomponent.Builder. Its build() returns that
   * nested interface type, not a shared base.
   */
  private final class ChampionshipSubcomponentBuilder extends FragmentSubcomponent.Builder {
    private ChampionshipFragment fragment;

    @Override
    public FragmentSubcomponent build() {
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
  /**
   * Sets only the EventBus on MultiFightResultFragment. The contest fragment in the same package
   * also gets a location provider.
   */
  private final class MultiFightResultSubcomponent implements MultiFightResultFragmentSubcomponent {
    private MultiFightResultSubcomponent(MultiFightResultSubcomponentBuilder builder) {
    }

    @Override
    public void inject(MultiFightResultFragment multiFightResultFragment) {
      injectMultiFightResultFragment(multiFightResultFragment);
    }

    @CanIgnoreReturnValue
    private MultiFightResultFragment injectMultiFightResultFragment(
        MultiFightResultFragment instance) {
      MultiFightResultFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }
  private final class MultiFightResultSubcomponentBuilder extends MultiFightResultFragmentSubcomponent.Builder {
    private MultiFightResultFragment fragment;

    @Override
    public MultiFightResultFragmentSubcomponent build() {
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
  private final class MultiplayerContestSubcomponent implements MultiplayerContestFragmentSubcomponent {
    private MultiplayerContestSubcomponent(MultiplayerContestSubcomponentBuilder builder) {
    }

    @Override
    public void inject(MultiplayerContestFragment multiplayerContestFragment) {
      injectMultiplayerContestFragment(multiplayerContestFragment);
    }

    @CanIgnoreReturnValue
    private MultiplayerContestFragment injectMultiplayerContestFragment(
        MultiplayerContestFragment instance) {
      // Gets the EventBus and location provider but no ad reward repository, unlike ImMessage and
      // QuizReady.
      MultiplayerContestFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      MultiplayerContestFragment_MembersInjector.injectLocationProvider(instance, locationWidget.get());
      return instance;
    }
  }
  /**
   * Builder for MultiplayerContestFragment. Without a seed, build() throws instead of returning a
   * subcomponent with no fragment.
   */
  private final class MultiplayerContestSubcomponentBuilder extends MultiplayerContestFragmentSubcomponent.Builder {
    private MultiplayerContestFragment fragment;

    @Override
    public MultiplayerContestFragmentSubcomponent build() {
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
  private final class ImMessageSubcomponent implements ImMessageFragmentSubcomponent {
    private ImMessageSubcomponent(ImMessageSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ImMessageFragment imMessageFragment) {
      injectImMessageFragment(imMessageFragment);
    }

    @CanIgnoreReturnValue
    private ImMessageFragment injectImMessageFragment(ImMessageFragment instance) {
      // Sets the same three kinds of field as QuizReady, but in a different order: location before
      // ad rewards. The setters are independent, so the order only decides which fields are
      // already set if a get() throws.
      ImMessageFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      ImMessageFragment_MembersInjector.injectLocationProvider(instance, locationWidget.get());
      ImMessageFragment_MembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      return instance;
    }
  }
  private final class ImMessageSubcomponentBuilder extends ImMessageFragmentSubcomponent.Builder {
    private ImMessageFragment fragment;

    @Override
    public ImMessageFragmentSubcomponent build() {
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
  /**
   * Plays the same per-fragment subcomponent role as the other inner classes despite being named
   * as an injector. It sets only the EventBus on ContactsFragment.
   */
  private final class ContactsInjector implements ContactsFragmentSubcomponent {
    private ContactsInjector(ContactsSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ContactsFragment contactsFragment) {
      injectContactsFragment(contactsFragment);
    }

    @CanIgnoreReturnValue
    private ContactsFragment injectContactsFragment(ContactsFragment instance) {
      ContactsFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }
  /**
   * Builder paired with ContactsInjector. Without a seed, build() throws IllegalStateException
   * naming ContactsFragment.
   */
  private final class ContactsSubcomponentBuilder extends ContactsFragmentSubcomponent.Builder {
    private ContactsFragment fragment;

    @Override
    public ContactsFragmentSubcomponent build() {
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
  /**
   * Serves SearchUserFragment through AddFriendTabSubcomponent, not AddFriendFragment.
   * AddFriendFragment goes through AddFriendFragmentSubcomponentImpl further down.
   */
  private final class AddFriendDialogSubcomponent implements AddFriendTabSubcomponent {
    private AddFriendDialogSubcomponent(AddFriendDialogSubcomponentBuilder builder) {
    }

    @Override
    public void inject(SearchUserFragment searchUserFragment) {
      injectSearchUserFragment(searchUserFragment);
    }

    @CanIgnoreReturnValue
    private SearchUserFragment injectSearchUserFragment(SearchUserFragment instance) {
      SearchUserFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }
  /**
   * Seeded with a SearchUserFragment even though the name says add-friend dialog. The seed type
   * must match the one AddFriendTabSubcomponent.Builder declares.
   */
  private final class AddFriendDialogSubcomponentBuilder extends AddFriendTabSubcomponent.Builder {
    private SearchUserFragment fragment;

    @Override
    public AddFriendTabSubcomponent build() {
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
  /**
   * Handles AddFriendFragment. It is separate from AddFriendDialogSubcomponent, which handles
   * SearchUserFragment, and each is seeded through its own builder.
   */
  private final class AddFriendFragmentSubcomponentImpl implements AddFriendFragmentSubcomponent {
    private AddFriendFragmentSubcomponentImpl(AddFriendSubcomponentBuilder builder) {
    }

    @Override
    public void inject(AddFriendFragment addFriendFragment) {
      injectAddFriendFragment(addFriendFragment);
    }

    @CanIgnoreReturnValue
    private AddFriendFragment injectAddFriendFragment(AddFriendFragment instance) {
      AddFriendFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }
  private final class AddFriendSubcomponentBuilder extends AddFriendFragmentSubcomponent.Builder {
    private AddFriendFragment fragment;

    @Override
    public AddFriendFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(AddFriendFragment.class.getCanonicalName() + " must be set");
      }
      return new AddFriendFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddFriendFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }
  /**
   * Despite the name, this subcomponent serves LocalGameFragment through
   * GodViewSecondFragmentSubcomponent. The fragment type taken by inject() is what decides its
   * role, not the class name.
   */
  private final class GodViewDialogSubcomponent implements GodViewSecondFragmentSubcomponent {
    private GodViewDialogSubcomponent(GodViewDialogSubcomponentBuilder builder) {
    }

    @Override
    public void inject(LocalGameFragment fragment) {
      injectMembers(fragment);
    }

    @CanIgnoreReturnValue
    private LocalGameFragment injectMembers(LocalGameFragment instance) {
      LocalGameFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }
  /**
   * Seeded with a LocalGameFragment; build() names that class in its error if the seed is missing.
   */
  private final class GodViewDialogSubcomponentBuilder extends GodViewSecondFragmentSubcomponent.Builder {
    private LocalGameFragment fragment;

    @Override
    public GodViewSecondFragmentSubcomponent build() {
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
  /**
   * Serves GodViewMenuFragment through GodViewFragmentSubcomponent. The similarly named
   * GodViewDialogSubcomponent above covers LocalGameFragment, so keep the two apart when editing
   * either one.
   */
  private final class GodViewSubcomponent implements GodViewFragmentSubcomponent {
    private GodViewSubcomponent(GodViewSubcomponentBuilder builder) {
    }

    @Override
    public void inject(GodViewMenuFragment fragment) {
      injectMembers(fragment);
    }

    @CanIgnoreReturnValue
    private GodViewMenuFragment injectMembers(GodViewMenuFragment instance) {
      GodViewMenuFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }
  /**
   * Seeded with a GodViewMenuFragment; build() names that class in its error if the seed is
   * missing.
   */
  private final class GodViewSubcomponentBuilder extends GodViewFragmentSubcomponent.Builder {
    private GodViewMenuFragment fragment;

    @Override
    public GodViewFragmentSubcomponent build() {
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
}
