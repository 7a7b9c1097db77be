/*
 * View model that sends an instant-messaging text to a user once friendship is confirmed, and
 * looks up contact names for phone numbers off the main thread. sendMessage chains a user refresh
 * into a send whose result is ignored, and addDisposable tracks both subscriptions.
 * getContactNames instead returns an Observable for the caller to subscribe to. Constructing an
 * instance registers it on the event bus.
 */
package com.braletor.joy.controller.web_view.viewmodel;

import android.content.Context;

import com.google.gson.Gson;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.im.IMUtils;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.model.contact.ContactRepository;
import com.evlaza.model.contact.types.ContactInfo;
import com.evlaza.model.db.user.User;
import com.evlaza.model.user_info.UserRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class WebViewViewModel extends BaseViewModel {
  private final EventBus eventBus;
  private final IMManager imClient;
  private final UserRepository userRepository;
  private final ContactRepository contactRepository;
  private final Context context;
  private final Gson gson;

  @Inject public WebViewViewModel(EventBus eventBus, IMManager imClient, UserRepository userRepository,
      Context context, ContactRepository contactRepository, Gson gson) {
    this.eventBus = eventBus;
    this.imClient = imClient;
    this.userRepository = userRepository;
    this.context = context;
    this.contactRepository = contactRepository;
    this.gson = gson;

    registerEventBus();
  }

  @Override protected EventBus getEventBus() {
    return eventBus;
  }

  public void sendMessage(String userId, String message) {
    // userId must be a decimal number, or parseLong throws before any subscription is made;
    // refresh errors go to RxUtils.errorConsumer.
    addDisposable(userRepository.refreshUser(Long.parseLong(userId))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(user -> onUserRefreshed(userId, message, user), RxUtils.errorConsumer));
  }

  private void onUserRefreshed(String userId, String message, User user) throws Exception {
    if (user.isFriend()) {
      sendTextMessage(userId, message);
      // The success toast appears as soon as the send is subscribed, not when it completes,
      // because sendTextMessage only starts an asynchronous send.
      ToastUtils.showNormal(R.string.im_send_message_success);
    } else {
      ToastUtils.showNormal(R.string.invite_friend_delete);
    }
  }

  private void sendTextMessage(String userId, String message) {
    // The notification preview is capped at 50 characters: a 120-character message contributes its
    // first 50, a 10-character one all 10. Any send error is ignored.
    addDisposable(imClient.sendText(IMUtils.conversationTypeFor(Long.parseLong(userId)), message,
        userId,
        context.getString(R.string.im_text_notification_formatter,
            App.getSelf().getUsername(),
            message.substring(0, Math.min(50, message.length()))))
        .subscribeOn(Schedulers.io())
        .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer));
  }

  public Observable<List<ContactInfo>> getContactNames(String... phoneNumbers) {
    // The query runs on the io scheduler and its list is delivered on the main thread; nothing
    // happens until the caller subscribes.
    return Observable.fromCallable(() -> queryContactNames(phoneNumbers))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  private List<ContactInfo> queryContactNames(String[] phoneNumbers) throws Exception {
    // No phone numbers returns an empty list without touching the repository.
    if (phoneNumbers.length == 0) return Collections.emptyList();
    return contactRepository.getContactNameByPhoneNumber(phoneNumbers);
  }
}
