/*
 * Drives a rotating champion broadcast and opens the wallet web page. createBroadcastStream ticks
 * every four seconds and drops ticks while the fragment is hidden. Each tick that passes loads a
 * randomly chosen avatar bitmap, and buildBroadcast pairs it with a random username and reward
 * text to make a BroadcastInfo, which is delivered on the main thread. Any error in the chain
 * resubscribes it after a four-second pause, so the ticker keeps running instead of terminating.
 */
package com.braletor.joy.controller.championship.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.utils.RandomUtils;
import com.braletor.joy.utils.ResourceUtils;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.types.BroadcastInfo;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.FrescoImageHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

public class ChampionshipViewModel extends BaseViewModel {

    private final EventBus eventBus;
    private final Context context;

    /**
     * Both fields are assigned before registerEventBus runs, so anything it reads through
     * getEventBus already sees the injected bus.
     */
    @Inject
    public ChampionshipViewModel(EventBus eventBus, Context context) {
        this.eventBus = eventBus;
        this.context = context;
        registerEventBus();
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    public Flowable<BroadcastInfo> createBroadcastStream(ISupportFragment fragment) {
        // interval emits 0 at once, then 1, 2, … every four seconds. onBackpressureDrop discards
        // ticks that arrive while downstream has no demand. flatMap can have several avatar loads
        // in flight at once, so emission order follows load completion, not tick order. On retry
        // the interval is subscribed afresh and starts again at 0.
        return Flowable.interval(0L, 4L, TimeUnit.SECONDS)
            .onBackpressureDrop()
            .filter(tick -> isReady(fragment, tick))
            .flatMap((Function<Long, Publisher<Bitmap>>) tick -> loadRandomAvatar(tick))
            .retryWhen(ChampionshipViewModel::retryOnError)
            .map(this::buildBroadcast)
            .observeOn(AndroidSchedulers.mainThread());
    }

    // The first tick always passes, later ones depend on the fragment's state
    private static boolean isReady(ISupportFragment fragment, Long l) throws Exception {
        // After a retry the interval restarts at 0, so the first tick of each resubscription also
        // bypasses the visibility check.
        return l == 0L || fragment.isSupportVisible();
    }

    /**
     * Looks up a string resource named "random_avatar_" plus the number from
     * RandomUtils.nextRandomBelow(1000), for example "random_avatar_42". It parses that string as
     * a Uri and hands it to Fresco to decode into a Bitmap.
     */
    private Publisher loadRandomAvatar(Long l) throws Exception {
        return FrescoImageHelper.loadBitmap(
            Uri.parse(context.getString(ResourceUtils.getStringId("random_avatar_" + RandomUtils.nextRandomBelow(1000)))), false
        );
    }

    /**
     * Each error the chain raises arrives as an item on upstream and becomes a four-second timer.
     * The timer's emission tells retryWhen to resubscribe, so errors never reach the subscriber.
     */
    private static Publisher retryOnError(Flowable upstream) throws Exception {
        return upstream.flatMap((Function<Throwable, Publisher>) ChampionshipViewModel::retryDelay);
    }

    private static Publisher retryDelay(Throwable error) throws Exception {
        return Flowable.timer(4L, TimeUnit.SECONDS);
    }

    private BroadcastInfo buildBroadcast(Bitmap avatar) throws Exception {
        // Username and reward are drawn independently on every tick, so the same avatar is not
        // tied to a fixed name. The reward index comes from nextRandomBelow(2).
        String username = context.getString(ResourceUtils.getStringId("random_username_" + RandomUtils.nextRandomBelow(1000)));
        String reward = context.getString(ResourceUtils.getStringId("random_joy_champion_reward_" + RandomUtils.nextRandomBelow(2)));

        // username and reward fill the format arguments of contest_joy_broadcastd in that order.
        // The first argument to create is the literal 0.
        return BroadcastInfo.create(0, context.getString(
            R.string.contest_joy_broadcastd, username, reward), avatar
        );
    }

    /**
     * Routes to the generic web view activity and passes, as its "url" extra, the wallet page URL
     * that UrlBuilder builds.
     */
    public void openWalletPage() {
        ARouter.getInstance()
            .build("/web_view/activity")
            .withString("url", UrlBuilder.buildWebUrl("/wallet/joy/mine.html"))
            .navigation();
    }
}
