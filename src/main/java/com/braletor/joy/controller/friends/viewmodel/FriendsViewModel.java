/*
 * Supplies the friends pages with data and actions. It fetches recently played opponents from
 * either the joy or cash fights API, twenty per page, and adds to each a win, loss and draw tally
 * read from the local game repository for that game type. Each page comes back paired with the
 * offset that requested it. Challenging a friend goes through the matching fights API, and friend
 * requests go through the user repository. Every returned Observable switches to the Android main
 * thread before emitting.
 */
package com.braletor.joy.controller.friends.viewmodel;

import android.support.annotation.WorkerThread;
import android.support.v4.util.Pair;

import com.evlaza.common.base.BaseViewModel;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.cash_fights.CashFightsApi;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.db.game.GameResultTuple;
import com.evlaza.model.db.user.User;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.joy_fights.JoyFightsApi;
import com.evlaza.model.user_info.FriendRepository;
import com.evlaza.model.user_info.FriendUtils;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.types.ApiUser;
import com.evlaza.model.user_info.types.FriendWithGameRecord;
import com.evlaza.model.user_info.types.UserRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FriendsViewModel extends BaseViewModel {
    private final EventBus eventBus;
    private final UserRepository userRepository;
    private final JoyFightsApi joyFightsApi;
    private final CashFightsApi cashFightsApi;
    private final FriendRepository friendRepository;
    private final GameRepository gameRepository;

    @Inject public FriendsViewModel(
        EventBus eventBus,
        UserRepository userRepository,
        JoyFightsApi joyFightsApi,
        CashFightsApi cashFightsApi,
        GameRepository gameRepository,
        FriendRepository friendRepository) {
        this.eventBus = eventBus;
        this.userRepository = userRepository;
        // Placed after eventBus is assigned, since getEventBus hands back that field.
        this.registerEventBus();
        this.joyFightsApi = joyFightsApi;
        this.cashFightsApi = cashFightsApi;
        this.friendRepository = friendRepository;
        this.gameRepository = gameRepository;
    }

    @Override protected EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Requests 20 users starting at offset and echoes the offset in the pair, so a subscriber can
     * tell a first page (offset 0) from a later one.
     */
    public Observable<Pair<Integer, List<FriendWithGameRecord>>> loadJoyFriends(int offset) {
        return joyFightsApi.recentFights(offset, 20)
            .map(joyFriends -> mapJoyFriends(offset, joyFriends))
            .observeOn(AndroidSchedulers.mainThread());
    }

    private Pair<Integer, List<FriendWithGameRecord>> mapJoyFriends(int offset, List<ApiUser> apiUsers) throws Exception {
        return Pair.create(offset, attachGameRecords(apiUsers, "joy"));
    }

    /**
     * Same paging as loadJoyFriends, but against the cash fights API and the cash game type.
     */
    public Observable<Pair<Integer, List<FriendWithGameRecord>>> loadCashFriends(int offset) {
        return cashFightsApi.recentFights(offset, 20)
            .map(cashFriends -> mapCashFriends(offset, cashFriends))
            .observeOn(AndroidSchedulers.mainThread());
    }

    private Pair<Integer, List<FriendWithGameRecord>> mapCashFriends(int offset, List<ApiUser> apiUsers) throws Exception {
        return Pair.create(offset, attachGameRecords(apiUsers, "cash"));
    }

    public Observable<BooleanResult> battleWithFriend(long uid, MatchConfig matchConfig) {
        // The cash API receives the entrance fee multiplied by 100, so a fee of 5 is sent as 500;
        // the joy API receives it unchanged.
        if (matchConfig.isJoyType()) {
            return joyFightsApi.battleWithFriend(uid, matchConfig.entrance_fee())
                .observeOn(AndroidSchedulers.mainThread());
        } else {
            return cashFightsApi.battleWithFriend(uid, matchConfig.entrance_fee() * 100)
                .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Runs inside map, before observeOn, so the repository queries happen on the thread the API
     * emits on; only the finished list is delivered on the main thread.
     */
    @WorkerThread private List<FriendWithGameRecord> attachGameRecords(List<ApiUser> apiUsers, String gameType) {
        List<FriendWithGameRecord> list = new ArrayList<>(apiUsers.size());
        for (ApiUser user : apiUsers) {
            int win = 0;
            int lose = 0;
            int draw = 0;

            // Result code 1 sets wins, 2 sets losses and 0 sets draws; other codes are ignored,
            // and a later record with the same code overwrites the earlier amount. For example,
            // records (1, 3) and (2, 1) give 3 wins, 1 loss and 0 draws.
            for (GameResultTuple record : gameRepository.queryGameRecord(user.getUid(), gameType)) {
                if (record.getGame_result() == 1) {
                    win = record.getAmount();
                } else if (record.getGame_result() == 2) {
                    lose = record.getAmount();
                } else if (record.getGame_result() == 0) {
                    draw = record.getAmount();
                }
            }

            // Changes the API user in place before it is wrapped.
            user.setStatus(FriendUtils.getFriendShipStatus(user));
            FriendWithGameRecord friend = FriendWithGameRecord.create(user, win, lose, draw);
            list.add(friend);
        }
        return list;
    }

    public Observable<UserRequest> sendFriendRequest(User user, String message) {
        return userRepository.sendUserRequest(user, message)
            .observeOn(AndroidSchedulers.mainThread());
    }
}
