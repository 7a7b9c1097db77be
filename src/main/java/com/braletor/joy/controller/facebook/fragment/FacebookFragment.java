/*
 * Lists the user's Facebook friends together with their relationship state in the app. It first
 * makes sure there is an access token, reusing a valid one or running a login for user_friends and
 * email, then requests /me/friends from the Graph API. The parsed list goes to
 * FacebookViewModel.findFacebookFriends, whose result fills the adapter, while an empty list shows
 * the invite empty view instead. Row actions send friend requests and patch the row in place, and
 * tapping a friend opens a chat. A cancelled login, a login error or a Graph error each close the
 * activity.
 */
package com.braletor.joy.controller.facebook.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.FacebookBinding;
import com.braletor.joy.binding.SingleTextBinding;
import com.braletor.joy.controller.facebook.adapter.FacebookAdapter;
import com.braletor.joy.controller.facebook.viewmodel.FacebookViewModel;
import com.braletor.joy.utils.ShareUtils;
import com.braletor.joy.widget.EmptyView;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.model.user_info.types.UserRequest;
import com.evlaza.model.user_info.types.facebook.FacebookFriend;
import com.evlaza.model.user_info.types.facebook.FacebookUser;
import com.evlaza.model.user_info.types.facebook.GraphInfo;

import timber.log.Timber;


import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/facebook/fragment")
public class FacebookFragment extends BaseAppFragment<FacebookViewModel, FacebookBinding> {

    @Inject
    EventBus eventBus;

    private FacebookAdapter adapter;

    /**
     * Non-null only while a login flow is registered; onActivityResult forwards results to it, and
     * onViewDestroyed unregisters and clears it.
     */
    private CallbackManager callbackManager;

    private EmptyView emptyView;

    @Inject
    Gson gson;


    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        binding.setViewModel(viewModel);
    }

    @Override
    protected void initView(View view) {
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

        adapter = new FacebookAdapter();
        // Hides the invite header while the empty view is showing.
        adapter.setHeaderAndEmpty(false);
        // Inflated without a parent and then handed to the adapter as its header, with the title
        // acting as the invite link.
        SingleTextBinding header = DataBindingUtil.inflate(getLayoutInflater(), R.layout.ui_facebook_friend_header, null, false);
        bindClick(header.titleView, this::onInviteClicked);
        adapter.addHeaderView(header.getRoot());
        adapter.bindToRecyclerView(binding.recyclerView);


        emptyView = new EmptyView(activity);
        emptyView.setEmptyText(R.string.add_facebook_empty);
        emptyView.setEmptyButton(R.string.add_facebook_invite);
        emptyView.setCompleteGoCallback(this::openInviteScreen);
        adapter.setEmptyView(emptyView);

        adapter.setOnItemChildClickListener(this::onItemChildClicked);
        adapter.setOnItemClickListener(this::onItemClicked);

        // Runs last because any friends or empty state it loads are shown through the adapter and
        // empty view built above.
        checkFacebookLogin();
    }

    private void onBackClicked(View v) {
        activity.finish();
    }

    private void onInviteClicked(TextView v) throws Exception {
        ShareUtils.shareViaFacebook(activity);
    }

    private void openInviteScreen() {
        ShareUtils.shareViaFacebook(activity);
    }

    private void onItemChildClicked(BaseQuickAdapter adapter,  View view, int position) {
        addFriend(this.adapter.getData().get(position));
    }

    /**
     * Only rows whose user is already a friend open a chat, keyed by that user's uid; other taps
     * do nothing.
     */
    private void onItemClicked(BaseQuickAdapter adapter,  View view, int position) {
        if (this.adapter.getData().get(position).user().isFriend()) {
            ARouter.getInstance()
                     .build("/im_message/activity")
                     .withLong("target_id", this.adapter.getData().get(position).user().getUid())
                     .navigation();
        }
    }

    /**
     * Takes the friend object rather than its position, so the result can be matched to its row
     * even if the list changes in the meantime.
     */
    private void addFriend(FacebookFriend friend) {
        // Only users not yet requested (0) or waiting for our acceptance (2) can be acted on
        if (friend.user().getStatus() == 0 || friend.user().getStatus() == 2) {
            addDisposable(this.viewModel.sendFriendRequest(friend.user(), "fb")
                    .subscribe(request -> onFriendRequestResult(friend, request), RxUtils.errorConsumer));
        }
    }

    /**
     * Copies the server's new status onto the row's User and redraws that row; if the friend is no
     * longer in the list, for example after replaceData, indexOf gives -1 and nothing is redrawn.
     */
    private void onFriendRequestResult(FacebookFriend friend, UserRequest request) throws Exception {
        friend.user().setStatus(request.status());
        int position = adapter.getData().indexOf(friend);
        if (position >= 0) {
            adapter.setData(position, friend);
        }
    }

    @Override
    protected void onViewDestroyed() {
        emptyView.clearViews();
        super.onViewDestroyed();

        // Unregistering stops a late login result from reaching this destroyed view, and nulling
        // the field makes onActivityResult skip forwarding.
        if (callbackManager != null) {
            LoginManager.getInstance()
                    .unregisterCallback(callbackManager);
            callbackManager = null;
        }
    }

    private void checkFacebookLogin() {

        // A token counts as usable only if it exists and has not expired; otherwise a fresh login
        // starts.
        if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {
            loadFriends(AccessToken.getCurrentAccessToken());
        } else {
            // The callback is registered before the login starts, so the result delivered through
            // onActivityResult has a receiver.
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    loadFriends(loginResult.getAccessToken());
                }

                @Override
                public void onCancel() {
                    FacebookFragment.this.activity.finish();
                }

                @Override
                public void onError(FacebookException exception) {
                    ToastUtils.showError(R.string.authorization_failure);
                    FacebookFragment.this.activity.finish();
                }
            });

            // Passing the fragment makes the login result arrive in this fragment's
            // onActivityResult.
            LoginManager.getInstance().logInWithReadPermissions(this, (Arrays.asList( "user_friends", "email")));
        }

    }

    private void loadFriends(AccessToken token) {
        GraphRequest request = GraphRequest.newGraphPathRequest(token, "/me/friends", this::onFriendsResponse);
        request.executeAsync();
    }

    private void onFriendsResponse(GraphResponse response) {
        Timber.d("GraphResponse - " + response.toString());
        if (response.getError() == null) {
            String content = response.getRawResponse();
            // The raw JSON body is parsed with the injected Gson, and only its data list is used.
            GraphInfo graphInfo = gson.fromJson(content, new TypeToken<GraphInfo>() {}.getType());
            syncFriends(graphInfo.data());
        } else {
            ToastUtils.showNormal(R.string.error_default);
            activity.finish();
        }
    }

    /**
     * An empty list skips the view-model call and shows the empty view with its invite button;
     * otherwise the view model turns the Facebook users into FacebookFriend rows.
     */
    private void syncFriends(List<FacebookUser> facebookUsers) {
        if (facebookUsers.isEmpty()) {
            emptyView.showEmpty();
        } else {
            addDisposable(this.viewModel.findFacebookFriends(facebookUsers)
                    .subscribe(this::showFriends, RxUtils.errorConsumer));
        }
    }

    private void showFriends(List<FacebookFriend> facebookFriends) throws Exception {
        adapter.replaceData(facebookFriends);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_facebook;
    }
}
