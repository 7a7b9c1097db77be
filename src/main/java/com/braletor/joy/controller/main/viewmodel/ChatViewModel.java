/*
 * Exposes friend lists, IM conversation lists and IM connection status to the UI as RxJava
 * streams; every stream does its work on the io scheduler and delivers on the Android main thread.
 * Friends come from UserRepository, sorted by display name. Conversations come from
 * IMManager.getConversationList2 and are turned into IMConversation lists by the injected
 * IMConversationMapper. Each incoming message receive can trigger a fresh conversation load and,
 * for online senders, write into the map held by OnlineManager, which every other holder of that
 * OnlineManager instance sees. The EventBus is registered once, during construction.
 */
package com.braletor.joy.controller.main.viewmodel;

import com.braletor.joy.im.IMConversationMapper;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.im.IMUtils;
import com.braletor.joy.im.types.IMConversation;
import com.braletor.joy.im.types.MessageReceive;
import com.braletor.joy.utils.OnlineManager;
import com.braletor.joy.ws.types.OnlineInfo;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.rx.RxBus;
import com.evlaza.model.db.user.User;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.UserSorter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

public class ChatViewModel extends BaseViewModel {
    private final EventBus eventBus;
    private final UserRepository userRepository;
    private final IMManager imClient;
    private final IMConversationMapper conversationTransformer;
    private final OnlineManager onlineInfoStore;

    @Inject
    public ChatViewModel(
            EventBus eventBus,
            UserRepository userRepository,
            IMManager imClient,
            IMConversationMapper conversationTransformer,
            OnlineManager onlineInfoStore
    ) {
        // All fields are set before registerEventBus runs, because getEventBus below reads
        // this.eventBus and returns null until this assignment.
        this.eventBus = eventBus;
        this.userRepository = userRepository;
        this.imClient = imClient;
        this.conversationTransformer = conversationTransformer;
        this.onlineInfoStore = onlineInfoStore;

        // 注册eventBus
        registerEventBus();
    }

    @Override
    protected EventBus getEventBus() {
        return this.eventBus;
    }

    /**
     * Each emitted list passes through UserSorter.sortUsersByDisplayName before it reaches
     * subscribers. doOnNext ignores any return value, so only changes made to the list object
     * itself show up.
     */
    public Flowable<List<User>> loadFriends() {
        return this.userRepository
                .getFriends()
                .doOnNext(UserSorter::sortUsersByDisplayName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> refreshFriends() {
        return this.userRepository
                .refreshFriend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<List<IMConversation>> loadConversations() {
        return this.imClient
                .getConversationList2()
                .map(this.conversationTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reloads the whole conversation list for each receive whose left() is 0 and drops the others
     * without a reload. flatMap subscribes to each reload as it comes, so reloads can overlap when
     * receives arrive faster than a load finishes.
     */
    public Flowable<List<IMConversation>> observeReceivedConversations() {
        return this.imClient
                .observeReceives()
                .filter(ChatViewModel::hasNoPendingMessages)
                .flatMap((MessageReceive receive) -> this.updateOnlineStatus(receive))
                .map(this.conversationTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static boolean hasNoPendingMessages(MessageReceive receive) throws Exception {
        return receive.left() == 0;
    }

    /**
     * Marks the sender as online only when receive.offline() is false, keyed by the sender id
     * parsed as a long. A non-numeric sender id throws NumberFormatException inside flatMap, which
     * ends the stream with an error. The returned conversation-list Flowable is what flatMap
     * subscribes to.
     */
    private Publisher updateOnlineStatus(MessageReceive receive) throws Exception {
        if (!receive.offline()) {
            long peerUid = Long.parseLong(receive.message().getSenderUserId());
            this.onlineInfoStore.getOnlineInfos().put(peerUid, OnlineInfo.create(peerUid, true));
        }

        return this.imClient.getConversationList2();
    }

    /**
     * Parses the argument as a long only to pick the conversation type through
     * IMUtils.conversationTypeFor, then asks IMManager to remove the conversation whose target id
     * is that same string. A non-numeric argument throws NumberFormatException as soon as the
     * method is called, before any stream exists.
     */
    public Flowable<Boolean> setFriendRemark(String remark) {
        return imClient
                .removeConversation2(IMUtils.conversationTypeFor(Long.parseLong(remark)), remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Relays the connection status values that are posted to the RxBus singleton under this class.
     * Nothing in this view model posts them.
     */
    public Flowable<RongIMClient.ConnectionStatusListener.ConnectionStatus> observeConnectionStatus() {
        return RxBus.getInstance()
                .observe(RongIMClient.ConnectionStatusListener.ConnectionStatus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
