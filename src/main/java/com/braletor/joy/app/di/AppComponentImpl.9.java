package com.braletor.joy.app.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.braletor.joy.controller.add_friend.AddFriendActivity;
import com.braletor.joy.controller.cash_match.CashMatchActivity;
import com.braletor.joy.controller.edit_profile.EditProfileActivity;
import com.braletor.joy.controller.friends.FriendsActivity;
import com.braletor.joy.controller.invite.InviteActivity;
import com.braletor.joy.controller.joy_match.JoyMatchActivity;
import com.braletor.joy.controller.location_select.LocationSelectActivity;
import com.braletor.joy.controller.login.LoginActivity;
import com.braletor.joy.controller.login.fragment.AccountKitFragment;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.controller.main.fragment.CashConvertDialog;
import com.braletor.joy.controller.settings.SettingsActivity;
import com.braletor.joy.controller.splash.SplashActivity;
import com.braletor.joy.controller.training.TrainingActivity;
import com.braletor.joy.controller.web_view.WebViewActivity;
import com.braletor.joy.repository.AdRewardRepository;
import com.evlaza.model.ad.module.AdRewardApiModule;
import com.evlaza.model.auth.module.TokenApiModule;
import com.evlaza.model.card_balance.module.CardBalanceApiModule;
import com.evlaza.model.cash.module.CashApiModule;
import com.evlaza.model.cash_fights.module.CashFightsApiModule;
import com.evlaza.model.championship.module.ChampionshipApiModule;
import com.evlaza.model.common.module.CommonApiModule;
import com.evlaza.model.contest.module.ContestApiModule;
import com.evlaza.model.game.module.GameApiModule;
import com.evlaza.model.geocoding.GeocodingApi;
import com.evlaza.model.geocoding.module.GeocodingApiModule;
import com.evlaza.model.invite.module.InviteApiModule;
import com.evlaza.model.joy.module.JoyApiModule;
import com.evlaza.model.joy_fights.module.JoyFightsApiModule;
import com.evlaza.model.message.module.MessageApiModule;
import com.evlaza.model.multi_fight.MultiFightApiModule;
import com.evlaza.model.multimedia.MultiMediaApiModule;
import com.evlaza.model.provider.ModelConfigModule;
import com.evlaza.model.provider.ModelDatabaseModule;
import com.evlaza.model.quiz.module.QuizApiModule;
import com.evlaza.model.task.module.TaskApiModule;
import com.evlaza.model.user_info.FriendRepository_Factory;
import com.evlaza.model.user_info.module.UserInfoModule;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

// Dagger component: builds the per-screen injectors and wires their dependencies.
public final class AppComponentImpl implements AppComponent {
  private TaskApiModule taskApiModule;

  /**
   * Each injector calls get() on this provider at every injection instead of caching the result.
   * Each screen therefore receives whatever instance the provider hands out at that moment.
   */
  private Provider<EventBus> eventBus;

  private Provider<com.braletor.joy.controller.match.di.MatchInjectorModule.MatchSubcomponent.Builder> matchSubcomponentBuilderProvider;

  private Provider<com.braletor.joy.controller.im_message.di.ImMessageInjectorModule.ImMessageSubcomponent.Builder> imMessageSubcomponentBuilderProvider;

  /**
   * Read only when a TrainingActivity is injected.
   */
  private Provider<AdRewardRepository> adRewardRepository;

  private FriendRepository_Factory friendRepositoryFactory;

  private Provider<com.braletor.joy.utils.AppHelper> appHelperProvider;

  private Provider<GeocodingApi> geocodingApiProvider;

  private Provider<com.braletor.joy.controller.edit_profile.di.EditProfileActivityModule.EditProfileActivitySubcomponent.Builder> editProfileActivitySubcomponentBuilderProvider;

  /**
   * Injects an AddFriendFragment, which receives only the event bus.
   */
  private final class AddFriendFragmentSubcomponentImpl
      implements com.braletor.joy.controller.add_friend.di.AddFriendFragmentModule.AddFriendFragmentSubcomponent {
    /**
     * This subcomponent keeps no state of its own. Everything it injects comes from the enclosing
     * component's providers, so the builder is not retained.
     */
    private AddFriendFragmentSubcomponentImpl(AddFriendFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(com.braletor.joy.controller.add_friend.events.AddFriendFragment arg0) {
      injectAddFriendFragment(arg0);
    }

    /**
     * Returns the same instance it was given. inject() drops the result, which the annotation
     * permits.
     */
    @CanIgnoreReturnValue
    private com.braletor.joy.controller.add_friend.events.AddFriendFragment injectAddFriendFragment(com.braletor.joy.controller.add_friend.events.AddFriendFragment instance) {
      com.braletor.joy.controller.add_friend.events.AddFriendFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * Despite the Settings name, this builder seeds an AboutFragment. build() requires that fragment
   * to have been seeded first.
   */
  private final class SettingsSubcomponentBuilder
      extends com.braletor.joy.controller.settings.di.SettingsActivityInjectorModule.SettingsActivitySubcomponent.Builder {
    private com.braletor.joy.controller.settings.fragment.AboutFragment aboutFragment;

    @Override
    public com.braletor.joy.controller.settings.di.SettingsActivityInjectorModule.SettingsActivitySubcomponent build() {
      // Fails fast with IllegalStateException naming the missing type. A builder used without
      // seedInstance never yields a subcomponent.
      if (aboutFragment == null) {
        throw new IllegalStateException(
            com.braletor.joy.controller.settings.fragment.AboutFragment.class.getCanonicalName() + " must be set");
      }
      return new SettingsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.braletor.joy.controller.settings.fragment.AboutFragment fragment) {
      // Null is rejected here with NullPointerException. That is why build() only has to check
      // whether seedInstance was called at all.
      this.aboutFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects AboutFragment with the event bus only. As with the other subcomponents, nothing from
   * the builder is kept.
   */
  private final class SettingsSubcomponentImpl
      implements com.braletor.joy.controller.settings.di.SettingsActivityInjectorModule.SettingsActivitySubcomponent {
    private SettingsSubcomponentImpl(SettingsSubcomponentBuilder builder) {}

    @Override
    public void inject(com.braletor.joy.controller.settings.fragment.AboutFragment arg0) {
      injectMembers(arg0);
    }

    /**
     * Returns the same AboutFragment it was given, so inject() can ignore the result.
     */
    @CanIgnoreReturnValue
    private com.braletor.joy.controller.settings.fragment.AboutFragment injectMembers(com.braletor.joy.controller.settings.fragment.AboutFragment instance) {
      com.braletor.joy.controller.settings.fragment.AboutFragment_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * Seeded with the AccountKitFragment it will inject. The rule is the same as for every builder
   * here: seedInstance with a non-null value, then build().
   */
  private final class AccountKitSubcomponentBuilder
      extends com.braletor.joy.controller.login.di.AccountKitFragmentModule.AccountKitFragmentSubcomponent.Builder {
    private AccountKitFragment accountKitFragment;

    @Override
    public com.braletor.joy.controller.login.di.AccountKitFragmentModule.AccountKitFragmentSubcomponent build() {
      // Throws IllegalStateException naming AccountKitFragment if seedInstance was not called
      // before build().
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

  private final class AccountKitSubcomponentImpl
      implements com.braletor.joy.controller.login.di.AccountKitFragmentModule.AccountKitFragmentSubcomponent {
    private AccountKitSubcomponentImpl(AccountKitSubcomponentBuilder builder) {}

    @Override
    public void inject(AccountKitFragment arg0) {
      injectAccountKit(arg0);
    }

    @CanIgnoreReturnValue
    private AccountKitFragment injectAccountKit(AccountKitFragment instance) {
      com.braletor.joy.controller.login.fragment.AccountKitFragmentMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * Builds the CashConvertDialog subcomponent, returned as a CashConvertDialogInjector. The dialog
   * must be seeded first, or build() throws.
   */
  private final class CashConvertDialogBuilder
      extends com.braletor.joy.controller.main.di.CashConvertDialogModule.CashConvertDialogSubcomponent.Builder {
    private CashConvertDialog cashConvertDialog;

    @Override
    public com.braletor.joy.controller.main.di.CashConvertDialogModule.CashConvertDialogSubcomponent build() {
      // Throws IllegalStateException naming CashConvertDialog when no dialog was seeded.
      if (cashConvertDialog == null) {
        throw new IllegalStateException(CashConvertDialog.class.getCanonicalName() + " must be set");
      }
      return new CashConvertDialogInjector(this);
    }

    @Override
    public void seedInstance(CashConvertDialog dialog) {
      this.cashConvertDialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Seeds the AddFriendActivity. It is distinct from the AddFriendFragment subcomponent above,
   * which injects the fragment, not the activity.
   */
  private final class AddFriendActivitySubcomponentBuilder
      extends com.braletor.joy.controller.add_friend.di.AddFriendActivityModule.AddFriendActivitySubcomponent.AddFriendActivitySubcomponentBuilder {
    private AddFriendActivity addFriendActivity;

    @Override
    public com.braletor.joy.controller.add_friend.di.AddFriendActivityModule.AddFriendActivitySubcomponent build() {
      if (addFriendActivity == null) {
        throw new IllegalStateException(AddFriendActivity.class.getCanonicalName() + " must be set");
      }
      return new AddFriendActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddFriendActivity arg0) {
      this.addFriendActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class LocationSelectSubcomponentBuilder
      extends com.braletor.joy.controller.location_select.di.LocationSelectActivityModule.LocationSelectActivitySubcomponent.LocationSelectActivitySubcomponentBuilder {
    private LocationSelectActivity locationSelectActivity;

    @Override
    public com.braletor.joy.controller.location_select.di.LocationSelectActivityModule.LocationSelectActivitySubcomponent build() {
      // A builder without a seeded LocationSelectActivity cannot produce a subcomponent.
      if (locationSelectActivity == null) {
        throw new IllegalStateException(LocationSelectActivity.class.getCanonicalName() + " must be set");
      }
      return new LocationSelectSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LocationSelectActivity arg0) {
      this.locationSelectActivity = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Activity subcomponents like this one inject the two fragment injectors first, then the
   * activity's own fields.
   */
  private final class LocationSelectSubcomponentImpl
      implements com.braletor.joy.controller.location_select.di.LocationSelectActivityModule.LocationSelectActivitySubcomponent {
    private LocationSelectSubcomponentImpl(LocationSelectSubcomponentBuilder builder) {}

    @Override
    public void inject(LocationSelectActivity arg0) {
      injectLocationSelect(arg0);
    }

    @CanIgnoreReturnValue
    private LocationSelectActivity injectLocationSelect(LocationSelectActivity instance) {
      // The support and framework fragment injectors are set so that fragments attached to this
      // activity can be injected through it. fragmentInjector2() feeds the support slot and
      // fragmentInjector() the framework slot; every activity below uses the same pairing, so keep
      // it when editing.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      // The activity's own fields come after the inherited injector fields. Both are plain field
      // writes, so neither depends on the other having run.
      com.braletor.joy.controller.location_select.LocationSelectActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  private final class EditProfileActivitySubcomponentBuilder
      extends com.braletor.joy.controller.edit_profile.di.EditProfileActivityModule.EditProfileActivitySubcomponent.Builder {
    private EditProfileActivity editProfileActivity;

    @Override
    public com.braletor.joy.controller.edit_profile.di.EditProfileActivityModule.EditProfileActivitySubcomponent build() {
      if (editProfileActivity == null) {
        throw new IllegalStateException(EditProfileActivity.class.getCanonicalName() + " must be set");
      }
      return new EditProfileSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditProfileActivity arg0) {
      this.editProfileActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class EditProfileSubcomponentImpl
      implements com.braletor.joy.controller.edit_profile.di.EditProfileActivityModule.EditProfileActivitySubcomponent {
    private EditProfileSubcomponentImpl(EditProfileActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(EditProfileActivity arg0) {
      injectEditProfile(arg0);
    }

    @CanIgnoreReturnValue
    private EditProfileActivity injectEditProfile(EditProfileActivity instance) {
      // Same fragment-injector setup as LocationSelectActivity.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      com.braletor.joy.controller.edit_profile.EditProfileActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  private final class TrainingSubcomponentBuilder
      extends com.braletor.joy.controller.training.module.TrainingActivityModule.TrainingActivitySubcomponent.TrainingActivitySubcomponentBuilder {
    private TrainingActivity trainingActivity;

    @Override
    public com.braletor.joy.controller.training.module.TrainingActivityModule.TrainingActivitySubcomponent build() {
      // TrainingActivity must be seeded before build(), or an IllegalStateException names the
      // missing type.
      if (trainingActivity == null) {
        throw new IllegalStateException(TrainingActivity.class.getCanonicalName() + " must be set");
      }
      return new TrainingSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TrainingActivity arg0) {
      this.trainingActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class TrainingSubcomponentImpl
      implements com.braletor.joy.controller.training.module.TrainingActivityModule.TrainingActivitySubcomponent {
    private TrainingSubcomponentImpl(TrainingSubcomponentBuilder builder) {}

    @Override
    public void inject(TrainingActivity arg0) {
      injectTraining(arg0);
    }

    @CanIgnoreReturnValue
    private TrainingActivity injectTraining(TrainingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      com.braletor.joy.controller.training.TrainingActivityMembersInjector.injectEventBus(instance, eventBus.get());
      // Unlike the other activities in this component, TrainingActivity also receives the ad
      // reward repository. It is taken from its provider at each injection, like the event bus.
      com.braletor.joy.controller.training.TrainingActivityMembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
      return instance;
    }
  }

  private final class JoyMatchSubcomponentBuilder
      extends com.braletor.joy.controller.joy_match.di.JoyMatchActivityModule.JoyMatchActivitySubcomponent.Builder {
    private JoyMatchActivity joyMatchActivity;

    @Override
    public com.braletor.joy.controller.joy_match.di.JoyMatchActivityModule.JoyMatchActivitySubcomponent build() {
      if (joyMatchActivity == null) {
        throw new IllegalStateException(JoyMatchActivity.class.getCanonicalName() + " must be set");
      }
      return new JoyMatchSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(JoyMatchActivity arg0) {
      this.joyMatchActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class JoyMatchSubcomponentImpl
      implements com.braletor.joy.controller.joy_match.di.JoyMatchActivityModule.JoyMatchActivitySubcomponent {
    private JoyMatchSubcomponentImpl(JoyMatchSubcomponentBuilder builder) {}

    @Override
    public void inject(JoyMatchActivity arg0) {
      injectJoyMatch(arg0);
    }

    @CanIgnoreReturnValue
    private JoyMatchActivity injectJoyMatch(JoyMatchActivity instance) {
      // Same fragment-injector pairing as the other activities; JoyMatchActivity then receives
      // only the event bus.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      com.braletor.joy.controller.joy_match.JoyMatchActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  private final class CashMatchSubcomponentBuilder
      extends com.braletor.joy.controller.cash_match.di.CashMatchActivityModule.CashMatchActivitySubcomponent.Builder {
    private CashMatchActivity cashMatchActivity;

    @Override
    public com.braletor.joy.controller.cash_match.di.CashMatchActivityModule.CashMatchActivitySubcomponent build() {
      if (cashMatchActivity == null) {
        throw new IllegalStateException(CashMatchActivity.class.getCanonicalName() + " must be set");
      }
      return new CashMatchSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CashMatchActivity arg0) {
      this.cashMatchActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class CashMatchSubcomponentImpl
      implements com.braletor.joy.controller.cash_match.di.CashMatchActivityModule.CashMatchActivitySubcomponent {
    private CashMatchSubcomponentImpl(CashMatchSubcomponentBuilder builder) {}

    @Override
    public void inject(CashMatchActivity arg0) {
      injectCashMatch(arg0);
    }

    @CanIgnoreReturnValue
    private CashMatchActivity injectCashMatch(CashMatchActivity instance) {
      // Same fragment-injector pairing; CashMatchActivity then receives only the event bus.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      com.braletor.joy.controller.cash_match.CashMatchActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  private final class WebViewSubcomponentBuilder
      extends com.braletor.joy.controller.web_view.di.WebViewActivityModule.WebViewActivitySubcomponent.Builder {
    private WebViewActivity webViewActivity;

    @Override
    public com.braletor.joy.controller.web_view.di.WebViewActivityModule.WebViewActivitySubcomponent build() {
      if (webViewActivity == null) {
        throw new IllegalStateException(WebViewActivity.class.getCanonicalName() + " must be set");
      }
      return new WebViewSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WebViewActivity arg0) {
      this.webViewActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class WebViewSubcomponentImpl
      implements com.braletor.joy.controller.web_view.di.WebViewActivityModule.WebViewActivitySubcomponent {
    private WebViewSubcomponentImpl(WebViewSubcomponentBuilder builder) {}

    @Override
    public void inject(WebViewActivity arg0) {
      injectWebView(arg0);
    }

    @CanIgnoreReturnValue
    private WebViewActivity injectWebView(WebViewActivity instance) {
      // Same fragment-injector pairing; WebViewActivity then receives only the event bus.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      com.braletor.joy.controller.web_view.WebViewActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  private final class FriendsSubcomponentBuilder
      extends com.braletor.joy.controller.friends.di.FriendsActivityModule.FriendsActivitySubcomponent.FriendsActivitySubcomponentBuilder {
    private FriendsActivity friendsActivity;

    @Override
    public com.braletor.joy.controller.friends.di.FriendsActivityModule.FriendsActivitySubcomponent build() {
      if (friendsActivity == null) {
        throw new IllegalStateException(FriendsActivity.class.getCanonicalName() + " must be set");
      }
      return new FriendsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FriendsActivity arg0) {
      this.friendsActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class FriendsSubcomponentImpl
      implements com.braletor.joy.controller.friends.di.FriendsActivityModule.FriendsActivitySubcomponent {
    private FriendsSubcomponentImpl(FriendsSubcomponentBuilder builder) {}

    @Override
    public void inject(FriendsActivity arg0) {
      injectFriends(arg0);
    }

    @CanIgnoreReturnValue
    private FriendsActivity injectFriends(FriendsActivity instance) {
      // Same fragment-injector pairing; FriendsActivity then receives only the event bus.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      com.braletor.joy.controller.friends.FriendsActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  /**
   * Seeds the SettingsActivity itself. This is separate from SettingsSubcomponentBuilder, which
   * seeds an AboutFragment. build() returns the type the settings activity module declares.
   */
  private final class SettingsActivitySubcomponentBuilder
      extends com.braletor.joy.controller.settings.di.SettingsActivityModule.SettingsActivitySubcomponentModule.Builder {
    private SettingsActivity settingsActivity;

    @Override
    public com.braletor.joy.controller.settings.di.SettingsActivityModule.SettingsActivitySubcomponentModule build() {
      if (settingsActivity == null) {
        throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsActivity arg0) {
      this.settingsActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class SettingsActivitySubcomponentImpl
      implements com.braletor.joy.controller.settings.di.SettingsActivityModule.SettingsActivitySubcomponentModule {
    private SettingsActivitySubcomponentImpl(SettingsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SettingsActivity arg0) {
      injectSettingsActivity(arg0);
    }

    @CanIgnoreReturnValue
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      // Same fragment-injector pairing; SettingsActivity then receives only the event bus.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      com.braletor.joy.controller.settings.SettingsActivity_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  private final class InviteSubcomponentBuilder
      extends com.braletor.joy.controller.invite.di.InviteActivityModule.InviteActivitySubcomponent.Builder {
    private InviteActivity inviteActivity;

    @Override
    public com.braletor.joy.controller.invite.di.InviteActivityModule.InviteActivitySubcomponent build() {
      if (inviteActivity == null) {
        throw new IllegalStateException(InviteActivity.class.getCanonicalName() + " must be set");
      }
      return new InviteSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InviteActivity arg0) {
      this.inviteActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class InviteSubcomponentImpl
      implements com.braletor.joy.controller.invite.di.InviteActivityModule.InviteActivitySubcomponent {
    private InviteSubcomponentImpl(InviteSubcomponentBuilder builder) {}

    @Override
    public void inject(InviteActivity arg0) {
      injectInvite(arg0);
    }

    @CanIgnoreReturnValue
    private InviteActivity injectInvite(InviteActivity instance) {
      // Same fragment-injector pairing; InviteActivity then receives only the event bus.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      com.braletor.joy.controller.invite.InviteActivityMembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  private final class LoginSubcomponentBuilder
      extends com.braletor.joy.controller.login.di.LoginActivityModule.LoginActivitySubcomponent.Builder {
    private LoginActivity loginActivity;

    @Override
    public com.braletor.joy.controller.login.di.LoginActivityModule.LoginActivitySubcomponent build() {
      if (loginActivity == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity arg0) {
      this.loginActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class LoginSubcomponentImpl
      implements com.braletor.joy.controller.login.di.LoginActivityModule.LoginActivitySubcomponent {
    private LoginSubcomponentImpl(LoginSubcomponentBuilder builder) {}

    @Override
    public void inject(LoginActivity arg0) {
      injectLogin(arg0);
    }

    @CanIgnoreReturnValue
    private LoginActivity injectLogin(LoginActivity instance) {
      // Same fragment-injector pairing; LoginActivity then receives only the event bus.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      com.braletor.joy.controller.login.LoginActivity_MembersInjector.injectEventBus(instance, eventBus.get());
      return instance;
    }
  }

  private final class MainSubcomponentBuilder
      extends com.braletor.joy.controller.main.di.MainActivityModule.MainActivitySubcomponent.Builder {
    private MainActivity mainActivity;

    @Override
    public com.braletor.joy.controller.main.di.MainActivityModule.MainActivitySubcomponent build() {
      // MainActivity must be seeded before build(), or an IllegalStateException names the missing
      // type.
      if (mainActivity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity arg0) {
      this.mainActivity = Preconditions.checkNotNull(arg0);
    }
  }

  private final class MainSubcomponentImpl
      implements com.braletor.joy.controller.main.di.MainActivityModule.MainActivitySubcomponent {
    private MainSubcomponentImpl(MainSubcomponentBuilder builder) {}

    @Override
    public void inject(MainActivity arg0) {
      injectMain(arg0);
    }

    @CanIgnoreReturnValue
    private MainActivity injectMain(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      com.braletor.joy.controller.main.MainActivityMembersInjector.injectEventBus(instance, eventBus.get());
      // MainActivity also receives the overlay widget, read from its provider on every injection.
      com.braletor.joy.controller.main.MainActivityMembersInjector.injectOverlayWidget(instance, overlayWidget.get());
      return instance;
    }
  }


