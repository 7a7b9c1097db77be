/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, location,
 * phone and Facebook link. initView wires each row to a dialog, picker or external flow. Current
 * values are read from App.getSelf(), and changes go to the view model with App.getSelfUid() or a
 * token. External flows come back through onActivityResult. The Facebook callback manager, when
 * present, sees each result first, then ActivityResult routes request codes 1 (camera), 2
 * (gallery) and 3 (phone verification) to the annotated handlers. The pickers start only once
 * EditProfileFragmentPermissions has confirmed permissions. Listeners added in initView and on the
 * first Facebook click are removed in onViewDestroyed.
 */
package com.braletor.joy.controller.edit_profile.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.Observable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.app.di.AppModule;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.EditProfileBinding;
import com.braletor.joy.controller.edit_profile.viewmodel.EditProfileViewModel;
import com.braletor.joy.utils.PermissionUtils;
import com.braletor.joy.widget.MenuItemLayout;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.user_info.types.SelfUpdateParam;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Arrays;
import java.util.Calendar;

import javax.inject.Inject;

import onactivityresult.ActivityResult;
import onactivityresult.OnActivityResult;

import org.greenrobot.eventbus.EventBus;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

/**
 * 编辑个人信息
 */
@Route(path = "/edit_profile/fragment")
@RuntimePermissions
public class EditProfileFragment extends BaseAppFragment<EditProfileViewModel, EditProfileBinding> {

    /**
     * Package-visible so EditProfileFragment_MembersInjector can assign it directly.
     */
    @Inject
    EventBus eventBus;

    /**
     * Created lazily on the first Facebook click. Null means no login callback is registered.
     * onViewDestroyed unregisters it and clears it.
     */
    private CallbackManager facebookCallbackManager;

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_profile;
    }

    @Override
    protected void bindViewModel() {
        // The base class is called first, then the view model is handed to the layout so its
        // bindings can read view model properties.
        super.bindViewModel();
        // 绑定数据
        binding.setViewModel(viewModel);
    }

    /**
     * The toolbar's back arrow closes the whole hosting activity, not just this fragment.
     */
    private void onNavigationClick(View view) {
        activity.finish();
    }


    @Override
    protected void initView(View view) {
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        bindClick(binding.profileHeader, this::onAvatarClick);
        bindClick(binding.nicknameItem, this::onNicknameClick);
        bindClick(binding.genderItem, this::onGenderClick);
        bindClick(binding.birthdayItem, this::onBirthdayClick);
        bindClick(binding.locationItem, this::onLocationClick);
        bindClick(binding.phoneItem, this::onPhoneClick);
        bindClick(binding.facebookItem, this::onFacebookClick);

        // Seeds the location row from the cached self profile before any change notifications
        // arrive.
        viewModel.updateLocation(App.getSelf().getCountry(), App.getSelf().getProvince(), App.getSelf().getCity());

        // Must be paired with the removal in onViewDestroyed. Otherwise the callback keeps pointing
        // at a fragment whose views are gone.
        viewModel.selfInfoUpdater.addOnPropertyChangedCallback(viewModelChangedCallback);

    }

    private void onAvatarClick(RelativeLayout v) throws Exception {
        showAvatarDialog();
    }

    private void onNicknameClick(MenuItemLayout v) throws Exception {
        showNicknameDialog();
    }

    private void onGenderClick(MenuItemLayout v) throws Exception {
        showGenderPicker();
    }

    private void onBirthdayClick(MenuItemLayout v) throws Exception {
        showBirthdayPicker();
    }

    private void onLocationClick(MenuItemLayout v) throws Exception {
        viewModel.searchLocation(App.getSelf().getCountry(), App.getSelf().getProvince(), App.getSelf().getCity());
    }

    /**
     * The row acts only while no phone is bound. Once a phone exists, tapping it does nothing.
     */
    private void onPhoneClick(MenuItemLayout v) throws Exception {
        if (TextUtils.isEmpty(App.getSelf().getPhone())) {
            startPhoneVerification();
        }
    }

    /**
     * Acts only when no Facebook id is stored. The callback manager is created once and reused on
     * later clicks. The email permission is requested with this fragment as the caller, so the
     * result comes back through onActivityResult.
     */
    private void onFacebookClick(MenuItemLayout v) throws Exception {
        if (TextUtils.isEmpty(App.getSelf().getFacebook_id())) {
            if (facebookCallbackManager == null) {
                initFacebookLogin();
            }
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
        }
    }

    /**
     * Launches phone-number verification, asking for a token response. Request code 3 ties its
     * result to accountKitResult.
     */
    public void startPhoneVerification() {
        final Intent intent = new Intent(getActivity(), AccountKitActivity.class);
        final AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder = new AccountKitConfiguration.AccountKitConfigurationBuilder(
                LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);

        // Debug builds open with a different default country and allow SMS for two country codes.
        // Release builds allow one.
        configurationBuilder.setDefaultCountryCode(AppModule.isDebugMode ? "CN" : "IN");
        configurationBuilder.setSMSWhitelist(AppModule.isDebugMode ? new String[]{"CN", "IN"} : new String[]{"IN"});

        intent.putExtra(
                AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                configurationBuilder.build());
        startActivityForResult(intent, 3);
    }

    /**
     * Clearing facebookCallbackManager makes the next Facebook click register a fresh callback
     * bound to the new view.
     */
    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        viewModel.selfInfoUpdater.removeOnPropertyChangedCallback(viewModelChangedCallback);

        if (facebookCallbackManager != null) {
            LoginManager.getInstance().unregisterCallback(facebookCallbackManager);
            facebookCallbackManager = null;
        }
    }

    /**
     * Permission answers for request codes 4 and 5 are passed on so the matching capture or
     * gallery method, or a denial dialog, runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EditProfileFragmentPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

        ActivityResult.onResult(requestCode, resultCode, data).into(this);
    }

    /**
     * Opens a date picker that defaults to today 18 years ago, or to the stored birthday when one
     * exists. Selectable dates run from 100 years before today, at local midnight, up to now.
     */
    private void showBirthdayPicker() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR) - 18;
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // The stored birthday is an ISO date-time. Its month is 1–12, while DatePickerDialog wants
        // 0–11, hence the minus one. For example, a stored month 3 opens the picker on index 2.
        if (!TextUtils.isEmpty(App.getSelf().getBirthday())) {
            ZonedDateTime date = TimeUtils.parseIsoDateTime(App.getSelf().getBirthday());
            mYear = date.getYear();
            mMonth = date.getMonthValue() - 1;
            mDay = date.getDayOfMonth();
        }

        DatePickerDialog dialog = new DatePickerDialog(activity,
                (view, year, monthOfYear, dayOfMonth) -> {
                    onBirthdaySet(view, year, monthOfYear, dayOfMonth);
                }, mYear, mMonth, mDay);
        // setMaxDate takes epoch milliseconds. Seconds times 1000 drops the sub-second part of the
        // current instant.
        dialog.getDatePicker().setMaxDate(Instant.now().getEpochSecond() * 1000);

        ZonedDateTime now = ZonedDateTime.now();//当前时间
        ZonedDateTime start = ZonedDateTime.of(now.getYear() - 100, now.getMonthValue(), now.getDayOfMonth(), 0, 0, 0, 0, ZoneId.systemDefault());
        dialog.getDatePicker().setMinDate(Instant.from(start).getEpochSecond() * 1000);//设置选择的年份范围

        dialog.show();
    }

    /**
     * Turns the picker's 0-based month back to 1-based before formatting. Picking index 2 formats
     * month 3. The formatted string is sent as the birthday update.
     */
    private void onBirthdaySet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String date = getString(R.string.date_year_month_day_formatter,
                year, (monthOfYear + 1), dayOfMonth);
        Timber.d("DatePickerDialog: %s", date);

        viewModel.updateSelfInfo(App.getSelfUid(), SelfUpdateParam.updateBirthday(date));
    }

    private void showGenderPicker() {
        // The stored gender is 1 or 2, so subtracting one gives the list index to preselect:
        // gender 2 preselects item 1.
        new LifecycleMaterialDialog.Builder(activity)
                .setItems(R.array.gender_selector)
                .setSingleChoiceCallback(App.getSelf().getGender() - 1, (dialog, view, which, text) -> onGenderSelected(dialog, view, which, text))
                .buildAndShow();
    }

    /**
     * Maps the chosen label to a code by text, not by position. Only the male label gives 1, and
     * any other text gives 2. No request is sent when the code equals the stored gender. Returning
     * true lets the dialog accept the choice.
     */
    private boolean onGenderSelected(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int which, CharSequence text) {
        final String selection = String.valueOf(text);

        // 1 = male, 2 = female
        int gender;
        if (TextUtils.equals(getString(R.string.text_male), selection)) {
            gender = 1;
        } else {
            gender = 2;
        }

        if (App.getSelf().getGender() != gender) {
            viewModel.updateSelfInfo(App.getSelfUid(), SelfUpdateParam.updateGender(gender));
        }

        return true;
    }

    private void showNicknameDialog() {
        // The input counter turns red outside 1 to 15 characters, and the false argument disallows
        // empty input. Those rules are enforced by the dialog, not by onNicknameEntered.
        new LifecycleMaterialDialog.Builder(activity)
                .setTitle(R.string.text_nickname)
                .setInputLengthColorRes(1, 15, R.color.red_light)
                .setInput(getString(R.string.text_nickname),
                        App.getSelf().getUsername(),
                        false,
                        (dialog, input) -> onNicknameEntered(dialog, input))
                .buildAndShow();
    }

    /**
     * The input is trimmed before both checks. Blank input, or a name equal to the stored
     * username, sends nothing. For example, "  Sam " is sent as "Sam" unless the current name is
     * already "Sam".
     */
    private void onNicknameEntered(com.afollestad.materialdialogs.MaterialDialog dialog, CharSequence input) {
        if (!TextUtils.isEmpty(input.toString().trim())) {
            if (!TextUtils.equals(input.toString().trim(), App.getSelf().getUsername())) {
                viewModel.updateSelfInfo(App.getSelfUid(), SelfUpdateParam.updateUsername(input.toString().trim()));
            }
        }
    }

    /**
     * Listens to selfInfoUpdater from initView until onViewDestroyed. Location is always reread from
     * App.getSelf().
     */
    private Observable.OnPropertyChangedCallback viewModelChangedCallback = new Observable.OnPropertyChangedCallback() {
        // Other properties of selfInfoUpdater are ignored. Only a country, province or city change
        // triggers a location refresh.
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // reload the location when one of these bound properties changes
            if (propertyId == BR.country || propertyId == BR.province || propertyId == BR.city) {
                viewModel.updateLocation(App.getSelf().getCountry(), App.getSelf().getProvince(), App.getSelf().getCity());
            }
        }
    };

    private void showAvatarDialog() {
        new LifecycleMaterialDialog.Builder(activity)
                .setItems(R.array.avatar_selector)
                .setListCallback((dialog1, itemView, which, text) -> onAvatarOptionSelected(dialog1, itemView, which, text))
                .buildAndShow();
    }

    /**
     * Item 0 takes a photo. Any other index opens the gallery. Both go through the permission
     * helper, which requests missing permissions before calling the picker.
     */
    private void onAvatarOptionSelected(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int index, CharSequence text) {
        if (index == 0) {
            EditProfileFragmentPermissions.captureAvatarWithPermissionCheck(this);
        } else {
            EditProfileFragmentPermissions.pickImageWithPermissionCheck(this);
        }
    }

    /**
     * Called only by EditProfileFragmentPermissions, after camera and both storage permissions are
     * held. It opens the image picker in capture mode. One image is allowed, original size is
     * offered, and captured files are written through the given provider authority. The result
     * arrives under request code 1.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void captureAvatar() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .locale(App.getInstance().getLocale())
                .countable(false)
                .capture(true)
                .autoHideToolbarOnSingleTap(true)
                .maxSelectable(1)
                .originalEnable(true)
                .captureStrategy(new CaptureStrategy(true, "com.braletor.joy.fileprovider"))
                .imageEngine(new GlideEngine())
                .forResult(1);
    }

    /**
     * Denial and never-ask-again show the same camera permission dialog.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onCameraPermissionDenied() {
        PermissionUtils.showPermissionDialog(activity, R.string.text_camera);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onCameraPermissionNeverAskAgain() {
        PermissionUtils.showPermissionDialog(activity, R.string.text_camera);
    }


    /**
     * Called after both storage permissions are held. It opens a single-image gallery picker,
     * three thumbnails per row at 0.85 scale, images only, without the original-size option. The
     * result comes back under request code 2.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void pickImageFromGallery() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .locale(App.getInstance().getLocale())
                .restrictOrientation(1)
                .spanCount(3)
                .thumbnailScale(0.85f)
                .countable(false)
                .capture(true)
                .showSingleMediaType(true)
                .originalEnable(false)
                .maxSelectable(1)
                .imageEngine(new GlideEngine())
                .forResult(2);
    }

    /**
     * Both storage outcomes show the same dialog, naming the save permission.
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onStoragePermissionDenied() {
        PermissionUtils.showPermissionDialog(activity, R.string.permission_open_permission_save);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onStoragePermissionNeverAskAgain() {
        PermissionUtils.showPermissionDialog(activity, R.string.permission_open_permission_save);
    }

    /**
     * Runs only on RESULT_OK for code 1. maxSelectable(1) means the first path is the only one.
     * The loading toast shows after the upload call has been made.
     */
    @SuppressWarnings("unused")
    @OnActivityResult(requestCode = 1, resultCodes = Activity.RESULT_OK)
    public void onCaptureResult(Intent data) {
        String path = (String) Matisse.obtainPathResult(data).get(0);

        viewModel.uploadAvatar(App.getSelfUid(), path);

        ToastUtils.showNormal(R.string.text_loading);
    }

    /**
     * Same handling as onCaptureResult, for the gallery request code 2 on RESULT_OK.
     */
    @SuppressWarnings("unused")
    @OnActivityResult(requestCode = 2, resultCodes = Activity.RESULT_OK)
    public void onImageSelectResult(Intent data) {
        String path = (String) Matisse.obtainPathResult(data).get(0);

        viewModel.uploadAvatar(App.getSelfUid(), path);

        ToastUtils.showNormal(R.string.text_loading);
    }

    /**
     * Reached for code 3 on any result code. A null or empty token, from an error, a cancel or a
     * missing intent, binds nothing.
     */
    @SuppressWarnings("unused")
    @OnActivityResult(requestCode = 3)
    public void accountKitResult(Intent data) {
        String accountKitResult = parseAccountKitResult(data);
        if (!TextUtils.isEmpty(accountKitResult)) {
            bindPhone(accountKitResult);
        }
    }

    /**
     * The bound result value is ignored, and errors go to the shared error consumer. The
     * subscription is handed to addDisposable instead of being dropped.
     */
    private void bindPhone(String token) {
        addDisposable(viewModel.bindAccountKit(token)
                .subscribe(RxUtils.ignoreValue(),
                        RxUtils.errorConsumer));
    }

    /**
     * Returns null unless the result holds an access token. An error shows its message as a toast.
     * A cancel returns null silently.
     */
    private String parseAccountKitResult(Intent data) {
        String token = null;
        if (data != null) {
            AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
            if (loginResult.getError() != null) {
                final String toastMessage = loginResult.getError().getErrorType().getMessage();
                Timber.d("AccountKitResult error : %s", toastMessage);
                ToastUtils.showError(toastMessage);
            } else if (!loginResult.wasCancelled()) {
                if (loginResult.getAccessToken() != null) {
                    token = loginResult.getAccessToken().getToken();
                }
            }
        }
        return token;
    }

    private void initFacebookLogin() {
        // One callback manager is registered with the global LoginManager. It stays registered
        // until onViewDestroyed unregisters it.
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Timber.d("Facebook login success");
                // On success, the new access token's string is sent to the view model to link the
                // account.
                bindFacebook(loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Timber.e(error, "Facebook bind  error");
                // On an authorization error, a token that is already current is still used for
                // binding. Any other error, or no current token, shows the authorization failure
                // toast.
                if (error instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                    bindFacebook(AccessToken.getCurrentAccessToken().getToken());
                } else {
                    ToastUtils.showError(R.string.authorization_failure);
                }
            }
        });
    }

    /**
     * Same subscription handling as bindPhone: the value is ignored and errors go to
     * RxUtils.errorConsumer.
     */
    private void bindFacebook(String fbToken) {
        addDisposable(viewModel.bindFacebook(fbToken)
                .subscribe(RxUtils.ignoreValue(),
                        RxUtils.errorConsumer));
    }
}
