/*
 * Login screen offering Google, Facebook and phone sign-in, each ending in a view-model call that
 * trades a provider token for the user record. Provider screens are launched for results with
 * request codes 1 (Google), 2 (Account Kit login) and 3 (Account Kit phone binding).
 * onActivityResult first feeds the Facebook callback manager, then dispatches through the
 * OnActivityResult helper to the matching handler. The Google client and Facebook callback manager
 * are created lazily on first click, and the Facebook callback is unregistered when the view is
 * destroyed. Success handlers finish the activity, open the profile or invite screen, or start
 * phone binding for a new social-login user.
 */
package com.braletor.joy.controller.login.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.app.di.AppModule;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.LoginFragmentBinding;
import com.braletor.joy.controller.login.viewmodel.LoginViewModel;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.model.user_info.types.Self;
import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

import javax.inject.Inject;

import onactivityresult.ActivityResult;
import onactivityresult.OnActivityResult;

@Route(path = "/login/fragment")
public class LoginFragment extends BaseAppFragment<LoginViewModel, LoginFragmentBinding> {
    /**
     * Created on the first Google icon click by setupGoogleSignIn, then reused by later clicks;
     * stays null if getClient throws.
     */
    GoogleSignInClient googleSignInClient;
    /**
     * Non-null only between setupFacebookLogin and onViewDestroyed; onActivityResult forwards
     * results to it only while it is set.
     */
    CallbackManager facebookCallbackManager;
    @Inject
    EventBus eventBus;


    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }


    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        binding.setViewModel(viewModel);
        // Gives the layout binding a reference to this fragment as well as to the view model.
        binding.setFragment(this);
    }


    @Override
    protected void initView(View rootView) {
        bindClick(binding.googleIcon, this::onGoogleLoginClick);
        bindClick(binding.facebookIcon, this::onFacebookLoginClick);
        bindClick(binding.phoneButton, this::onPhoneLoginClick);

        // 用户协议
        Link userAgreement = new Link(getString(R.string.login_privacy_policy_hint_user))
                .setTextColor(ContextCompat.getColor(activity, R.color.textColorPrimary))
                .setUnderlined(false)
                .setBold(true)
                .setOnClickListener(LoginFragment::openTermsOfService);

        // 隐私政策
        Link privacyPolicy = new Link(getString(R.string.login_privacy_policy_hint_policy))
                .setTextColor(ContextCompat.getColor(activity, R.color.textColorPrimary))
                .setUnderlined(false)
                .setBold(true)
                .setOnClickListener(LoginFragment::openPrivacyPolicy);

        // Turns the two hint substrings inside the agreement text into bold, non-underlined links;
        // each opens its own document in the web view activity.
        LinkBuilder.on(binding.userAgreement)
                .addLink(userAgreement)
                .addLink(privacyPolicy)
                .build();

        // Posted so the animation runs after layout, when loginContent has a measured width and
        // height; before layout both would be zero.
        binding.loginContent.post(this::playRevealAnimation);
    }


    @SuppressWarnings("unused")
    private void onGoogleLoginClick(ImageView view) throws Exception {
        if (googleSignInClient == null) {
            setupGoogleSignIn();
        }

        // Request code 1 makes the dispatcher route the result to onSignInGoogleResult.
        startActivityForResult(googleSignInClient.getSignInIntent(), 1);
    }


    @SuppressWarnings("unused")
    private void onFacebookLoginClick(ImageView view) throws Exception {
        // Setting up only when the manager is null registers a single callback, so repeated clicks
        // add no duplicates until the view is destroyed.
        if (facebookCallbackManager == null) {
            setupFacebookLogin();
        }

        // do login
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }


    @SuppressWarnings("unused")
    private void onPhoneLoginClick(Button view) throws Exception {
        // With isIdeBuild set, phone login uses the in-app phone entry screen; otherwise Account
        // Kit opens with request code 2, whose result reaches accountKitResult.
        if (AppModule.isIdeBuild) {
            LoginPhoneFragment fragment = (LoginPhoneFragment) ARouter.getInstance().build("/login_phone/fragment").navigation();
            startFragment(fragment);
        } else {
            startAccountKit(2);
        }
    }


    /**
     * The link text argument is ignored; both links open fixed URLs, and greenChannel makes
     * ARouter skip its interceptors for this navigation.
     */
    private static void openTermsOfService(String s) {
        ARouter.getInstance()
                .build("/web_view/activity")
                .greenChannel()
                .withString("url", "https://static.app-host.example/default/terms/en/tos.html")
                .navigation();
    }


    private static void openPrivacyPolicy(String s) {
        ARouter.getInstance()
                .build("/web_view/activity")
                .greenChannel()
                .withString("url", "https://static.app-host.example/default/terms/en/privacy.html")
                .navigation();
    }


    private void playRevealAnimation() {
        try {
            // The circle grows from the bottom-centre of loginContent to a radius equal to its
            // width; for a 1080x600 view the centre is (540, 600) and the end radius is 1080.
            int x = binding.loginContent.getWidth() / 2;
            int y = binding.loginContent.getHeight();
            Animator anim = ViewAnimationUtils.createCircularReveal(binding.loginContent, x, y, 0f, binding.loginContent.getWidth());
            anim.setDuration(300);
            anim.start();
        } catch (Exception e) {
            // The reveal animation is optional; ignore failures
        }
    }


    /**
     * Opens Account Kit phone login, asking for an access token rather than an authorization code,
     * and reports under the caller's request code: 2 for login, 3 for binding a phone after a new
     * social login.
     */
    public void startAccountKit(int requestCode) {
        Intent intent = new Intent(getActivity(), AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN);

        // 设置电话号码的默认国家（就是np，如cn，us 等）
        configurationBuilder.setDefaultCountryCode(AppModule.isDebugMode ? "CN" : "IN");
        // 设置 国家（就是np，如cn，us 等）的范围
        configurationBuilder.setSMSWhitelist(AppModule.isDebugMode ? new String[]{"CN", "IN"} : new String[]{"IN"});

        // The built configuration travels in the intent extra that AccountKitActivity reads.
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }


    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();

        // Unregistering and dropping the manager means a recreated view builds a fresh one on the
        // next Facebook click, and the old callback no longer refers to this fragment.
        if (facebookCallbackManager != null) {
            LoginManager.getInstance().unregisterCallback(facebookCallbackManager);
            facebookCallbackManager = null;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Facebook's manager is given every result, whatever its code; ActivityResult then
        // dispatches codes 1, 2 and 3 to the annotated handlers.
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

        ActivityResult.onResult(requestCode, resultCode, data).into(this);
    }


    @SuppressWarnings("unused")
    @OnActivityResult(requestCode = 2)
    public void accountKitResult(Intent data) {
        // A null or empty token, from a cancel, an error or a missing intent, leaves the login
        // screen as it is.
        String code = parseAccountKitResult(data);

        // Go server to verity the code
        if (!TextUtils.isEmpty(code)) {
            loginWithAccountKitToken(code);
        }
    }


    @SuppressWarnings("unused")
    @OnActivityResult(requestCode = 3)
    public void accountKitBindResult(Intent data) {
        String code = parseAccountKitResult(data);

        // Go server to verity the code
        if (!TextUtils.isEmpty(code)) {
            bindAccountKitPhone(code);
        } else {
            // Unlike plain login, a cancelled or failed bind step closes the whole activity
            // instead of staying on the login screen.
            activity.finish();
        }
    }


    /**
     * Returns the token from the result. Returns null when there is no intent, when the result
     * reports an error (shown as a toast), when it was cancelled, or when it has no access token.
     */
    private String parseAccountKitResult(Intent data) {
        if (data != null) {
            AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");

            if (loginResult.getError() != null) {
                String error = loginResult.getError().getErrorType().getMessage();
                Timber.d("AccountKitResult error : %s", error);

                ToastUtils.showError(error);

            } else if (!loginResult.wasCancelled() && loginResult.getAccessToken() != null) {
                return loginResult.getAccessToken().getToken();
            }
        }

        return null;
    }


    /**
     * Success reuses onLoginSuccess; errors go only to the shared error consumer, and no onVisible
     * or onInvisible brackets this call.
     */
    private void bindAccountKitPhone(String code) {
        addDisposable(viewModel.bindAccountKit(code)
                .subscribe(this::onLoginSuccess, RxUtils.errorConsumer));
    }


    private void onLoginSuccess(Self self) throws Exception {
        // Checks the stored App.getSelf() rather than the Self passed in; a new user is sent to
        // the invite screen with code entry skippable, and the activity finishes once that screen
        // arrives, while others finish at once.
        if (App.getSelf().isIs_new()) {
            ARouter.getInstance()
                    .build("/invite/activity")
                    .withBoolean("input_invite_code", true)
                    .withBoolean("can_skip", true)
                    .navigation(activity, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            activity.finish();
                        }
                    });
        } else {
            activity.finish();
        }
    }


    private void loginWithAccountKitToken(String code) {
        // onVisible here is paired with onInvisible in both handleLoginSuccess and onLoginError,
        // so every outcome of the request ends that state.
        onVisible();
        addDisposable(viewModel.loginWithAccountKit(code)
                .subscribe(this::handleLoginSuccess, this::onLoginError));
    }


    private void handleLoginSuccess(Self self) throws Exception {
        // A user with no username, or one flagged as new, goes to the profile screen to set a name
        // and gender; anyone else closes the activity with a fade.
        if (TextUtils.isEmpty(self.getUsername()) || self.isIs_new()) {
            onInvisible();
            LoginProfileFragment fragment = (LoginProfileFragment) ARouter.getInstance()
                    .build("/login_profile/fragment")
                    .navigation();
            startFragment(fragment);
        } else {
            onInvisible();
            activity.finish();
            activity.overridePendingTransition(R.anim.base_hold, R.anim.fade_out);
        }
    }


    private void onLoginError(Throwable throwable) throws Exception {
        RxUtils.errorConsumer.accept(throwable);
        onInvisible();
    }


    @SuppressWarnings("unused")
    @OnActivityResult(requestCode = 1)
    public void onSignInGoogleResult(Intent data) {
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        handleGoogleSignInResult(task);
    }


    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed, which sends every failure to the
            // catch block.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            String idToken = account.getIdToken();

            Timber.i("google sign in succeeded");
            loginWithGoogleToken(idToken);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Timber.e(e, "signInResult:failed code=" + e.getStatusCode());

            // Status 12501 shows a cancel toast and status 8 shows nothing; any other code shows
            // the authorization failure toast.
            if (12501 == e.getStatusCode()) {
                // canceled
                ToastUtils.showNormal(R.string.cancel_login);

            } else if (8 != e.getStatusCode()) {
                ToastUtils.showError(R.string.authorization_failure);
            }
        }
    }


    private void loginWithGoogleToken(String idToken) {
        onVisible();
        // Google login shares handleFacebookLoginResult, so a new Google user is also sent to
        // phone binding through request code 3.
        addDisposable(viewModel.loginWithGoogle(idToken)
                .subscribe(this::handleFacebookLoginResult, this::onGoogleLoginError));
    }


    private void onGoogleLoginError(Throwable throwable) throws Exception {
        RxUtils.errorConsumer.accept(throwable);
        onInvisible();
    }


    /**
     * Requesting an ID token for the server client id makes the signed-in account carry the token
     * that handleGoogleSignInResult sends to the server; if getClient throws, the field stays
     * null.
     */
    private void setupGoogleSignIn() {
        // Configure sign-in with the server client id
        GoogleSignInOptions googleSignInOptions
                = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();

        try {
            googleSignInClient = GoogleSignIn.getClient(activity, googleSignInOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setupFacebookLogin() {
        facebookCallbackManager = CallbackManager.Factory.create();
        // Registers one callback on the shared LoginManager singleton; it stays until
        // onViewDestroyed unregisters it.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Timber.i("Facebook login success");
                loginWithFacebookToken(loginResult.getAccessToken().getToken());
            }


            @Override
            public void onCancel() {
                ToastUtils.showNormal(R.string.cancel_login);
            }


            @Override
            public void onError(FacebookException exception) {
                Timber.e(exception, "Facebook login  error");
                // On an authorization error, an already stored Facebook access token is still sent
                // to the server and no toast appears; other errors show the failure toast.
                if (exception instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        loginWithFacebookToken(AccessToken.getCurrentAccessToken().getToken());
                        return;
                    }
                }
                ToastUtils.showError(R.string.authorization_failure);
            }
        });
    }


    private void loginWithFacebookToken(String token) {
        onVisible();
        addDisposable(viewModel.loginWithFacebook(token)
                .subscribe(this::handleFacebookLoginResult, this::onFacebookLoginError));
    }


    private void onFacebookLoginError(Throwable throwable) throws Exception {
        RxUtils.errorConsumer.accept(throwable);
        onInvisible();
    }


    /**
     * Runs for both Facebook and Google logins. New users must bind a phone through Account Kit
     * (code 3, handled by accountKitBindResult) before the activity closes; returning users finish
     * immediately.
     */
    private void handleFacebookLoginResult(Self self) {
        onInvisible();
        if (self.isIs_new()) {
            startAccountKit(3);
        } else {
            finishLogin();
        }
    }


    /**
     * Closes the host activity with the same fade-out transition that handleLoginSuccess uses.
     */
    public void finishLogin() {
        activity.finish();
        activity.overridePendingTransition(R.anim.base_hold, R.anim.fade_out);
    }
}
