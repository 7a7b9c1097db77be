package com.braletor.joy.app.di;

import android.app.Service;
import android.content.ContentProvider;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.braletor.joy.controller.add_friend.AddFriendActivity;
import com.braletor.joy.controller.add_friend.AddFriendActivityMembersInjector;
import com.braletor.joy.controller.add_friend.di.AddFriendActivityModule;
import com.braletor.joy.controller.add_friend.di.AddFriendFragmentModule;
import com.braletor.joy.controller.add_friend.events.AddFriendFragment;
import com.braletor.joy.controller.add_friend.events.AddFriendFragment_MembersInjector;
import com.braletor.joy.controller.add_friend.events.SearchUserFragment;
import com.braletor.joy.controller.cash_match.di.CashMatchFragmentModule;
import com.braletor.joy.controller.cash_match.fragment.CashMatchFragment;
import com.braletor.joy.controller.championship.fragment.ChampionshipFragment;
import com.braletor.joy.controller.contacts.fragment.ContactsFragment;
import com.braletor.joy.controller.edit_profile.di.EditProfileFragmentModule;
import com.braletor.joy.controller.edit_profile.fragment.EditProfileFragment;
import com.braletor.joy.controller.facebook.fragment.FacebookFragment;
import com.braletor.joy.controller.friends.di.FriendListFragmentModule;
import com.braletor.joy.controller.friends.di.FriendPagerFragmentModule;
import com.braletor.joy.controller.friends.fragment.FriendPagerFragment;
import com.braletor.joy.controller.friends.fragment.FriendsFragment;
import com.braletor.joy.controller.god_view.fragment.GodViewMenuFragment;
import com.braletor.joy.controller.god_view.fragment.LocalGameFragment;
import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeFragment;
import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeProcessFragment;
import com.braletor.joy.controller.im_message.fragment.ImMessageFragment;
import com.braletor.joy.controller.invite.di.InviteCodeFragmentModule;
import com.braletor.joy.controller.invite.fragment.InviteCodeFragment;
import com.braletor.joy.controller.joy_champion.fragment.JoyChampionFragment;
import com.braletor.joy.controller.joy_match.di.JoyMatchFragmentModule;
import com.braletor.joy.controller.joy_match.fragment.JoyMatchFragment;
import com.braletor.joy.controller.location_select.di.LocationSelectFragmentModule;
import com.braletor.joy.controller.location_select.fragment.LocationSelectFragment;
import com.braletor.joy.controller.login.di.AccountKitFragmentModule;
import com.braletor.joy.controller.login.di.LoginCodeFragmentModule;
import com.braletor.joy.controller.login.di.LoginFragmentModule;
import com.braletor.joy.controller.login.di.LoginPhoneFragmentModule;
import com.braletor.joy.controller.login.di.LoginProfileFragmentModule;
import com.braletor.joy.controller.login.fragment.AccountKitFragment;
import com.braletor.joy.controller.login.fragment.LoginCodeFragment;
import com.braletor.joy.controller.login.fragment.LoginFragment;
import com.braletor.joy.controller.login.fragment.LoginPhoneFragment;
import com.braletor.joy.controller.login.fragment.LoginProfileFragment;
import com.braletor.joy.controller.main.di.CashConvertDialogModule;
import com.braletor.joy.controller.main.di.ChatControllerFragmentModule;
import com.braletor.joy.controller.main.di.ChatFragmentModule;
import com.braletor.joy.controller.main.di.EnergyCircleDialogModule;
import com.braletor.joy.controller.main.di.HomeContestPagerFragmentModule;
import com.braletor.joy.controller.main.di.HomeFragmentModule;
import com.braletor.joy.controller.main.di.MainFragmentModule;
import com.braletor.joy.controller.main.di.MainFriendListFragmentModule;
import com.braletor.joy.controller.main.di.SelfInfoFragmentModule;
import com.braletor.joy.controller.main.fragment.CashConvertDialog;
import com.braletor.joy.controller.main.fragment.ChatControllerFragment;
import com.braletor.joy.controller.main.fragment.ChatFragment;
import com.braletor.joy.controller.main.fragment.EnergyCircleDialog;
import com.braletor.joy.controller.main.fragment.FriendListFragment;
import com.braletor.joy.controller.main.fragment.HomeContestPagerFragment;
import com.braletor.joy.controller.main.fragment.HomeFragment;
import com.braletor.joy.controller.main.fragment.MainFragment;
import com.braletor.joy.controller.main.fragment.SelfInfoFragment;
import com.braletor.joy.controller.match.fragment.ContestPrivilegeDialog;
import com.braletor.joy.controller.match.fragment.GamePlayFragment;
import com.braletor.joy.controller.match.fragment.GameResultFragment;
import com.braletor.joy.controller.match.fragment.MatchFragment;
import com.braletor.joy.controller.match.fragment.MatchingFragment;
import com.braletor.joy.controller.match.injection.GamePlayModule;
import com.braletor.joy.controller.match.injection.GameResultModule;
import com.braletor.joy.controller.match.injection.MatchFragmentModule;
import com.braletor.joy.controller.match.injection.MatchingFragmentModule;
import com.braletor.joy.controller.multiplayer_contest.fragment.MultiFightResultFragment;
import com.braletor.joy.controller.multiplayer_contest.fragment.MultiplayerContestFragment;
import com.braletor.joy.controller.play_game.fragment.GameVoiceFragment;
import com.braletor.joy.controller.play_game.fragment.PlayGameFragment;
import com.braletor.joy.controller.quiz.di.QuizRunFragmentModule;
import com.braletor.joy.controller.quiz.di.QuizTrainingFragmentModule;
import com.braletor.joy.controller.quiz.di.ReviveCardDialogModule;
import com.braletor.joy.controller.quiz.fragment.QuizFragment;
import com.braletor.joy.controller.quiz.fragment.QuizReadyFragment;
import com.braletor.joy.controller.quiz.fragment.QuizRunFragment;
import com.braletor.joy.controller.quiz.fragment.QuizTrainingFragment;
import com.braletor.joy.controller.quiz.fragment.ReviveCardDialog;
import com.braletor.joy.controller.settings.di.AboutFragmentModule;
import com.braletor.joy.controller.settings.di.SelectLanguageModule;
import com.braletor.joy.controller.settings.di.SettingsFragmentModule;
import com.braletor.joy.controller.settings.fragment.AboutFragment;
import com.braletor.joy.controller.settings.fragment.SelectLanguageFragment;
import com.braletor.joy.controller.settings.fragment.SettingsFragment;
import com.braletor.joy.controller.training.fragment.GameDetailFragment;
import com.braletor.joy.controller.training.fragment.TrainingFragment;
import com.braletor.joy.controller.training.module.GameDetailModule;
import com.braletor.joy.controller.training.module.TrainingFragmentModule;
import com.braletor.joy.controller.web_view.di.WebViewFragmentModule;
import com.braletor.joy.controller.web_view.fragment.WebViewFragment;
import com.braletor.joy.push.MyFirebaseMessagingService;
import com.braletor.joy.push.TopNotifyFragment;
import com.braletor.joy.push.injection.PushServiceModule;
import com.braletor.joy.push.injection.TopNotifyModule;
import com.evlaza.model.task.TaskApi;
import com.evlaza.model.task.module.TaskApiModule;
import com.evlaza.model.task.module.TaskApiModule_ProvideTaskApiFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds one subcomponent-builder provider per injectable Android class. It assembles the
 * dispatchers that send each Service, ContentProvider or support Fragment to the builder
 * registered for its class.
 */
public final class AppComponentImpl implements AppComponent {

  /**
   * The only entry in serviceInjectorMap.
   */
  private Provider<PushServiceModule.MyFirebaseMessagingServiceSubcomponent.Builder>
      messagingServiceInjector;

  private Provider<MainFragmentModule.MainFragmentSubcomponent.Builder> mainFragmentInjector;

  private Provider<HomeFragmentModule.HomeFragmentSubcomponent.Builder> homeFragmentInjector;

  private Provider<ChatControllerFragmentModule.ChatControllerFragmentSubcomponent.Builder>
      chatControllerFragmentInjector;

  private Provider<SelfInfoFragmentModule.SelfInfoFragmentSubcomponent.Builder>
      selfInfoFragmentInjector;

  /**
   * Keyed to ChatFragment in supportFragmentInjectorMap.
   */
  private Provider<ChatFragmentModule.ChatFragmentSubcomponent.Builder> mainChatBuilder;

  /**
   * Keyed to main.fragment.FriendListFragment. The builder from FriendListFragmentModule is
   * friendsFragmentInjector, which is keyed to FriendsFragment.
   */
  private Provider<MainFriendListFragmentModule.FriendListFragmentSubcomponent.Builder>
      friendListFragmentInjector;

  private Provider<HomeContestPagerFragmentModule.HomeContestPagerFragmentSubcomponent.Builder>
      homeContestPagerFragmentInjector;

  /**
   * Serves EnergyCircleDialog only.
   */
  private Provider<EnergyCircleDialogModule.EnergyCircleDialogSubcomponent.Builder>
      mainDialogBuilder;

  private Provider<CashConvertDialogModule.CashConvertDialogSubcomponent.Builder>
      cashConvertDialogInjector;

  private Provider<LoginFragmentModule.LoginFragmentSubcomponent.Builder> loginFragmentInjector;

  private Provider<LoginPhoneFragmentModule.LoginPhoneFragmentSubcomponent.Builder>
      loginPhoneFragmentInjector;

  private Provider<LoginCodeFragmentModule.LoginCodeFragmentSubcomponent.Builder>
      loginCodeFragmentInjector;

  private Provider<LoginProfileFragmentModule.LoginProfileFragmentSubcomponent.Builder>
      loginProfileFragmentInjector;

  private Provider<AccountKitFragmentModule.AccountKitFragmentSubcomponent.Builder>
      accountKitFragmentInjector;

  private Provider<InviteCodeFragmentModule.InviteCodeFragmentSubcomponent.Builder>
      inviteCodeFragmentInjector;

  private Provider<SettingsFragmentModule.SettingsFragmentSubcomponent.SettingsFragmentSubcomponentBuilder>
      settingsFragmentInjector;

  private Provider<SelectLanguageModule.SelectLanguageSubcomponent.SelectLanguageSubcomponentBuilder>
      selectLanguageFragmentInjector;

  private Provider<AboutFragmentModule.AboutFragmentSubcomponent.Builder>
      aboutFragmentInjector;

  /**
   * Keyed to friends.fragment.FriendsFragment, not to FriendListFragment.
   */
  private Provider<FriendListFragmentModule.FriendListFragmentSubcomponent.FriendListFragmentSubcomponentBuilder>
      friendsFragmentInjector;

  private Provider<FriendPagerFragmentModule.FriendPagerFragmentSubcomponent.FriendPagerFragmentSubcomponentBuilder>
      friendPagerFragmentInjector;

  private Provider<WebViewFragmentModule.WebViewFragmentSubcomponent.Builder>
      webViewFragmentBuilder;

  private Provider<CashMatchFragmentModule.CashMatchFragmentSubcomponent.Builder>
      cashMatchFragmentBuilder;

  private Provider<JoyMatchFragmentModule.JoyMatchFragmentSubcomponent.Builder>
      joyMatchFragmentBuilder;

  private Provider<TrainingFragmentModule.TrainingFragmentSubcomponent.TrainingFragmentSubcomponentBuilder>
      trainingFragmentBuilder;

  /**
   * Used only by taskApi(), which passes it the Retrofit instance.
   */
  private TaskApiModule taskApiModule;

  private Provider<QuizRunFragmentModule.QuizRunFragmentSubcomponent.QuizRunFragmentSubcomponentBuilder>
      quizRunFragmentInjector;

  private Provider<ReviveCardDialogModule.ReviveCardDialogSubcomponent.ReviveCardDialogSubcomponentBuilder>
      reviveCardDialogInjector;

  private Provider<QuizTrainingFragmentModule.QuizTrainingFragmentSubcomponent.QuizTrainingFragmentSubcomponentBuilder>
      quizTrainingFragmentInjector;

  private Provider<GameDetailModule.GameDetailSubcomponent.Builder> gameDetailFragmentInjector;

  private Provider<EditProfileFragmentModule.EditProfileFragmentSubcomponent.Builder>
      editProfileBuilder;

  private Provider<LocationSelectFragmentModule.LocationSelectFragmentSubcomponent.LocationSelectFragmentSubcomponentBuilder>
      locationFragmentBuilder;

  private Provider<MatchFragmentModule.MatchFragmentSubcomponent.Builder> matchBuilder;

  private Provider<MatchingFragmentModule.MatchingFragmentSubcomponent.Builder>
      matchingFragmentInjector;

  private Provider<GameResultModule.GameResultSubcomponent.Builder> gameResultFragmentInjector;

  private Provider<GamePlayModule.GamePlaySubcomponent.Builder> gamePlayFragmentInjector;

  /**
   * Keyed to TopNotifyFragment in supportFragmentInjectorMap.
   */
  private Provider<TopNotifyModule.TopNotifyFragmentSubcomponent.TopNotifyFragmentSubcomponentBuilder>
      pushFragmentBuilder;

  private final class AddFriendFragmentSubcomponentImpl
      implements AddFriendFragmentModule.AddFriendFragmentSubcomponent {
    /**
     * The builder and the fragment seeded into it are not kept, because injection uses only
     * bindings held by the outer component.
     */
    private AddFriendFragmentSubcomponentImpl(AddFriendSubcomponentBuilder builder) { }

    @Override
    public void inject(AddFriendFragment arg0) {
      injectAddFriendFragment(arg0);
    }

    /**
     * Returns the instance it was given; inject() ignores the result.
     */
    @CanIgnoreReturnValue
    private AddFriendFragment injectAddFriendFragment(AddFriendFragment instance) {
      // eventBus.get() is asked once per injection. Whether the same bus comes back each time is
      // decided by that provider, not here.
      AddFriendFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * Must be seeded with the fragment before build(). Each build() returns a new subcomponent.
   */
  private final class AddFriendSubcomponentBuilder
      extends AddFriendFragmentModule.AddFriendFragmentSubcomponent.AddFriendFragmentSubcomponentBuilder {
    private AddFriendFragment fragment;

    @Override
    public AddFriendFragmentModule.AddFriendFragmentSubcomponent build() {
      // build() refuses to run until seedInstance has supplied the fragment. This holds even
      // though AddFriendFragmentSubcomponentImpl keeps nothing from the builder, so every injector
      // is tied to a real instance.
      if (fragment == null) {
        throw new IllegalStateException(AddFriendFragment.class.getCanonicalName() + " must be set");
      }
      return new AddFriendFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddFriendFragment arg0) {
      // A null fragment fails here with NullPointerException rather than later in build(). Calling
      // this again replaces the earlier fragment.
      this.fragment = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Fills the injector fields that AddFriendActivity inherits from DaggerAppCompatActivity, then
   * its event bus.
   */
  private final class AddFriendActivitySubcomponentImpl
      implements AddFriendActivityModule.AddFriendActivitySubcomponent {
    private AddFriendActivitySubcomponentImpl(AddFriendActivitySubcomponentBuilder builder) { }

    @Override
    public void inject(AddFriendActivity arg0) {
      injectAddFriendActivity(arg0);
    }

    @CanIgnoreReturnValue
    private AddFriendActivity injectAddFriendActivity(AddFriendActivity instance) {
      // Both fragment dispatchers are built fresh for each injected activity. A fragment class
      // added to supportFragmentInjectorMap is therefore picked up here without changing this
      // method.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector());
      // The activity's own field is set after the two fields it inherits from
      // DaggerAppCompatActivity.
      AddFriendActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

        .put(MainFragment.class, (Provider) mainFragmentInjector)
        .put(HomeFragment.class, (Provider) homeFragmentInjector)
        .put(ChatControllerFragment.class, (Provider) chatControllerFragmentInjector)
        .put(SelfInfoFragment.class, (Provider) selfInfoFragmentInjector)
        .put(ChatFragment.class, (Provider) mainChatBuilder)
        .put(FriendListFragment.class, (Provider) friendListFragmentInjector)
        .put(HomeContestPagerFragment.class, (Provider) homeContestPagerFragmentInjector)
        .put(EnergyCircleDialog.class, (Provider) mainDialogBuilder)
        .put(CashConvertDialog.class, (Provider) cashConvertDialogInjector)
        .put(LoginFragment.class, (Provider) loginFragmentInjector)
        .put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentInjector)
        .put(LoginCodeFragment.class, (Provider) loginCodeFragmentInjector)
        .put(LoginProfileFragment.class, (Provider) loginProfileFragmentInjector)
        .put(AccountKitFragment.class, (Provider) accountKitFragmentInjector)
        .put(InviteCodeFragment.class, (Provider) inviteCodeFragmentInjector)
        .put(SettingsFragment.class, (Provider) settingsFragmentInjector)
        .put(SelectLanguageFragment.class, (Provider) selectLanguageFragmentInjector)
        .put(AboutFragment.class, (Provider) aboutFragmentInjector)
        .put(FriendsFragment.class, (Provider) friendsFragmentInjector)
        .put(FriendPagerFragment.class, (Provider) friendPagerFragmentInjector)
        .put(WebViewFragment.class, (Provider) webViewFragmentBuilder)
        .put(CashMatchFragment.class, (Provider) cashMatchFragmentBuilder)
        .put(JoyMatchFragment.class, (Provider) joyMatchFragmentBuilder)
        .put(TrainingFragment.class, (Provider) trainingFragmentBuilder)
        .put(GameDetailFragment.class, (Provider) gameDetailFragmentInjector)
        .put(EditProfileFragment.class, (Provider) editProfileBuilder)
        .put(LocationSelectFragment.class, (Provider) locationFragmentBuilder)
        .put(MatchFragment.class, (Provider) matchBuilder)
        .put(MatchingFragment.class, (Provider) matchingFragmentInjector)
        .put(GameResultFragment.class, (Provider) gameResultFragmentInjector)
        .put(GamePlayFragment.class, (Provider) gamePlayFragmentInjector)
        .put(ContestPrivilegeDialog.class, (Provider) contestPrivilegeDialogInjector)
        .put(PlayGameFragment.class, (Provider) playGameFragmentInjector)
        .put(GameVoiceFragment.class, (Provider) gameVoiceFragmentInjector)
        .put(GodViewMenuFragment.class, (Provider) godViewMenuFragmentInjector)
        .put(LocalGameFragment.class, (Provider) localGameFragmentInjector)
        .put(AddFriendFragment.class, (Provider) addFriendFragmentInjector)
        .put(SearchUserFragment.class, (Provider) searchUserFragmentInjector)
        .put(ContactsFragment.class, (Provider) contactsFragmentBuilder)
        .put(FacebookFragment.class, (Provider) facebookFragmentBuilder)
        .put(ImMessageFragment.class, (Provider) imMessageBuilder)
        .put(MultiplayerContestFragment.class, (Provider) multiplayerContestFragmentInjector)
        .put(MultiFightResultFragment.class, (Provider) multiFightResultFragmentInjector)
        .put(ChampionshipFragment.class, (Provider) championshipBuilder)
        .put(JoyChampionFragment.class, (Provider) joyChampionFragmentBuilder)
        .put(HappyChallengeFragment.class, (Provider) happyChallengeFragmentInjector)
        .put(HappyChallengeProcessFragment.class, (Provider) happyChallengeProcessFragmentInjector)
        .put(QuizFragment.class, (Provider) quizFragmentInjector)
        .put(QuizReadyFragment.class, (Provider) quizReadyFragmentInjector)
        .put(QuizRunFragment.class, (Provider) quizRunFragmentInjector)
        .put(ReviveCardDialog.class, (Provider) reviveCardDialogInjector)
        .put(QuizTrainingFragment.class, (Provider) quizTrainingFragmentInjector)

    private Provider<com.braletor.joy.push.injection.PushServiceModule.FirebaseServiceSubcomponent.FirebaseServiceSubcomponentBuilder> firebaseServiceBuilder;

    private Provider<com.braletor.joy.push.injection.TopNotifyModule.TopNotifyFragmentSubcomponent.TopNotifyFragmentSubcomponentBuilder> topNotifyFragmentBuilder;

    // Only MyFirebaseMessagingService is mapped. Any other Service that needs injection must be
    // added here with its subcomponent builder.
    return ImmutableMap.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>of(
      MyFirebaseMessagingService.class, (Provider) firebaseServiceBuilder);
        .put(TopNotifyFragment.class, (Provider) topNotifyFragmentBuilder)
        // This returns the builder for the push service subcomponent. Like the others it does not
        // touch any other provider, so its place in this list does not matter.
        this.firebaseServiceBuilder =
                new Provider<com.braletor.joy.push.injection.PushServiceModule.FirebaseServiceSubcomponent.FirebaseServiceSubcomponentBuilder>() {
                    @Override
                    public com.braletor.joy.push.injection.PushServiceModule.FirebaseServiceSubcomponent.FirebaseServiceSubcomponentBuilder get() {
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
  /**
   * TopNotifyFragment receives the location provider and the event bus.
   */
  private final class TopNotifySubcomponentImpl
      implements TopNotifyModule.TopNotifyFragmentSubcomponent {
    private TopNotifySubcomponentImpl(TopNotifySubcomponentBuilder builder) {}

    @Override
    public void inject(TopNotifyFragment fragment) {
      injectTopNotify(fragment);
    }

    @CanIgnoreReturnValue
    private TopNotifyFragment injectTopNotify(TopNotifyFragment instance) {
      // Fields are set in the order written, so any side effect a provider has on get() happens in
      // this order. Here the location provider runs before the event bus, the reverse of the other
      // screens.
      TopNotifyFragmentMembersInjector.injectLocationHelper(instance, AppComponentImpl.this.locationWidget.get());
      TopNotifyFragmentMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      return instance;
    }
  }

  /**
   * This builder requires a TopNotifyFragment seed before build().
   */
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

  /**
   * Builder for the push messaging service. The service instance must be seeded before build().
   */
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

    @Override
    public void seedInstance(MyFirebaseMessagingService stub) {
      this.firebaseService = Preconditions.checkNotNull(stub);
    }
  }

  private final class MyFirebaseMessagingServiceSubcomponentImpl
      implements FirebaseServiceSubcomponent {
    private MyFirebaseMessagingServiceSubcomponentImpl(
        MyFirebaseMessagingServiceSubcomponentBuilder builder) {}

    @Override
    public void inject(MyFirebaseMessagingService myFirebaseMessagingService) {
      injectMyFirebaseMessagingService(myFirebaseMessagingService);
    }

    /**
     * The service receives five dependencies in a fixed order. If any provider throws, the fields
     * set before it stay assigned and the rest stay unset.
     */
    @CanIgnoreReturnValue
    private MyFirebaseMessagingService injectMyFirebaseMessagingService(
        MyFirebaseMessagingService instance) {
      MyFirebaseMessagingServiceMembersInjector.injectEventBus(instance, eventBus.get());
      MyFirebaseMessagingServiceMembersInjector.injectGson(instance, gson.get());
      MyFirebaseMessagingServiceMembersInjector.injectUserRepository(instance, userRepository.get());
      // The task API comes from a component method instead of a Provider field, so it is obtained
      // fresh through that method on each injection.
      MyFirebaseMessagingServiceMembersInjector.injectTaskApi(instance, taskApi());
      // The IM client is read from the imClient provider. The injector method names it the IM
      // manager.
      MyFirebaseMessagingServiceMembersInjector.injectImManager(instance, imClient.get());
      return instance;
    }
  }

}
