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

    /**
     * Seeds a FriendsFragment from the friends package. The FriendListFragment from the main
     * package goes through HomeMenuSubcomponentBuilder instead, so keep the two apart when moving
     * bindings.
     */
    private final class FriendListFragmentSubcomponentBuilder
            extends FriendListFragmentModule.FriendListFragmentSubcomponent.Builder {
        private FriendsFragment friendsFragment;

        @Override
        public FriendListFragmentModule.FriendListFragmentSubcomponent build() {
            // Same contract as the other builders: a missing seed fails with IllegalStateException
            // naming FriendsFragment.
            if (friendsFragment == null) {
                throw new IllegalStateException(
                        FriendsFragment.class.getCanonicalName() + " must be set");
            }
            return new FriendListFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FriendsFragment friendsFragment) {
            this.friendsFragment = Preconditions.checkNotNull(friendsFragment);
        }
    }

    private final class FriendListFragmentSubcomponentImpl
            implements FriendListFragmentModule.FriendListFragmentSubcomponent {

        private FriendListFragmentSubcomponentImpl(FriendListFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(FriendsFragment instance) {
            injectFriendListFragment(instance);
        }

        @CanIgnoreReturnValue
        private FriendsFragment injectFriendListFragment(FriendsFragment instance) {
            // Writes only the event bus. No other FriendsFragment member is set here.
            FriendsFragmentMembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    /**
     * Seeds an AboutFragment but is typed as the builder declared in
     * SettingsActivityInjectorModule. Whatever requests that subcomponent must therefore supply an
     * AboutFragment.
     */
    private final class AboutFragmentSubcomponentBuilder
            extends SettingsActivityInjectorModule.SettingsActivitySubcomponent.Builder {
        private AboutFragment aboutFragment;

        /**
         * Returns the SettingsActivityInjectorModule subcomponent type, backed by
         * AboutFragmentSubcomponentImpl, which only handles AboutFragment.
         */
        @Override
        public SettingsActivityInjectorModule.SettingsActivitySubcomponent build() {
            if (aboutFragment == null) {
                throw new IllegalStateException(
                        AboutFragment.class.getCanonicalName() + " must be set");
            }
            return new AboutFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AboutFragment aboutFragment) {
            this.aboutFragment = Preconditions.checkNotNull(aboutFragment);
        }
    }

    private final class AboutFragmentSubcomponentImpl
            implements SettingsActivityInjectorModule.SettingsActivitySubcomponent {
        private AboutFragmentSubcomponentImpl(AboutFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(AboutFragment instance) {
            injectAboutFragment(instance);
        }

        @CanIgnoreReturnValue
        private AboutFragment injectAboutFragment(AboutFragment instance) {
            // The AboutFragment gets only the event bus, read when inject() runs.
            AboutFragment_MembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    private final class SelectLanguageFragmentSubcomponentBuilder
            extends SelectLanguageModule.SelectLanguageSubcomponent
            .Builder {
        private SelectLanguageFragment selectLanguageFragment;

        @Override
        public SelectLanguageModule.SelectLanguageSubcomponent build() {
            if (selectLanguageFragment == null) {
                throw new IllegalStateException(
                        SelectLanguageFragment.class.getCanonicalName() + " must be set");
            }
            return new SelectLanguageFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SelectLanguageFragment selectLanguageFragment) {
            this.selectLanguageFragment = Preconditions.checkNotNull(selectLanguageFragment);
        }
    }

    private final class SelectLanguageFragmentSubcomponentImpl
            implements SelectLanguageModule.SelectLanguageSubcomponent {
        private SelectLanguageFragmentSubcomponentImpl(SelectLanguageFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(SelectLanguageFragment selectLanguageFragment) {
            injectSelectLanguageFragment(selectLanguageFragment);
        }

        @CanIgnoreReturnValue
        private SelectLanguageFragment injectSelectLanguageFragment(SelectLanguageFragment
                                                                            instance) {
            // SelectLanguageFragment receives the event bus alone, read when inject() runs.
            SelectLanguageFragment_MembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    private final class SettingsFragmentSubcomponentBuilder
            extends SettingsFragmentModule.SettingsFragmentSubcomponent
            .Builder {
        private SettingsFragment settingsFragment;

        @Override
        public SettingsFragmentModule.SettingsFragmentSubcomponent build() {
            if (settingsFragment == null) {
                throw new IllegalStateException(
                        SettingsFragment.class.getCanonicalName() + " must be set");
            }
            return new SettingsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SettingsFragment settingsFragment) {
            this.settingsFragment = Preconditions.checkNotNull(settingsFragment);
        }
    }

    private final class SettingsFragmentSubcomponentImpl
            implements SettingsFragmentModule.SettingsFragmentSubcomponent {
        private SettingsFragmentSubcomponentImpl(SettingsFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(SettingsFragment settingsFragment) {
            injectSettingsFragment(settingsFragment);
        }

        /**
         * The SettingsFragment is the only target here given the overlay widget, so it depends on
         * two providers.
         */
        @CanIgnoreReturnValue
        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragment_MembersInjector.injectEventBus(instance, eventBus.get());
            // eventBus is written before overlayWidget. If either get() throws, the exception
            // leaves inject() and any member after it stays unset.
            SettingsFragment_MembersInjector.injectOverlayWidget(instance, overlayWidget.get());
            return instance;
        }
    }

    private final class InviteCodeFragmentSubcomponentBuilder
            extends InviteCodeFragmentModule.InviteCodeFragmentSubcomponent
            .Builder {
        private InviteCodeFragment inviteCodeFragment;

        @Override
        public InviteCodeFragmentModule.InviteCodeFragmentSubcomponent build() {
            if (inviteCodeFragment == null) {
                throw new IllegalStateException(
                        InviteCodeFragment.class.getCanonicalName() + " must be set");
            }
            return new InviteCodeFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(InviteCodeFragment inviteCodeFragment) {
            this.inviteCodeFragment = Preconditions.checkNotNull(inviteCodeFragment);
        }
    }

    private final class InviteCodeFragmentSubcomponentImpl
            implements InviteCodeFragmentModule.InviteCodeFragmentSubcomponent {
        private InviteCodeFragmentSubcomponentImpl(InviteCodeFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(InviteCodeFragment inviteCodeFragment) {
            injectInviteCodeFragment(inviteCodeFragment);
        }

        @CanIgnoreReturnValue
        private InviteCodeFragment injectInviteCodeFragment(InviteCodeFragment instance) {
            // InviteCodeFragment gets the event bus only.
            InviteCodeFragmentMembersInjector.injectEventBus(instance, eventBus.get());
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

    private final class LoginProfileFragmentSubcomponentBuilder
            extends LoginProfileFragmentModule.LoginProfileFragmentSubcomponent
            .Builder {
        private LoginProfileFragment loginProfileFragment;

        @Override
        public LoginProfileFragmentModule.LoginProfileFragmentSubcomponent build() {
            if (loginProfileFragment == null) {
                throw new IllegalStateException(
                        LoginProfileFragment.class.getCanonicalName() + " must be set");
            }
            return new LoginProfileFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LoginProfileFragment loginProfileFragment) {
            this.loginProfileFragment = Preconditions.checkNotNull(loginProfileFragment);
        }
    }

    private final class LoginProfileFragmentSubcomponentImpl
            implements LoginProfileFragmentModule.LoginProfileFragmentSubcomponent {
        private LoginProfileFragmentSubcomponentImpl(LoginProfileFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(LoginProfileFragment loginProfileFragment) {
            injectLoginProfileFragment(loginProfileFragment);
        }

        @CanIgnoreReturnValue
        private LoginProfileFragment injectLoginProfileFragment(LoginProfileFragment instance) {
            // LoginProfileFragment gets the event bus only.
            LoginProfileFragmentMembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    private final class LoginCodeFragmentSubcomponentBuilder
            extends LoginCodeFragmentModule.LoginCodeFragmentSubcomponent
            .Builder {
        private LoginCodeFragment loginCodeFragment;

        @Override
        public LoginCodeFragmentModule.LoginCodeFragmentSubcomponent build() {
            if (loginCodeFragment == null) {
                throw new IllegalStateException(
                        LoginCodeFragment.class.getCanonicalName() + " must be set");
            }
            return new LoginCodeFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LoginCodeFragment loginCodeFragment) {
            this.loginCodeFragment = Preconditions.checkNotNull(loginCodeFragment);
        }
    }

    private final class LoginCodeFragmentSubcomponentImpl
            implements LoginCodeFragmentModule.LoginCodeFragmentSubcomponent {
        private LoginCodeFragmentSubcomponentImpl(LoginCodeFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(LoginCodeFragment loginCodeFragment) {
            injectLoginCodeFragment(loginCodeFragment);
        }

        @CanIgnoreReturnValue
        private LoginCodeFragment injectLoginCodeFragment(LoginCodeFragment instance) {
            // LoginCodeFragment gets the event bus only.
            LoginCodeFragmentMembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    private final class LoginPhoneFragmentSubcomponentBuilder
            extends LoginPhoneFragmentModule.LoginPhoneFragmentSubcomponent
            .Builder {
        private LoginPhoneFragment loginPhoneFragment;

        @Override
        public LoginPhoneFragmentModule.LoginPhoneFragmentSubcomponent build() {
            if (loginPhoneFragment == null) {
                throw new IllegalStateException(
                        LoginPhoneFragment.class.getCanonicalName() + " must be set");
            }
            return new LoginPhoneFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LoginPhoneFragment loginPhoneFragment) {
            this.loginPhoneFragment = Preconditions.checkNotNull(loginPhoneFragment);
        }
    }

    private final class LoginPhoneFragmentSubcomponentImpl
            implements LoginPhoneFragmentModule.LoginPhoneFragmentSubcomponent {
        private LoginPhoneFragmentSubcomponentImpl(LoginPhoneFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(LoginPhoneFragment loginPhoneFragment) {
            injectLoginPhoneFragment(loginPhoneFragment);
        }

        @CanIgnoreReturnValue
        private LoginPhoneFragment injectLoginPhoneFragment(LoginPhoneFragment instance) {
            // LoginPhoneFragment gets the event bus only.
            LoginPhoneFragmentMembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    private final class LoginFragmentSubcomponentBuilder
            extends LoginFragmentModule.LoginFragmentSubcomponent
            .Builder {
        private LoginFragment loginFragment;

        @Override
        public LoginFragmentModule.LoginFragmentSubcomponent build() {
            if (loginFragment == null) {
                throw new IllegalStateException(
                        LoginFragment.class.getCanonicalName() + " must be set");
            }
            // The LoginFragment subcomponent is the class named FragmentSubcomponentImpl. It is
            // not related to fragmentSubcomponentBuilderProvider, which is typed by
            // FragmentModule, despite the similar name.
            return new FragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LoginFragment loginFragment) {
            this.loginFragment = Preconditions.checkNotNull(loginFragment);
        }
    }

    private final class FragmentSubcomponentImpl
            implements LoginFragmentModule.LoginFragmentSubcomponent {
        private FragmentSubcomponentImpl(LoginFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(LoginFragment loginFragment) {
            injectLoginFragment(loginFragment);
        }

        @CanIgnoreReturnValue
        private LoginFragment injectLoginFragment(LoginFragment instance) {
            // LoginFragment gets the event bus only.
            LoginFragmentMembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    private final class CashConvertDialogSubcomponentBuilder
            extends CashConvertDialogModule.CashConvertDialogSubcomponent
            .Builder {
        private CashConvertDialog cashConvertDialog;

        @Override
        public CashConvertDialogModule.CashConvertDialogSubcomponent build() {
            if (cashConvertDialog == null) {
                throw new IllegalStateException(
                        CashConvertDialog.class.getCanonicalName() + " must be set");
            }
            return new CashConvertDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CashConvertDialog cashConvertDialog) {
            this.cashConvertDialog = Preconditions.checkNotNull(cashConvertDialog);
        }
    }

    private final class CashConvertDialogSubcomponentImpl
            implements CashConvertDialogModule.CashConvertDialogSubcomponent {
        private CashConvertDialogSubcomponentImpl(CashConvertDialogSubcomponentBuilder builder) {

        }

        @Override
        public void inject(CashConvertDialog cashConvertDialog) {
            injectCashConvertDialog(cashConvertDialog);
        }

        @CanIgnoreReturnValue
        private CashConvertDialog injectCashConvertDialog(CashConvertDialog instance) {
            // CashConvertDialog gets the event bus only.
            CashConvertDialogMembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    private final class EnergyCircleDialogSubcomponentBuilder
            extends EnergyCircleDialogModule.EnergyCircleDialogSubcomponent
            .Builder {
        private EnergyCircleDialog mainDialog;

        @Override
        public EnergyCircleDialogModule.EnergyCircleDialogSubcomponent build() {
            // The guard names EnergyCircleDialog even though the field is called mainDialog.
            if (mainDialog == null) {
                throw new IllegalStateException(
                        EnergyCircleDialog.class.getCanonicalName() + " must be set");
            }
            return new EnergyCircleDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(EnergyCircleDialog mainDialog) {
            this.mainDialog = Preconditions.checkNotNull(mainDialog);
        }
    }

    private final class EnergyCircleDialogSubcomponentImpl
            implements EnergyCircleDialogModule.EnergyCircleDialogSubcomponent {
        private EnergyCircleDialogSubcomponentImpl(EnergyCircleDialogSubcomponentBuilder builder) {

        }

        @Override
        public void inject(EnergyCircleDialog mainDialog) {

        }
    }

    /**
     * Seeds a HomeContestPagerFragment even though the class names say MainFragmentInjector. The
     * guarded type is the one in the error message, not the one in the name.
     */
    private final class MainFragmentInjectorSubcomponentBuilder
            extends HomeContestPagerFragmentModule.HomeContestPagerFragmentSubcomponent
            .Builder {
        private HomeContestPagerFragment mainFragmentInjectorSectionFragment;

        @Override
        public HomeContestPagerFragmentModule.HomeContestPagerFragmentSubcomponent build() {
            // A missing seed reports HomeContestPagerFragment, not the MainFragmentInjector name
            // of this class.
            if (mainFragmentInjectorSectionFragment == null) {
                throw new IllegalStateException(HomeContestPagerFragment.class.getCanonicalName() + " must be set");
            }
            return new MainFragmentInjectorSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HomeContestPagerFragment mainFragmentInjectorSectionFragment) {
            this.mainFragmentInjectorSectionFragment = Preconditions.checkNotNull(mainFragmentInjectorSectionFragment);
        }
    }

    private final class MainFragmentInjectorSubcomponentImpl
            implements HomeContestPagerFragmentModule.HomeContestPagerFragmentSubcomponent {
        private MainFragmentInjectorSubcomponentImpl(MainFragmentInjectorSubcomponentBuilder builder) {

        }

        @Override
        public void inject(HomeContestPagerFragment mainFragmentInjectorSectionFragment) {
            injectMainFragmentInjectorSectionFragment(mainFragmentInjectorSectionFragment);
        }

        @CanIgnoreReturnValue
        private HomeContestPagerFragment injectMainFragmentInjectorSectionFragment(HomeContestPagerFragment instance) {
            // HomeContestPagerFragment gets the event bus only.
            HomeContestPagerFragment_MembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    private final class HomeMenuSubcomponentBuilder
            extends MainFriendListFragmentModule.MainFriendListFragmentSubcomponent
            .Builder {
        /**
         * This FriendListFragment is the one in com.braletor.joy.controller.main.fragment, not
         * FriendsFragment. Its members are written by FriendListFragment_MembersInjector.
         */
        private FriendListFragment homeMenu;

        @Override
        public MainFriendListFragmentModule.MainFriendListFragmentSubcomponent build() {
            if (homeMenu == null) {
                throw new IllegalStateException(
                        FriendListFragment.class.getCanonicalName() + " must be set");
            }
            return new HomeMenuSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FriendListFragment homeMenu) {
            this.homeMenu = Preconditions.checkNotNull(homeMenu);
        }
    }

    private final class HomeMenuSubcomponentImpl
            implements MainFriendListFragmentModule.MainFriendListFragmentSubcomponent {
        private HomeMenuSubcomponentImpl(HomeMenuSubcomponentBuilder builder) {

        }

        @Override
        public void inject(FriendListFragment homeMenu) {
            injectHomeMenu(homeMenu);
        }

        @CanIgnoreReturnValue
        private FriendListFragment injectHomeMenu(FriendListFragment instance) {
            // FriendListFragment gets the event bus only.
            FriendListFragment_MembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    /**
     * Builder for ChatFragment, the only fragment here that receives three members.
     */
    private final class MainScreenSubcomponentBuilder
            extends ChatFragmentModule.ChatFragmentSubcomponent
            .Builder {
        private ChatFragment mainScreen;

        @Override
        public ChatFragmentModule.ChatFragmentSubcomponent build() {
            // A missing seed reports ChatFragment, matching the type passed to seedInstance().
            if (mainScreen == null) {
                throw new IllegalStateException(ChatFragment.class.getCanonicalName() + " must be set");
            }
            return new MainScreenSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChatFragment mainScreen) {
            this.mainScreen = Preconditions.checkNotNull(mainScreen);
        }
    }

    private final class MainScreenSubcomponentImpl
            implements ChatFragmentModule.ChatFragmentSubcomponent {
        private MainScreenSubcomponentImpl(MainScreenSubcomponentBuilder builder) {

        }

        @Override
        public void inject(ChatFragment mainScreen) {
            injectMainScreen(mainScreen);
        }

        @CanIgnoreReturnValue
        private ChatFragment injectMainScreen(ChatFragment instance) {
            // Three members are written in a fixed order: event bus, then gson, then the
            // conversation helper. A throwing provider stops the sequence at that point and the
            // exception reaches the caller of inject().
            ChatFragmentMembersInjector.injectEventBus(instance, eventBus.get());
            ChatFragmentMembersInjector.injectGson(instance, gson.get());
            ChatFragmentMembersInjector.injectConversationHelper(instance, connectionHelper.get());
            return instance;
        }
    }

    /**
     * Builder for SelfInfoFragment, under the class name Profile.
     */
    private final class ProfileSubcomponentBuilder
            extends SelfInfoFragmentModule.SelfInfoFragmentSubcomponent
            .Builder {
        private SelfInfoFragment profileFragment;

        @Override
        public SelfInfoFragmentModule.SelfInfoFragmentSubcomponent build() {
            if (profileFragment == null) {
                throw new IllegalStateException(
                        SelfInfoFragment.class.getCanonicalName() + " must be set");
            }
            return new ProfileSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SelfInfoFragment profileFragment) {
            this.profileFragment = Preconditions.checkNotNull(profileFragment);
        }
    }

    private final class ProfileSubcomponentImpl
            implements SelfInfoFragmentModule.SelfInfoFragmentSubcomponent {
        private ProfileSubcomponentImpl(ProfileSubcomponentBuilder builder) {

        }

        @Override
        public void inject(SelfInfoFragment profileFragment) {
            injectProfileFragment(profileFragment);
        }

        @CanIgnoreReturnValue
        private SelfInfoFragment injectProfileFragment(SelfInfoFragment instance) {
            // SelfInfoFragment gets the event bus only.
            SelfInfoFragment_MembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    /**
     * Builder for ChatControllerFragment, under the class name MainTab.
     */
    private final class MainTabSubcomponentBuilder
            extends ChatControllerFragmentModule.ChatControllerFragmentSubcomponent
            .Builder {
        private ChatControllerFragment mainTabFragment;

        @Override
        public ChatControllerFragmentModule.ChatControllerFragmentSubcomponent build() {
            if (mainTabFragment == null) {
                throw new IllegalStateException(
                        ChatControllerFragment.class.getCanonicalName() + " must be set");
            }
            return new MainTabSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChatControllerFragment mainTabFragment) {
            this.mainTabFragment = Preconditions.checkNotNull(mainTabFragment);
        }
    }

    private final class MainTabSubcomponentImpl
            implements ChatControllerFragmentModule.ChatControllerFragmentSubcomponent {
        private MainTabSubcomponentImpl(MainTabSubcomponentBuilder builder) {

        }

        @Override
        public void inject(ChatControllerFragment mainTabFragment) {
            injectMainTabFragment(mainTabFragment);
        }

        @CanIgnoreReturnValue
        private ChatControllerFragment injectMainTabFragment(ChatControllerFragment instance) {
            // ChatControllerFragment gets the event bus only.
            ChatControllerFragmentMembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    private final class HomeFragmentSubcomponentBuilder
            extends HomeFragmentModule.HomeFragmentSubcomponent
            .Builder {
        private HomeFragment homeFragment;

        @Override
        public HomeFragmentModule.HomeFragmentSubcomponent build() {
            if (homeFragment == null) {
                throw new IllegalStateException(
                        HomeFragment.class.getCanonicalName() + " must be set");
            }
            return new HomeFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HomeFragment homeFragment) {
            this.homeFragment = Preconditions.checkNotNull(homeFragment);
        }
    }

    private final class HomeFragmentSubcomponentImpl
            implements HomeFragmentModule.HomeFragmentSubcomponent {
        private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(HomeFragment homeFragment) {
            injectHomeFragment(homeFragment);
        }

        @CanIgnoreReturnValue
        private HomeFragment injectHomeFragment(HomeFragment instance) {
            // HomeFragment gets the event bus only.
            HomeFragment_MembersInjector.injectEventBus(instance, eventBus.get());
            return instance;
        }
    }

    /**
     * Builder for MainFragment, under the class name Reward. Its subcomponent injects two members.
     */
    private final class RewardFragmentSubcomponentBuilder
            extends MainFragmentModule.MainFragmentSubcomponent
            .Builder {
        private MainFragment rewardFragment;

        @Override
        public MainFragmentModule.MainFragmentSubcomponent build() {
            // A missing seed reports MainFragment, the type passed to seedInstance(), not the
            // Reward name of this class.
            if (rewardFragment == null) {
                throw new IllegalStateException(
                        MainFragment.class.getCanonicalName() + " must be set");
            }
            return new RewardFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MainFragment rewardFragment) {
            this.rewardFragment = Preconditions.checkNotNull(rewardFragment);
        }
    }

    private final class RewardFragmentSubcomponentImpl
            implements MainFragmentModule.MainFragmentSubcomponent {
        private RewardFragmentSubcomponentImpl(RewardFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(MainFragment rewardFragment) {
            injectRewardFragment(rewardFragment);
        }

        @CanIgnoreReturnValue
        private MainFragment injectRewardFragment(MainFragment instance) {
            // MainFragment members are written through AdRewardFragment_MembersInjector, so that
            // injector's methods must keep accepting a MainFragment for this class to compile.
            AdRewardFragment_MembersInjector.injectEventBus(instance, eventBus.get());
            // The ad reward repository is written after the event bus. If its provider throws, the
            // event bus stays set and the repository does not.
            AdRewardFragment_MembersInjector.injectAdRewardRepository(instance, adRewardRepository.get());
            return instance;
        }
    }
}
