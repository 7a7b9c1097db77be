/*
 * Backs the edit-profile screen with bindable fields for the signed-in user, the masked phone
 * number, a Facebook hint and a location label, and runs the calls that change the profile.
 * Profile writes go through UserRepository, and each returned Self is handed to App so the
 * app-wide copy stays current. The two event handlers reread App.getSelf() to refresh the bound
 * fields. Changing the avatar chains an upload and a profile patch. Searching a location builds a
 * lookup key and opens the location selector through ARouter.
 */
package com.braletor.joy.controller.edit_profile.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.login.events.UpdateCredentialInfoEvent;
import com.braletor.joy.controller.login.events.UpdateSelfInfoEvent;
import com.braletor.joy.utils.observable.UserObservable;
import com.braletor.joy.widget.location.Location;
import com.braletor.joy.widget.location.LocationRepository;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.multimedia.MultiMediaApi;
import com.evlaza.model.multimedia.MultiMediaUtil;
import com.evlaza.model.multimedia.types.MediaUrl;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.types.Self;
import com.evlaza.model.user_info.types.SelfUpdateParam;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.NoSuchElementException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditProfileViewModel extends BaseViewModel {

    /**
     * Wraps the current Self for binding and is given a fresh App.getSelf() each time
     * UpdateSelfInfoEvent arrives.
     */
    public final UserObservable selfInfoUpdater;
    /**
     * Starts empty and is filled only by updateLocation.
     */
    public final ObservableField<String> locationText;
    /**
     * phoneText holds the masked number from maskPhone and facebookIdText the hint from
     * facebookHint, and both are recomputed on UpdateCredentialInfoEvent.
     */
    public final ObservableField<String> phoneText;
    public final ObservableField<String> facebookIdText;

    private final EventBus eventBus;
    private final UserRepository userRepository;
    private final MultiMediaApi multiMediaApi;
    private final Context context;
    private final LocationRepository locationProvider;

    @Inject
    public EditProfileViewModel(EventBus eventBus,
                                UserRepository userRepository,
                                MultiMediaApi multiMediaApi,
                                Context context,
                                LocationRepository locationProvider) {
        // eventBus is assigned before registerEventBus runs, since getEventBus() returns this
        // field.
        this.eventBus = eventBus;
        this.registerEventBus();

        // App.getSelf() is read once here, so later changes reach the view only through
        // onUpdateSelfInfoEvent.
        this.selfInfoUpdater = new UserObservable(App.getSelf());
        this.locationText = new ObservableField<>();

        this.userRepository = userRepository;
        this.multiMediaApi = multiMediaApi;
        this.context = context;
        this.locationProvider = locationProvider;
        this.phoneText = new ObservableField<>(maskPhone(App.getSelf().getPhone()));
        this.facebookIdText = new ObservableField<>(facebookHint(App.getSelf().getFacebook_id()));
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSelfInfoEvent(UpdateSelfInfoEvent event) {
        // Delivered on the main thread, so the bound views can update directly.
        this.selfInfoUpdater.setUser(App.getSelf());
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCredentialInfoEvent(UpdateCredentialInfoEvent event){
        // Both values come from the App copy rather than the event, so they match whatever App
        // stored last.
        this.phoneText.set(maskPhone(App.getSelf().getPhone()));
        this.facebookIdText.set(facebookHint(App.getSelf().getFacebook_id()));
    }

    /**
     * Sends the patch and, on success, stores the returned Self in App before the value is
     * discarded; errors go to RxUtils.errorConsumer. No scheduler is set here, so the work runs
     * wherever patchSelfInfo emits.
     */
    public void updateSelfInfo(long uid, SelfUpdateParam param) {
        addDisposable(userRepository.patchSelfInfo(uid, param)
                .doOnNext(EditProfileViewModel::saveSelf)
                .subscribe(RxUtils.ignoreValue(), RxUtils.errorConsumer));
    }

    private static void saveSelf(Self self) throws Exception {
        App.getInstance().updateBasicInfo(self);
    }

    /**
     * subscribeOn(io) moves the upload off the main thread, and the resulting URL is then sent
     * through updateSelfInfo, which starts its own tracked subscription.
     */
    public void uploadAvatar(long uid, String path) {
        addDisposable(Observable.just(path)
                .flatMap(MultiMediaUtil.uploadHeadImg(multiMediaApi, context))
                .subscribeOn(Schedulers.io())
                .doOnNext(mediaUrl -> updateAvatar(uid, mediaUrl))
                .subscribe(RxUtils.ignoreValue(), RxUtils.errorConsumer));
    }

    /**
     * Only the pic_url of the upload result is sent as the new avatar.
     */
    private void updateAvatar(long uid, MediaUrl mediaUrl) throws Exception {
        updateSelfInfo(uid, SelfUpdateParam.updateAvatar(mediaUrl.getPic_url()));
    }

    /**
     * Resolves a display name on an io thread and sets locationText on the main thread; failures
     * are dropped, leaving the previous text.
     */
    public void updateLocation(String selectLocation, String selectLocationCode, String selectLocationName) {
        addDisposable(this.locationProvider.getLocationNameAsync(selectLocation, selectLocationCode, selectLocationName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.locationText::set, RxUtils.ignoreErrorConsumer));
    }

    /**
     * Joins the non-empty parts with underscores into a lookup key, e.g. ("CN", "11", "Beijing")
     * gives "CN_11_Beijing" and ("CN", "", "Beijing") gives "CN_Beijing"; the found Location is
     * then passed to the selector.
     */
    public void searchLocation(String selectLocation, String selectLocationCode, String selectLocationName) {
        String locationCode = "";

        if (!TextUtils.isEmpty(selectLocation)) {
            locationCode += selectLocation;
        }

        if (!TextUtils.isEmpty(selectLocationCode)) {
            locationCode += "_";
            locationCode += selectLocationCode;
        }

        if (!TextUtils.isEmpty(selectLocationName)) {
            locationCode += "_";
            locationCode += selectLocationName;
        }

        Timber.d("locationCode = " + locationCode);

        // With all three parts empty there is nothing to look up, so the selector opens with no
        // preselection.
        if (TextUtils.isEmpty(locationCode)) {
            ARouter.getInstance()
                    .build("/location_select/activity")
                    .navigation();
        } else {
            // findLocation runs on io, while navigation and error handling run on the main thread.
            addDisposable(this.locationProvider.findLocation(locationCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(EditProfileViewModel::navigateToLocation, EditProfileViewModel::handleLocationError));
        }
    }

    /**
     * Opens the selector with the match under the "select_location" parcelable extra.
     */
    private static void navigateToLocation(Location location) throws Exception {
        ARouter.getInstance()
                .build("/location_select/activity")
                .withParcelable("select_location", location)
                .navigation();
    }

    private static void handleLocationError(Throwable throwable) throws Exception {
        // An unknown location code still opens the selector, just without a preselection
        if (throwable instanceof NoSuchElementException) {
            ARouter.getInstance()
                    .build("/location_select/activity")
                    .navigation();
        } else {
            // Any other failure is swallowed and no screen opens.
            RxUtils.ignoreErrorConsumer.accept(throwable);
        }
    }

    /**
     * The returned Self is saved as credential info before observeOn, so App is updated on the
     * emitting thread and the caller's subscriber runs on the main thread. Nothing happens until
     * the caller subscribes.
     */
    public Observable<Self> bindFacebook(String token) {
        return userRepository.bindFacebook(App.getUid2(), token)
                .doOnNext(EditProfileViewModel::saveFacebookSelf)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void saveFacebookSelf(Self self) throws Exception {
        App.getInstance().updateCredentialInfo(self);
    }

    /**
     * Maps 1 to the male label and 2 to the female label; any other value, including 0, yields an
     * empty string.
     */
    public String getGenderText(int genderState){
        if (genderState == 1){
            return this.context.getString(R.string.text_male);
        } else if (genderState == 2){
            return this.context.getString(R.string.text_female);
        }
        return "";
    }

    /**
     * Keeps the first three characters and everything from index 7, hiding indices 3 to 6, so
     * "13812345678" becomes "138****5678". Null, empty, or seven characters or fewer give "".
     */
    private String maskPhone(String phone){
        if (!TextUtils.isEmpty(phone) && phone.length() > 7){
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }else{
            return "";
        }
    }

    /**
     * Shows a fixed string once any Facebook id is stored and an empty string otherwise; the id
     * itself is never displayed.
     */
    private String facebookHint(String facebookId){
        if (TextUtils.isEmpty(facebookId)){
            return "";
        }
        return context.getString(R.string.edit_profile_facebook_blind);
    }

    /**
     * Works like bindFacebook but sends an auth code, and both store their result through
     * updateCredentialInfo.
     */
    public Observable<Self> bindAccountKit(String authCode) {
        return userRepository.bindAccountKit(App.getUid2(), authCode)
                .doOnNext(EditProfileViewModel::saveAccountKitSelf)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void saveAccountKitSelf(Self self) throws Exception {
        App.getInstance().updateCredentialInfo(self);
    }
}
