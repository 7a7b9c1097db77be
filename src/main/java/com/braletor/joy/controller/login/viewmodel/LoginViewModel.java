/*
 * Backs the login screen: it sends phone verification codes and runs a 60-second resend countdown
 * through two bindable fields, and it wraps the auth and user repositories' login and bind calls.
 * Each login or bind Observable saves the returned Self into the App singleton in doOnNext, which
 * runs before observeOn, so the state is stored before main-thread subscribers see the result.
 * Code-send and countdown subscriptions are held through addDisposable and are ended by release().
 * The Observables returned by the public methods are left for callers to subscribe to and dispose.
 */
package com.braletor.joy.controller.login.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.auth.AuthRepository;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.base.types.ExistenceResult;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.types.Self;
import com.evlaza.model.user_info.types.SelfUpdateParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class LoginViewModel extends BaseViewModel {

    /**
     * Label for the resend control; it starts as the countdown text for 60 seconds and is switched
     * between countdown text and plain resend text by the callbacks below.
     */
    public final ObservableField<String> resendText;
    /**
     * Starts false; it is set true when sending fails or when the countdown reaches zero.
     */
    public final ObservableBoolean resendEnabled;

    private final EventBus eventBus;
    private final Context context;
    private final AuthRepository authRepository;
    private final UserRepository userRepository;
    private final CommonApi commonApi;

    @Inject
    public LoginViewModel(EventBus eventBus, CommonApi commonApi, Context context,
                   AuthRepository authRepository, UserRepository userRepository) {

        this.eventBus = eventBus;
        this.context = context;
        this.commonApi = commonApi;
        this.authRepository = authRepository;
        this.userRepository = userRepository;

        registerEventBus();

        //初始化重新发送验证码
        resendText = new ObservableField<>(context.getString(R.string.verify_code_resend, 60));
        resendEnabled = new ObservableBoolean(false);

    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    //--------------  发送验证码  -------------------
    public void sendVerifyCode(String phone) {
        // The result is delivered on the main thread so the callbacks can set the bindable fields;
        // the subscription is tracked so release() can dispose it.
        addDisposable(commonApi.code(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVerifyCodeSent, this::onVerifyCodeFailed));
    }

    /**
     * Any successful emission starts the countdown; the BooleanResult content is not inspected.
     */
    private void onVerifyCodeSent(BooleanResult result) throws Exception {
        resendEnabled.set(false);
        startResendCountdown();
    }

    /**
     * The error goes to the shared error consumer first, then the control is reset so the user can
     * retry at once.
     */
    private void onVerifyCodeFailed(Throwable e) throws Exception {
        RxUtils.errorConsumer.accept(e);
        resendText.set(context.getString(R.string.text_resend));
        resendEnabled.set(true);
    }

    private void startResendCountdown() {
        // Emits 0, 1, ..., 60 one second apart, starting immediately; take(61L) yields 61 ticks,
        // so the label runs from 60 down to 0 over 60 seconds, and any error is ignored.
        addDisposable(Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(61L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCountdownTick, RxUtils.ignoreErrorConsumer));
    }

    private void onCountdownTick(Long aLong) throws Exception {
        // Tick n shows 60 - n seconds left, so tick 15 shows 45.
        resendText.set(context.getString(R.string.verify_code_resend, 60 - aLong));

        // On the last tick (n = 60) the zero-second text is replaced by the resend text and
        // resending is enabled again.
        if (60 - aLong == 0) {
            resendEnabled.set(true);
            resendText.set(context.getString(R.string.text_resend));
        }
    }

    //----------------  释放资源  ----------------
    public void release() {
        // Disposes the tracked code-send and countdown subscriptions; the Observables returned by
        // the methods below are not tracked here.
        clearDisposable();
    }


//----------------  登录和其他操作  --------------------------

    public Observable<Self> loginWithPhone(String ph, String verifyCode) {
        // Nothing runs until the caller subscribes; saveSelf stores the full session before the
        // Self reaches the main thread.
        return authRepository.phoneLogin(ph, verifyCode)
                .doOnNext(LoginViewModel::saveSelfAfterPhoneLogin)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void saveSelfAfterPhoneLogin(Self self) throws Exception {
        App.getInstance().saveSelf(self);
    }

    /**
     * Binds the phone to the current user id from App.getUid2(), and then only the credential info
     * in App is updated, not the whole saved Self.
     */
    public Observable<Self> bindPhone(String ph, String verifyCode) {
        return userRepository.bindPhone(App.getUid2(), ph, verifyCode)
                .doOnNext(LoginViewModel::saveSelfAfterBindPhone)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void saveSelfAfterBindPhone(Self self) throws Exception {
        App.getInstance().updateCredentialInfo(self);
    }

    public Observable<Self> bindAccountKit(String accountKitToken) {
        // Same flow as bindPhone, but it binds the account-kit token to the current user.
        return userRepository.bindAccountKit(App.getUid2(), accountKitToken)
                .doOnNext(LoginViewModel::saveSelfAfterBindAccountKit)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void saveSelfAfterBindAccountKit(Self self) throws Exception {
        App.getInstance().updateCredentialInfo(self);
    }

    public Observable<Self> loginWithAccountKit(String accountKitToken) {
        // Account-kit login stores the full Self, as the phone login does.
        return authRepository.accountKit(accountKitToken)
                .doOnNext(LoginViewModel::saveSelfAfterAccountKit)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void saveSelfAfterAccountKit(Self self) throws Exception {
        App.getInstance().saveSelf(self);
    }

    public Observable<Self> loginWithGoogle(String idToken) {
        // Google login stores the full Self through saveSelf.
        return authRepository.googleLogin(idToken)
                .doOnNext(LoginViewModel::saveSelfAfterGoogle)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void saveSelfAfterGoogle(Self self) throws Exception {
        App.getInstance().saveSelf(self);
    }

    public Observable<Self> loginWithFacebook(String accessToken) {
        // Facebook login stores the full Self through saveSelf.
        return authRepository.facebookLogin(accessToken)
                .doOnNext(LoginViewModel::saveSelfAfterFacebook)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void saveSelfAfterFacebook(Self self) throws Exception {
        App.getInstance().saveSelf(self);
    }

    public Observable<Self> updateSelfInfo(long uid, SelfUpdateParam item) {
        // Patches the user with the given uid and then refreshes only the basic info held in App.
        return userRepository.patchSelfInfo(uid, item)
                .doOnNext(LoginViewModel::saveSelfAfterUpdate)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void saveSelfAfterUpdate(Self self) throws Exception {
        App.getInstance().updateBasicInfo(self);
    }

    public Observable<ExistenceResult> isPhoneBound(String phone) {
        // A plain query with no side effects; it is only moved to the main thread.
        return commonApi.isPhoneBind(phone).observeOn(AndroidSchedulers.mainThread());
    }

}
