package com.braletor.joy.app.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.braletor.joy.controller.add_friend.AddFriendActivity;
import com.braletor.joy.controller.add_friend.di.AddFriendActivityModule;
import com.braletor.joy.controller.add_friend.di.AddFriendFragmentModule;
import com.braletor.joy.controller.add_friend.events.AddFriendFragment;
import com.braletor.joy.controller.add_friend.events.AddFriendFragment_MembersInjector;
import com.braletor.joy.controller.championship.module.FragmentModule;
import com.braletor.joy.controller.friends.di.FriendListFragmentModule;
import com.braletor.joy.controller.friends.fragment.FriendsFragment;
import com.braletor.joy.controller.friends.fragment.FriendsFragmentMembersInjector;
import com.braletor.joy.controller.invite.di.InviteCodeFragmentModule;
import com.braletor.joy.controller.invite.fragment.InviteCodeFragment;
import com.braletor.joy.controller.invite.fragment.InviteCodeFragmentMembersInjector;
import com.braletor.joy.controller.login.di.AccountKitFragmentModule;
import com.braletor.joy.controller.login.di.LoginCodeFragmentModule;
import com.braletor.joy.controller.login.di.LoginFragmentModule;
import com.braletor.joy.controller.login.di.LoginPhoneFragmentModule;
import com.braletor.joy.controller.login.di.LoginProfileFragmentModule;
import com.braletor.joy.controller.login.fragment.AccountKitFragment;
import com.braletor.joy.controller.login.fragment.AccountKitFragmentMembersInjector;
import com.braletor.joy.controller.login.fragment.LoginCodeFragment;
import com.braletor.joy.controller.login.fragment.LoginCodeFragmentMembersInjector;
import com.braletor.joy.controller.login.fragment.LoginFragment;
import com.braletor.joy.controller.login.fragment.LoginFragmentMembersInjector;
import com.braletor.joy.controller.login.fragment.LoginPhoneFragment;
import com.braletor.joy.controller.login.fragment.LoginPhoneFragmentMembersInjector;
import com.braletor.joy.controller.login.fragment.LoginProfileFragment;
import com.braletor.joy.controller.login.fragment.LoginProfileFragmentMembersInjector;
import com.braletor.joy.controller.main.di.CashConvertDialogModule;
import com.braletor.joy.controller.main.di.ChatControllerFragmentModule;
import com.braletor.joy.controller.main.di.ChatFragmentModule;
import com.braletor.joy.controller.main.di.EnergyCircleDialogModule;
import com.braletor.joy.controller.main.di.HomeContestPagerFragmentModule;
import com.braletor.joy.controller.main.di.HomeFragmentModule;
import com.braletor.joy.controller.main.di.MainFragmentModule;
import com.braletor.joy.controller.main.di.MainFriendListFragmentModule;
import com.braletor.joy.controller.main.di.SelfInfoFragmentModule;
import com.braletor.joy.controller.main.fragment.AdRewardFragment_MembersInjector;
import com.braletor.joy.controller.main.fragment.CashConvertDialog;
import com.braletor.joy.controller.main.fragment.CashConvertDialogMembersInjector;
import com.braletor.joy.controller.main.fragment.ChatControllerFragment;
import com.braletor.joy.controller.main.fragment.ChatControllerFragmentMembersInjector;
import com.braletor.joy.controller.main.fragment.ChatFragment;
import com.braletor.joy.controller.main.fragment.ChatFragmentMembersInjector;
import com.braletor.joy.controller.main.fragment.EnergyCircleDialog;
import com.braletor.joy.controller.main.fragment.FriendListFragment;
import com.braletor.joy.controller.main.fragment.FriendListFragment_MembersInjector;
import com.braletor.joy.controller.main.fragment.HomeContestPagerFragment;
import com.braletor.joy.controller.main.fragment.HomeContestPagerFragment_MembersInjector;
import com.braletor.joy.controller.main.fragment.HomeFragment;
import com.braletor.joy.controller.main.fragment.HomeFragment_MembersInjector;
import com.braletor.joy.controller.main.fragment.MainFragment;
import com.braletor.joy.controller.main.fragment.SelfInfoFragment;
import com.braletor.joy.controller.main.fragment.SelfInfoFragment_MembersInjector;
import com.braletor.joy.controller.multiplayer_contest.di.MultiFightResultFragmentModule;
import com.braletor.joy.controller.settings.di.SelectLanguageModule;
import com.braletor.joy.controller.settings.di.SettingsActivityInjectorModule;
import com.braletor.joy.controller.settings.di.SettingsFragmentModule;
import com.braletor.joy.controller.settings.fragment.AboutFragment;
import com.braletor.joy.controller.settings.fragment.AboutFragment_MembersInjector;
import com.braletor.joy.controller.settings.fragment.SelectLanguageFragment;
import com.braletor.joy.controller.settings.fragment.SelectLanguageFragment_MembersInjector;
import com.braletor.joy.controller.settings.fragment.SettingsFragment;
import com.braletor.joy.controller.settings.fragment.SettingsFragment_MembersInjector;
import com.braletor.joy.controller.web_view.viewmodel.WebViewViewModelFactory;
import com.braletor.joy.widget.EnergyCircleWindow;
import com.evlaza.model.contact.ContactRepository;
import com.evlaza.model.task.module.TaskApiModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the providers shared by every subcomponent below. The nested builders and subcomponents
 * are inner (non-static) classes, so each keeps a reference to this instance and reads its
 * provider fields when it injects, not when it is created.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Read by every inject method in this class. get() is called once per injection, never cached
     * here.
     */
    private Provider<org.greenrobot.eventbus.c> eventBus;

    /**
     * Read only by the SettingsFragment injection in this class.
     */
    private Provider<EnergyCircleWindow> overlayWidget;

    private TaskApiModule taskApiModule;

    private WebViewViewModelFactory webViewViewModelFactory;

    private Provider<ContactRepository> contactRepositoryProvider;

    private Provider<MultiFightResultFragmentModule.MultiFightResultFragmentSubcomponent.Builder>
            multiFightResultFragmentSubcomponentBuilderProvider;

    private Provider<FragmentModule.FragmentSubcomponent.FragmentSubcomponentBuilder>
            fragmentSubcomponentBuilderProvider;

    /**
     * Each builder serves one seed-then-build cycle: seedInstance() stores the target and build()
     * checks that it was stored. The same builder can call build() again and returns a fresh
     * subcomponent each time.
     */
    private final class AddFriendActivitySubcomponentBuilder
            extends AddFriendActivityModule.AddFriendActivitySubcomponent.Builder {
        private AddFriendActivity addFriendActivity;

        /**
         * Returns a new subcomponent on every call. Nothing here caches a previous one.
         */
        @Override
        public AddFriendActivityModule.AddFriendActivitySubcomponent build() {
            // build() must follow seedInstance(). Calling it first throws IllegalStateException
            // with the canonical type name, for example
            // "com.braletor.joy.controller.add_friend.AddFriendActivity must be set". seedInstance()
            // refuses null, so this check only fires when no seed was ever supplied.
            if (addFriendActivity == null) {
                throw new IllegalStateException(
                        AddFriendActivity.class.getCanonicalName() + " must be set");
            }
            return new AddFriendActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AddFriendActivity addFriendActivity) {
            // checkNotNull throws NullPointerException on a null argument, so the field is either
            // unset or non-null. A second call replaces the earlier seed, and the last value wins.
            this.addFriendActivity = Preconditions.checkNotNull(addFriendActivity);
        }
    }

    private final class AddFriendFragmentSubcomponentImpl
            implements AddFriendFragmentModule.AddFriendFragmentSubcomponent {
        /**
         * Takes the builder but copies nothing from it. Every injection reads the outer providers
         * instead, so one subcomponent can inject several instances.
         */
        private AddFriendFragmentSubcomponentImpl(AddFriendFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(AddFriendFragment addFriendFragment) {
            injectAddFriendFragment(addFriendFragment);
        }

        /**
         * Returns the same instance so the call can be chained. The annotation lets inject()
         * discard the result without an Error Prone warning.
         */
        @CanIgnoreReturnValue
        private AddFriendFragment injectAddFriendFragment(AddFriendFragment instance) {
            // get() runs on every injection, so the value handed over is whatever the provider
            // yields at that moment. Whether two fragments share one instance is decided by the
            // provider, not here.
            AddFriendFragment_MembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }











    private final class AccountKitFragmentSubcomponentBuilder
            extends AccountKitFragmentModule.AccountKitFragmentSubcomponent
            .Builder {
        private AccountKitFragment accountKitFragment;

        @Override
        public AccountKitFragmentModule.AccountKitFragmentSubcomponent build() {
            if (accountKitFragment == null) {
                throw new IllegalStateException(
                        AccountKitFragment.class.getCanonicalName() + " must be set");
            }
            return new AccountKitFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AccountKitFragment accountKitFragment) {
            this.accountKitFragment = Preconditions.checkNotNull(accountKitFragment);
        }
    }

    private final class AccountKitFragmentSubcomponentImpl
            implements AccountKitFragmentModule.AccountKitFragmentSubcomponent {
        private AccountKitFragmentSubcomponentImpl(AccountKitFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(AccountKitFragment accountKitFragment) {
            injectAccountKitFragment(accountKitFragment);
        }

        @CanIgnoreReturnValue
        private AccountKitFragment injectAccountKitFragment(AccountKitFragment instance) {
            // AccountKitFragment gets the event bus only.
            AccountKitFragmentMembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }


























}
