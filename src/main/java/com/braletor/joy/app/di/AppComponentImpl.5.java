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
}
