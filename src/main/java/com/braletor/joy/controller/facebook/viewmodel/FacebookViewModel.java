/*
 * Wraps UserRepository calls for matching Facebook users and sending friend requests, and returns
 * Observables that deliver their results on the Android main thread. The view model registers
 * itself with the injected EventBus when it is constructed.
 */
package com.braletor.joy.controller.facebook.viewmodel;

import com.evlaza.common.base.BaseViewModel;
import com.evlaza.model.db.user.User;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.types.UserRequest;
import com.evlaza.model.user_info.types.facebook.FacebookFriend;
import com.evlaza.model.user_info.types.facebook.FacebookUser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FacebookViewModel extends BaseViewModel {

    private final EventBus eventBus;

    private final UserRepository userRepository;

    @Inject
    public FacebookViewModel(EventBus eventBus, UserRepository userRepository) {
        this.eventBus = eventBus;
        this.userRepository = userRepository;
        // This runs after both fields are set, so getEventBus already returns the injected bus if
        // the base class reads it during registration.
        registerEventBus();
    }

    @Override protected EventBus getEventBus() {
        return eventBus;
    }

    public Observable<List<FacebookFriend>> findFacebookFriends(List<FacebookUser> uids) {
        return userRepository.batchUserByFacebook(uids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserRequest> sendFriendRequest(User user, String type) {
        // No subscribeOn is set here. The request runs on the repository Observable's own
        // scheduler, or else on the subscribing thread; only delivery moves to the main thread.
        return userRepository.sendUserRequest(user, type).observeOn(AndroidSchedulers.mainThread());
    }
}
