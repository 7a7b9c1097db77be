/*
 * Receives Firebase Cloud Messaging callbacks and routes each message. If the data map has a
 * non-empty entry named custom, Gson parses it into CustomPushContent. That content may be shown
 * as a system notification while the app is in the background. It is then dispatched by type to
 * EventBus events, user refreshes, an inserted chat message or a saved pop-up. Without that entry,
 * a data entry named message goes to PushManager as raw FCM data, and failing that a notification
 * payload with a body is shown directly. Token refreshes go to EventBus and then PushManager, and
 * the injected fields are filled in onCreate before any callback reads them.
 */
package com.braletor.joy.push;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braletor.joy.R;
import com.braletor.joy.controller.match.MatchActivity;
import com.braletor.joy.controller.upgrade.UpgradeActivity;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.im.IMUtils;
import com.braletor.joy.push.types.CustomPushContent;
import com.braletor.joy.push.types.LocaleData;
import com.braletor.joy.push.types.NotificationEvent;
import com.braletor.joy.utils.NotificationHelper;
import com.braletor.joy.utils.ResourceUtils;
import com.braletor.joy.utils.events.AdEvent;
import com.braletor.joy.utils.events.DurationEvent;
import com.braletor.joy.utils.events.TimeEvent;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.net.Status;
import com.evlaza.common.utils.platform.ForegroundObserver;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.db.user.User;
import com.evlaza.model.task.TaskApi;
import com.evlaza.model.user_info.UserRepository;

import dagger.android.AndroidInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.model.Message;
import io.rong.push.PushManager;
import io.rong.push.PushType;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 处理由云端发送 Firebase Cloud Messaging 的信息
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * Filled by AndroidInjection.inject in onCreate; each field stays null until then, so nothing
     * may use them earlier.
     */
    @Inject
    EventBus eventBus;
    @Inject
    Gson gson;
    @Inject
    UserRepository userRepository;
    @Inject
    TaskApi taskApi;
    @Inject
    IMManager imClient;


    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must stay here, after super.onCreate and before any message or token callback,
        // because those callbacks read the injected fields.
        AndroidInjection.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 当有推送消息时会调用这个方法
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Guards against a null message before any getter is called on it.
        if (remoteMessage == null) return;

        // Gson and JSONObject failures, and any other exception during handling, are printed and
        // swallowed, so a malformed payload drops only that one message.
        try {

            timber.log.Timber.d("FCM onMessageReceived : messageId = " + remoteMessage.getMessageId()
                    + ", messageType = " + remoteMessage.getMessageType());
            //data的消息
            if (remoteMessage.getData() != null && !TextUtils.isEmpty(remoteMessage.getData().get("custom"))) {

                // The raw JSON is kept as well as parsed, because the system notification carries
                // it as its payload.
                String rawJson = remoteMessage.getData().get("custom");
                timber.log.Timber.d("FCM data : " + rawJson);
                CustomPushContent customPushContent = gson.fromJson(rawJson, new TypeToken<CustomPushContent>() {
                }.getType());

                //显示通知栏
                showSystemNotification(customPushContent, rawJson);

                // Runs for every custom message after the notification step, whether or not a
                // notification was actually shown.
                dispatchPushContent(customPushContent);

            } else {
                // 查看融云推送的消息
                JSONObject jsonData = new JSONObject(remoteMessage.getData());
                // optString yields an empty string for a missing key, so the isEmpty check covers
                // both an absent and an empty message entry.
                String message = jsonData.optString("message");
                if (!TextUtils.isEmpty(message)) {
                    // The message string is forwarded untouched to PushManager, tagged as arriving
                    // through FCM.
                    PushManager.getInstance().onPushRawData(this, PushType.GOOGLE_FCM, message);
                } else if (remoteMessage.getNotification() != null) {
                    // Fallback for plain notification payloads: only the body has to be non-empty,
                    // while the title may be null.
                    String notificationBody = remoteMessage.getNotification().getBody();
                    String notificationTitle = remoteMessage.getNotification().getTitle();

                    if (!TextUtils.isEmpty(notificationBody)) {
                        // Passes null where the custom path passes its raw JSON, so this
                        // notification carries no payload.
                        NotificationHelper.showNotification(this, notificationTitle, notificationBody, null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * fcm 刷新了 TOKEN
     * 也就是我们平时客户端用来发消息给指定设备的 TOKEN
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        timber.log.Timber.d("FirebaseMessagingService onNewToken : %s", s);

        // Subscribers receive the new token first; PushManager is then told to refresh its own
        // token for the FCM channel.
        eventBus.post(new TokenRefreshEvent(s));

        PushManager.getInstance().onTokenRefresh(this,PushType.GOOGLE_FCM);

    }


    /**
     * 分发头条类型的通知
     */
    private void dispatchPushContent(CustomPushContent content) {

        //下线通知
        if (content.isOffline()) {
            // The branches form an else-if chain, so content matching several types is handled
            // only by the first matching branch; offline content just posts a Status with the
            // fixed code 20101.
            eventBus.post(new Status(20101));
        }
        //对战
        else if (content.isJoyBattle() || content.isCashBattle()) {

            // Battle invitations raise the in-app dialog only while the app is in the foreground;
            // in the background they rely on the system notification from showSystemNotification.
            if (ForegroundObserver.getInstance().isForeground()) {
                showBattleNotification(content);
            }
        }
        else if (content.isBonusPoolWin()) {
            eventBus.post(new AdEvent());
        }

        //添加聊天
        else if (content.isNewFriend()) {   //新聊天(刷新用户，插入一条聊天消息)

            // The refresh and chat insert run asynchronously, so TimeEvent is posted before they
            // finish.
            notifyNewFriend(content.uid());

            eventBus.post(new TimeEvent(content.uid()));

            //好友请求
        } else if (content.isNewFriendRequest()) {

            //刷新用户
            refreshUserInfo(content.uid());

            // Posted immediately, without waiting for the refresh started just above.
            eventBus.post(new DurationEvent(content.uid()));

        }
        //弹窗
        else if (content.isPopUp()) {
            //如果全部的Activity 都不在前台或者处于match/upgrade页面
            if (!ForegroundObserver.getInstance().isForeground()
                    || ForegroundObserver.getInstance().isActivityForeground(MatchActivity.class)
                    || ForegroundObserver.getInstance().isActivityForeground(UpgradeActivity.class)) {
                // The pop-up is saved as JSON under a single key, so a newer pop-up overwrites an
                // older one that was never shown.
                DefaultPrefs.putString("push_pop_up_window", gson.toJson(content));
            } else {
                // Otherwise the parsed content object itself is posted for a foreground subscriber
                // to show.
                eventBus.post(content);
            }
        }

    }

    /**
     * 刷新用户
     */
    private void refreshUserInfo(long uid) {
        // Both the refreshed value and any error are discarded.
        userRepository.refreshUser(uid)
                .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer);
    }

    /**
     * 刷新用户，插入一条聊天消息
     */
    private void notifyNewFriend(long uid) {
        // The chat message is inserted only after refreshUser emits; an error in either step is
        // dropped and no message is inserted.
        userRepository.refreshUser(uid)
                .flatMap(user -> sendNewFriendIm(uid, user))
                .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer);
    }


    /**
     * Inserts a text message with received status in the conversation for uid, using uid as both
     * target and sender id and the localized chat_im_message string as its text.
     */
    private ObservableSource sendNewFriendIm(long uid, User user) throws Exception {
        return imClient.insertIncomingText(
                IMUtils.conversationTypeFor(uid),
                String.valueOf(uid),
                String.valueOf(uid),
                new Message.ReceivedStatus(8),
                getString(R.string.chat_im_message)
        ).toObservable();
    }


    private void showBattleNotification(CustomPushContent content) {
        // The user is loaded on the io scheduler and the event is posted on the main thread; if
        // loading fails, no dialog event is posted.
        userRepository.getUser(content.uid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> postNotificationEvent(content, user),
                        RxUtils.ignoreErrorConsumer);
    }

    /**
     * NotificationEvent.create pairs the push content with the sender's User record.
     */
    private void postNotificationEvent(CustomPushContent content, User user) throws Exception {
        //通知显示 dialog
        eventBus.post(NotificationEvent.create(content, user));
    }

    /**
     * 显示系统通知
     */
    private void showSystemNotification(CustomPushContent content, String jsonString) {
        // 通知栏
        if (!content.isPopUp() && ForegroundObserver.getInstance().isBackground()) {
            // Notifications appear only for non-pop-up content while the app is in the background;
            // when both title and body are null, nothing is built.
            if (content.body() == null && content.title() == null) return;
            // The title may resolve to null and is still passed on.
            String title = resolveLocalizedText(content.title());
            String bodyText = resolveLocalizedText(content.body());
            // A body that resolves to empty suppresses the notification even when a title exists.
            if (!TextUtils.isEmpty(bodyText)) {
                NotificationHelper.showNotification(this, title, bodyText, jsonString);
            }
        }
    }

    /**
     * Returns content() unless loc_key names a string resource with a positive id, in which case
     * that resource is used, formatted with loc_args when any are given. For example, a key whose
     * resource exists with args ["A", "B"] calls getString(id, "A", "B"), while a key with no
     * matching resource keeps the plain content.
     */
    private String resolveLocalizedText(@Nullable LocaleData data) {
        if (data == null) {
            return null;
        }

        String bodyText = data.content();

        if (!TextUtils.isEmpty(data.loc_key())) {
            int bodyResId = ResourceUtils.getStringId(data.loc_key());
            if (bodyResId > 0) {
                if (data.loc_args() != null && data.loc_args().size() > 0) {
                    // The list becomes an Object array of the same size, so each arg fills one
                    // format placeholder in order.
                    bodyText = getString(bodyResId, data.loc_args().toArray(new Object[data.loc_args().size()]));
                } else {
                    bodyText = getString(bodyResId);
                }
            }
        }
        return bodyText;
    }
}
