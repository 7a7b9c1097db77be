/*
 * ViewModel for the add-friend screen. It wraps UserRepository calls for searching users, sending,
 * accepting and deleting friend requests, and loading new-friend requests page by page, and
 * delivers results on the Android main thread. The paging state currentPage is shared by refresh,
 * loadMore and updatePage: refresh resets it to 1, each loaded page writes back its next() value,
 * and loadMore stops requesting once that value is 0 or less. Work that needs no caller, clearing
 * the unread count and inserting a local chat message, is subscribed here and handed to
 * addDisposable.
 */
package com.braletor.joy.controller.add_friend.viewmodel;

import android.content.Context;

import com.braletor.joy.R;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.im.IMUtils;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.db.user.User;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.types.PagedUserRequest;
import com.evlaza.model.user_info.types.UserRequest;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.model.Message;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public class AddFriendViewModel extends BaseViewModel {
  /**
   * Next page to request. It starts at 1 and is overwritten by each loaded page's next() value; at
   * 0 or below, loadMore returns an empty list instead of calling the repository.
   */
  private int currentPage = 1;
  private final EventBus eventBus;
  private final UserRepository userRepository;
  private final IMManager imManager;
  private final Context context;

  @Inject
  public AddFriendViewModel(
          EventBus eventBus, UserRepository userRepository, IMManager imManager, Context context) {
    this.eventBus = eventBus;
    this.userRepository = userRepository;
    this.imManager = imManager;
    this.context = context;
    // Called after the fields are assigned, so getEventBus already returns the injected bus when
    // the base class uses it.
    registerEventBus();
  }

  @Override
  protected EventBus getEventBus() {
    return eventBus;
  }

  public Observable<User> searchUser(String userId) {
    return userRepository.searchUser(userId).observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<UserRequest> sendFriendRequest(User user, String message) {
    return userRepository.sendUserRequest(user, message).observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<UserRequest> acceptFriendRequest(User user, long id) {
    return userRepository.acceptFriendRequest(user, id).observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<List<UserRequest>> refresh() {
    // Resetting before loading means the first page is requested even after paging has reached its
    // end.
    currentPage = 1;
    return loadNewFriends(currentPage);
  }

    /**
     * 获取下一页数据
     */
    public Observable<List<UserRequest>> loadMore() {
        // Example: a page whose next() is 3 sets currentPage to 3, so the next loadMore asks for
        // page 3; once a page reports 0, later calls emit an empty list without any request.
        if (currentPage > 0) {
            return loadNewFriends(currentPage);
        } else {
            return Observable.just(Collections.<UserRequest>emptyList());
        }
    }

    /**
     * 获取新的朋友
     */
    private Observable<List<UserRequest>> loadNewFriends(int page) {
        // Page size is fixed at 20. doOnNext updates currentPage before map unwraps the list, so
        // the paging state moves on as soon as a page arrives.
        return userRepository.friendshipNewFriends(page, 20)
                .doOnNext(pagedUserRequest -> updatePage(pagedUserRequest))
                .map(PagedUserRequest::data)
                .observeOn(AndroidSchedulers.mainThread());
    }

  private void updatePage(PagedUserRequest page) throws Exception {
    this.currentPage = page.next();
  }

    /**
     * 清空好友请求通知
     */
    public void clearUnreadRequests() {
        // Errors are ignored, so the stored unread count is reset to 0 only when the repository
        // deletion completes.
        addDisposable(
            userRepository.deleteRequestUnread().subscribe(AddFriendViewModel::onUnreadCleared, RxUtils.ignoreErrorConsumer)
        );
    }

    private static void onUnreadCleared() throws Exception {
        DefaultPrefs.putInt("request_unread_count", 0);
        Timber.d("delete request unread success");
    }

  public Completable deleteRequest(long id) {
    return userRepository.deleteUserRequest(id).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Inserts a local incoming text into the conversation for this id, using the id as both target
   * and sender, with a fixed received status and the chat_im_message string as text. It runs on
   * the io scheduler, and both its result and its errors are dropped.
   */
  public void sendChatMessage(long id) {
      addDisposable(imManager.insertIncomingText(
              IMUtils.conversationTypeFor(id),
              String.valueOf(id),
              String.valueOf(id),
              new Message.ReceivedStatus(8),
              context.getString(R.string.chat_im_message)
      ).subscribeOn(Schedulers.io()).subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer));
  }
}
