/*
 * Screen routed at "/search_user/fragment" that looks up one user from the typed text and shows a
 * single result card with a button. Typing hides the card and shows a "search" hint row. Tapping
 * that row, or pressing the keyboard's search action, runs viewModel.searchUser, and bindUser
 * draws the result. The drawn User is kept as binding.action's tag, the state shared by the add,
 * chat and reply handlers. Requests go through sendFriendRequest with channel "search".
 */
package com.braletor.joy.controller.add_friend.events;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.SearchBinding;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.add_friend.viewmodel.AddFriendViewModel;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.db.user.User;
import com.evlaza.model.user_info.types.UserRequest;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import me.yokeyword.fragmentation.SupportHelper;

@Route(path = "/search_user/fragment")
public class SearchUserFragment extends BaseAppFragment<AddFriendViewModel, SearchBinding> {
    /**
     * Package-visible so SearchUserFragment_MembersInjector can assign it; getEventBus returns it
     * unchanged.
     */
    @Inject EventBus eventBus;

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
        // Opens the keyboard on the input as soon as the view is set up.
        SupportHelper.showSoftInput(binding.editText);

        bindClick(binding.cancel, this::onClearClick);
        bindClick(binding.searchLayout, this::onSearchClick);
        bindClick(binding.clearEdit, this::clearInput);
        bindClick(binding.action, this::onAddClick);
        bindClick(binding.userInfo, this::openChat);

        // RxBinding's textChanges emits the current text on subscribe. So showSearchHint runs once
        // at start with empty text, hiding the hint row and the clear button.
        addDisposable(RxTextView.textChanges(binding.editText)
                .subscribe(this::showSearchHint, RxUtils.ignoreErrorConsumer));

        // Only the keyboard's search action passes the filter, and only with non-empty text. Other
        // editor actions, or a search on empty text, are dropped.
        addDisposable(RxTextView.editorActions(binding.editText)
                .filter(this::isSearchAction)
                .subscribe(this::onEditorAction, RxUtils.ignoreErrorConsumer));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_user;
    }

    /**
     * The cancel button hides the keyboard, then empties the input and resets the result card.
     */
    private void onClearClick(TextView view) throws Exception {
        SupportHelper.hideSoftInput((View) binding.editText);
        clearResult();
    }

    /**
     * Empties the input and takes the result card away, with the user it was drawn for.
     */
    private void clearResult() {
        binding.editText.setText("");
        binding.userInfo.setVisibility(View.GONE);
        // With no tag, addFriend and openChat both do nothing.
        binding.action.setTag(null);
    }

    private void onSearchClick(LinearLayout v) throws Exception {
        searchUser();
    }

    /**
     * Only empties the text. The textChanges handler then hides the card, while the tag stays set.
     */
    private void clearInput(ImageView v) throws Exception {
        binding.editText.setText("");
    }

    private void onAddClick(TextView v) throws Exception {
        addFriend();
    }

    /**
     * A tap on the card opens a chat only when the tagged user is already a friend.
     */
    private void openChat(RelativeLayout view) throws Exception {
        if (binding.action.getTag() != null) {
            User user = (User) binding.action.getTag();
            if (user.isFriend()) {
                ARouter.getInstance().build("/im_message/activity")
                        .withLong("target_id", user.getUid())
                        .navigation();
            }
        }
    }

    /**
     * Every edit hides the result card. If "ab" is typed, the hint row and clear button show, and
     * searchId shows add_search_id formatted with "ab". The add_search_search word inside it is
     * restyled grey, without underline or bold, through a Link with no click handler.
     */
    private void showSearchHint(CharSequence text) throws Exception {
        binding.userInfo.setVisibility(View.GONE);
        binding.searchLayout.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        binding.clearEdit.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

        binding.searchId.setText(getString(R.string.add_search_id, text));

        Link searchLink = new Link(getString(R.string.add_search_search))
                .setTextColor(ContextCompat.getColor(activity, R.color.textColor_grey))
                .setUnderlined(false)
                .setBold(false);
        LinkBuilder.on(binding.searchId)
                .addLink(searchLink)
                .build();
    }

    private boolean isSearchAction(Integer actionId) throws Exception {
        return actionId == EditorInfo.IME_ACTION_SEARCH
                && !TextUtils.isEmpty(binding.editText.getText());
    }

    private void onEditorAction(Integer event) throws Exception {
        searchUser();
    }

    /**
     * Users in status 0 and in status 2 both go through sendFriendRequest; every other status, or
     * a missing tag, makes no call.
     */
    private void addFriend() {
        if (binding.action.getTag() != null) {
            User user = (User) binding.action.getTag();

            if (user.getStatus() == 0
                    || user.getStatus() == 2) {

                addDisposable(viewModel
                        .sendFriendRequest(user, "search")
                        .subscribe(request -> onAddResult(user, request), RxUtils.errorConsumer));
            }
        }
    }

    private void onAddResult(User user, UserRequest request) throws Exception {
        if (request.status() == 3) {
            // The chat message for a new friend is sent whether or not the card is still showing.
            viewModel.sendChatMessage(request.friend_uid());
        }

        // The reply is drawn only while the result card is still shown for the same user. Typing
        // hides the card and a new search re-tags it, so a late reply for an old result is dropped.
        if (binding.userInfo.getVisibility() == View.VISIBLE && binding.action.getTag() == user) {
            // The new status is written into the same User object that is held as the tag.
            // bindUser re-tags that object, so a later tap sees the updated status.
            user.setStatus(request.status());
            bindUser(user);
        }
    }

    /**
     * Empty input makes no search, whether it comes from the hint row or the keyboard.
     */
    private void searchUser() {
        String search = binding.editText.getText().toString();
        if (!TextUtils.isEmpty(search)) {
            addDisposable(viewModel.searchUser(search)
                    .subscribe(this::showResult, RxUtils.errorConsumer));
        }
    }

    /**
     * Swaps the hint row for the result card before drawing the user into it.
     */
    private void showResult(User user) throws Exception {
        binding.searchLayout.setVisibility(View.GONE);
        binding.userInfo.setVisibility(View.VISIBLE);
        bindUser(user);
    }

    private void bindUser(User user) {
        binding.avatar.setImageURI(ImageUrlUtils.toSmallThumb(user.getAvatar_url()));
        binding.username.setText(user.getUsername());

        // The tag is set before the button is styled, so every handler reads the user shown on
        // screen.
        binding.action.setTag(user);

        // The user's own account gets no button at all.
        if (App.isCurrentUser(user.getUid())) {
            binding.action.setVisibility(View.GONE);
        } else {
            binding.action.setVisibility(View.VISIBLE);

            if (user.getStatus() == 0) {
                binding.action.setText(R.string.add_add_add);
                binding.action.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
                binding.action.setEnabled(true);
                binding.action.setTextColor(ContextCompat.getColor(activity, R.color.textColor_white));
            } else if (user.getStatus() == 1) {
                binding.action.setText(R.string.add_add_pending);
                binding.action.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
                binding.action.setEnabled(false);
                binding.action.setTextColor(ContextCompat.getColor(activity, R.color.textColor_white));
            } else if (user.getStatus() == 2) {
                binding.action.setText(R.string.add_add_accept);
                binding.action.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
                binding.action.setEnabled(true);
                binding.action.setTextColor(ContextCompat.getColor(activity, R.color.textColor_white));
            } else if (user.getStatus() == 3) {
                binding.action.setText(R.string.add_add_added);
                binding.action.setEnabled(false);
                // Clearing the background removes the selector. A later bind in status 0 to 2 sets
                // it again through setBackgroundResource.
                binding.action.setBackground(null);
                binding.action.setTextColor(ContextCompat.getColor(activity, R.color.textColor_grey));
            }
        }
    }
}
