/*
 * Gives EventBus a prebuilt table of which methods on each listed class receive which event types,
 * so that registering an object can look its handlers up instead of scanning the class by
 * reflection. A static initializer fills one shared map once, when the class loads, with one
 * SimpleSubscriberInfo per subscriber class. After that the map is only read, through
 * getSubscriberInfo, which EventBus calls with the class of the object being registered. Each
 * listed method name and event type must match a real single-parameter method on that class,
 * because EventBus resolves the handler by that name and parameter type.
 */
package com.braletor.joy;

import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.add_friend.events.AddFriendFragment;
import com.braletor.joy.controller.cash_match.fragment.CashMatchFragment;
import com.braletor.joy.controller.edit_profile.viewmodel.EditProfileViewModel;
import com.braletor.joy.controller.friends.fragment.FriendPagerFragment;
import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeFragment;
import com.braletor.joy.controller.im_message.fragment.ImMessageFragment;
import com.braletor.joy.controller.im_message.viewmodel.ImMessageViewModel;
import com.braletor.joy.controller.invite.events.InviteSuccessEvent;
import com.braletor.joy.controller.joy_champion.fragment.JoyChampionFragment;
import com.braletor.joy.controller.login.events.LoginSuccessEvent;
import com.braletor.joy.controller.login.events.LogoutEvent;
import com.braletor.joy.controller.login.events.UpdateCredentialInfoEvent;
import com.braletor.joy.controller.login.events.UpdateSelfInfoEvent;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.controller.main.fragment.ChatFragment;
import com.braletor.joy.controller.main.fragment.FriendListFragment;
import com.braletor.joy.controller.main.fragment.HomeFragment;
import com.braletor.joy.controller.main.fragment.MainFragment;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.braletor.joy.controller.match.fragment.MatchingFragment;
import com.braletor.joy.controller.multiplayer_contest.fragment.MultiplayerContestFragment;
import com.braletor.joy.controller.training.fragment.GameDetailFragment;
import com.braletor.joy.controller.web_view.WebViewActivity;
import com.braletor.joy.push.TokenRefreshEvent;
import com.braletor.joy.push.TopNotifyFragment;
import com.braletor.joy.push.types.CustomPushContent;
import com.braletor.joy.push.types.NotificationEvent;
import com.braletor.joy.utils.events.AdEvent;
import com.braletor.joy.utils.events.BalanceEvent;
import com.braletor.joy.utils.events.CashEvent;
import com.braletor.joy.utils.events.ContentEvent;
import com.braletor.joy.utils.events.DailyEvent;
import com.braletor.joy.utils.events.DurationEvent;
import com.braletor.joy.utils.events.GameEvent;
import com.braletor.joy.utils.events.GameExitEvent;
import com.braletor.joy.utils.events.InviteEvent;
import com.braletor.joy.utils.events.JoinEvent;
import com.braletor.joy.utils.events.KickEvent;
import com.braletor.joy.utils.events.LoginEvent;
import com.braletor.joy.utils.events.NotifyEvent;
import com.braletor.joy.utils.events.OrderEvent;
import com.braletor.joy.utils.events.PurchaseEvent;
import com.braletor.joy.utils.events.TimeEvent;
import com.evlaza.common.events.PhoneStateEvent;
import com.evlaza.common.utils.net.Code;
import com.evlaza.common.utils.net.NetworkModule;
import com.evlaza.common.utils.net.Status;
import com.evlaza.model.base.types.WebEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Maps each subscriber class to its subscriber method info. */
public class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class. It is written only in the static block below and read
     * only by getSubscriberInfo.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // This must be assigned before the putIndex calls below, since every one of them writes
        // into it.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // KickEvent is handled here on an ASYNC pool thread, off the main thread, while
        // ChatFragment and FriendPagerFragment take the same event on MAIN.
        putIndex(new SimpleSubscriberInfo(ImMessageViewModel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshOnlineEvent", KickEvent.class, ThreadMode.ASYNC),
        }));

        // The second argument, true, lets EventBus keep checking superclasses of the subscriber
        // for handlers. Every entry in this table passes true.
        putIndex(new SimpleSubscriberInfo(GameDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGameResultEvent", GameExitEvent.class, ThreadMode.MAIN),
        }));

        // Posting an instance of NetworkModule, Status or Code reaches these handlers too, because
        // routing goes by the event object's class alone.
        putIndex(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNoNetworkEvent", NetworkModule.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onTokenErrorEvent", Status.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountBannedEvent", Code.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNotificationEvent", NotificationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCustomPushContent", CustomPushContent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEnergyCircleEvent", DailyEvent.class, ThreadMode.MAIN),
        }));

        // All three handlers run on the Android main thread. A post from a background thread is
        // queued to the main looper rather than invoked inline.
        putIndex(new SimpleSubscriberInfo(ChatFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContestEvent", CashEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshOnlineEvent", KickEvent.class, ThreadMode.MAIN),
        }));

        // The 1 is a priority and false means not sticky. For one LoginSuccessEvent post, higher
        // priority is invoked first: HomeFragment (2), then this one (1), then the
        // default-priority (0) subscribers.
        putIndex(new SimpleSubscriberInfo(MainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRunGameEvent", GameEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN, 1, false),
        }));

        // The DurationEvent entry gives no thread mode, so it defaults to POSTING and runs on
        // whichever thread posted the event. MainViewModel declares the same pairing the same way.
        putIndex(new SimpleSubscriberInfo(AddFriendFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNewFriendRequestEvent", DurationEvent.class),
            new SubscriberMethodInfo("onNewFriendEvent", TimeEvent.class, ThreadMode.MAIN),
        }));

        // HappyChallengeFragment has the same method name and OrderEvent type. Each class still
        // needs its own entry, because lookup is by exact class.
        putIndex(new SimpleSubscriberInfo(CashMatchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUnlockAdvancedFieldEvent", OrderEvent.class, ThreadMode.MAIN),
        }));

        // PhoneStateEvent comes from a shared library package, yet it is routed exactly like the
        // app's own events.
        putIndex(new SimpleSubscriberInfo(MatchingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPhoneStateEvent", PhoneStateEvent.class, ThreadMode.MAIN),
        }));

        // Priority 2 is the highest any LoginSuccessEvent subscriber has in this table, so this
        // handler runs first for that event.
        putIndex(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(FriendPagerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshOnlineEvent", KickEvent.class, ThreadMode.MAIN),
        }));

        // GameExitEvent has four subscribers in total: this one, GameDetailFragment and
        // MultiplayerContestFragment on MAIN, and MainActivity on the posting thread.
        putIndex(new SimpleSubscriberInfo(JoyChampionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGameResultEvent", GameExitEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(FriendListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MultiplayerContestFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGameResultEvent", GameExitEvent.class, ThreadMode.MAIN),
        }));

        // This onGameResultEvent has no thread mode, so it runs on the posting thread, unlike the
        // MAIN handlers for the same event in the fragments.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGameResultEvent", GameExitEvent.class),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(WebViewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCloseReportEvent", BalanceEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TopNotifyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTopNotifyCloseEvent", NotifyEvent.class, ThreadMode.MAIN),
        }));

        // Five of these twelve handlers (AdEvent, WebEvent, DurationEvent, JoinEvent, LoginEvent)
        // use the default POSTING mode. The PurchaseEvent entry is sticky with priority 0, so
        // registering also delivers the latest PurchaseEvent stored by postSticky, if one exists.
        putIndex(new SimpleSubscriberInfo(MainViewModel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("oUpdateSelfInfoEvent", UpdateSelfInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onInviteCodeUsedEvent", InviteSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshJoyEvent", InviteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCashAutoRefreshEvent", AdEvent.class),
            new SubscriberMethodInfo("onWebEvent", WebEvent.class),
            new SubscriberMethodInfo("onPushTokenEvent", TokenRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onZendeskProviderEvent", PurchaseEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onNewFriendRequestEvent", DurationEvent.class),
            new SubscriberMethodInfo("onRefreshMessageUnreadEvent", JoinEvent.class),
            new SubscriberMethodInfo("onRefreshPrivilegedCardEvent", LoginEvent.class),
        }));

        // ContentEvent has only this one subscriber in the table.
        putIndex(new SimpleSubscriberInfo(ImMessageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onImContestExtraEvent", ContentEvent.class, ThreadMode.MAIN),
        }));

        // UpdateSelfInfoEvent also reaches MainViewModel. Both handlers are MAIN with priority 0,
        // so they are called in the order the two objects registered.
        putIndex(new SimpleSubscriberInfo(EditProfileViewModel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpdateSelfInfoEvent", UpdateSelfInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpdateCredentialInfoEvent", UpdateCredentialInfoEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(HappyChallengeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUnlockAdvancedFieldEvent", OrderEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * A second call for the same class replaces the earlier entry rather than merging its methods,
     * so each class must appear once.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this while registering, for the subscriber's class and then for classes
     * further up its hierarchy.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not in the table. EventBus then finds handlers for that class
        // by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
