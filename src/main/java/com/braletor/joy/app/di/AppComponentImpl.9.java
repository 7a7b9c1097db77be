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
























