/*
 * Singleton repository that puts a local UserDao cache in front of the user and friendship HTTP
 * APIs. Network results are usually written to the DAO in doOnNext before they reach the
 * subscriber, and ApiUser results get their friendship status recomputed through FriendUtils
 * first. Reads such as getUser and batchUserInfo emit cached rows first and fetch only what is
 * missing. refreshFriendList and batchUserByFacebook block on network calls, so anything that
 * reaches them must run off the main thread.
 */
package com.evlaza.model.user_info;

import android.support.annotation.WorkerThread;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.model.db.user.User;
import com.evlaza.model.db.user.UserDao;
import com.evlaza.model.message.types.UnreadResult;
import com.evlaza.model.user_info.types.ApiUser;
import com.evlaza.model.user_info.types.PagedFriends;
import com.evlaza.model.user_info.types.PagedUserRequest;
import com.evlaza.model.user_info.types.Self;
import com.evlaza.model.user_info.types.SelfUpdateParam;
import com.evlaza.model.user_info.types.UserRequest;
import com.evlaza.model.user_info.types.facebook.FacebookFriend;
import com.evlaza.model.user_info.types.facebook.FacebookUser;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;


@Singleton
public class UserRepository {

  private final UserInfoApi mUserInfoApi;
  private final UserDao mUserDao;
  private final FriendshipApi mFriendshipApi;
  /**
   * Recomputes the status from the user's request fields and friend flag before inserting, so the
   * cached row holds the FriendUtils status and not whatever status the server sent.
   */
  private Consumer<ApiUser> mUserSaver;
  private Consumer<List<ApiUser>> mAllUserSaver;

  @Inject public UserRepository(UserInfoApi api,
      UserDao userDao,
      FriendshipApi friendshipApi) {
    mUserInfoApi = api;
    mUserDao = userDao;
    this.mFriendshipApi = friendshipApi;
    mUserSaver = apiUser -> {
      apiUser.setStatus(FriendUtils.getFriendShipStatus(apiUser));
      mUserDao.insertAll(apiUser);
    };
    // List version of mUserSaver: sets every user's status, then inserts them all in one DAO call.
    mAllUserSaver = users -> {
      List<User> normal = new ArrayList<>(users.size());
      for (ApiUser user : users) {
        user.setStatus(FriendUtils.getFriendShipStatus(user));
        normal.add(user);
      }
      mUserDao.insertAll(normal);
    };
  }

  /**
   * The insert runs only when the Single is subscribed; it emits true unless the DAO throws, in
   * which case the error is passed on.
   */
  public Single<Boolean> insertAll(User... users) {
    return Single.fromCallable(() -> {
      mUserDao.insertAll(users);
      return true;
    });
  }

  public Observable<Self> patchSelfInfo(long uid, SelfUpdateParam param) {
    return mUserInfoApi.patchSelfInfo(uid, param).doOnNext(mUserDao::insertAll);
  }

  public Observable<Self> bindPhone(long uid, String phone, String code) {
    return mUserInfoApi.bindPhone(uid, phone, code).doOnNext(mUserDao::insertAll);
  }

  public Observable<Self> bindAccountKit(long uid, String akToken) {
    return mUserInfoApi.bindAccountKit(uid, akToken).doOnNext(mUserDao::insertAll);
  }

  public Observable<Self> bindFacebook(long uid, String fbToken) {
    return mUserInfoApi.bindFacebook(uid, fbToken).doOnNext(mUserDao::insertAll);
  }

  public Flowable<List<User>> getFriends() {
    return mUserDao.getAllFriends();
  }

  public Flowable<User> observeUser(long uid) {
    return mUserDao.selectByUid(uid);
  }

  public Flowable<User> getUser(long uid) {
    return getUser(uid, false);
  }

  /**
   * Emits the cached row first, then the network result. A missing row falls back to User.fake(),
   * and the uid != -1 filter drops it, so a cache miss emits nothing. concat subscribes to the
   * network only after the cache step completes. With keep false, firstElement cancels on a cache
   * hit, so no request is made; on a miss, the network result is the only item.
   */
  public Flowable<User> getUser(long uid, boolean keep) {
    Flowable<User> cached = Flowable.fromCallable(() -> {
      User user = mUserDao.queryByUid(uid);
      return user == null ? User.fake() : user;
    }).filter(user -> user.getUid() != -1);

    Flowable<User> latest =
        mUserInfoApi.userInfo(uid).toFlowable(BackpressureStrategy.DROP).doOnNext(mUserSaver).map(user -> user);

    Flowable<User> result = Flowable.concat(cached, latest);
    return keep ? result : result.firstElement().toFlowable();
  }

  public Observable<User> refreshUser(long uid) {
    return mUserInfoApi.userInfo(uid).doOnNext(mUserSaver).map(user -> user);
  }

  /**
   * Emits true when the server hash matches the local one. On a mismatch, refreshFriendList runs
   * inside doOnNext on the subscriber's thread and blocks until every page has loaded, and only
   * then does false reach the subscriber.
   */
  public Observable<Boolean> refreshFriend() {
    return Observable.zip(
        mFriendshipApi.friendshipHash(),
        localFriendsHash(),
        (result, localHash) -> TextUtils.equals(result.hash().toLowerCase(), localHash)
    ).doOnNext(same -> {
      if (!same) {
        refreshFriendList();
      }
    });
  }

  public Observable<User> searchUser(String id) {
    return mUserInfoApi.searchUser(id).doOnNext(mUserSaver).map(user -> user);
  }

  /**
   * Changes the caller's User in place, giving it the status from the server's request record, and
   * saves it, so anyone holding that object sees the new status.
   */
  public Observable<UserRequest> sendUserRequest(
      User user, String channel) {
    return mFriendshipApi.sendFriendRequest(user.getUid(), channel)
        .doOnNext(userRequest -> {
          user.setStatus(userRequest.status());
          mUserDao.insertAll(user);
        });
  }

  public Observable<UserRequest> acceptFriendRequest(User user, long requestId) {
    return mFriendshipApi.acceptFriendRequest(requestId)
        .doOnNext(userRequest -> {
          user.setStatus(userRequest.status());
          mUserDao.insertAll(user);
        });
  }

  /**
   * Joins the cached friend uids as decimal text with no separator, in the order the DAO returns
   * them, then MD5-hashes the UTF-8 bytes and hex-encodes in lowercase; uids 12 and 3 give the
   * input "123", the same as a single uid 123.
   */
  private Observable<String> localFriendsHash() {
    return Observable.fromCallable(() -> {
      List<User> friends = mUserDao.getFriends();
      String list = "";
      final int size = friends.size();
      for (int i = 0; i < size; i++) {
        list += friends.get(i).getUid();
      }
      return new String(org.apache.commons.codec.binary.Hex.encodeHex(
          org.apache.commons.codec.digest.DigestUtils.md5(list.getBytes("UTF-8")))).toLowerCase();
    });
  }

  /**
   * Loads pages until next() is 0 or negative, then marks every friend with status 3 and replaces
   * the cached friend rows. A failed page throws out of blockingFirst before the delete, so the
   * old cache stays as it was.
   */
  @WorkerThread
  private void refreshFriendList() {
    List<User> friends = new ArrayList<>();
    int page = 1;
    while (page > 0) {
      PagedFriends pagedFriends = mFriendshipApi.friendship(page, 100).blockingFirst();
      page = pagedFriends.next();
      friends.addAll(pagedFriends.data());
    }
    for (User user : friends) {
      user.setStatus(3);
    }
    mUserDao.deleteAllFriends();
    mUserDao.insertAll(friends);
  }

  /**
   * The second argument is passed as the per-page count, not an offset.
   */
  public Observable<PagedUserRequest> friendshipNewFriends(int page, int offset) {
    return mFriendshipApi.friendshipNewFriends(page, offset);
  }

  // delete the specific record
  public Completable deleteUserRequest(long recordId) {
    return mFriendshipApi.deleteUserRequest(recordId);
  }

  // save setting and get request notify
  public Observable<UnreadResult> getRequestUnreadCount() {
    return mFriendshipApi.getRequestUnreadCount()
        .doOnNext(unreadResult -> {
          // Writes the count to preferences before the subscriber receives it.
          DefaultPrefs.
              putInt("request_unread_count", unreadResult.unread());
        });
  }

  public Completable deleteRequestUnread() {
    return mFriendshipApi.deleteRequestUnread();
  }

  // delete the specific friend record
  public Completable deleteFriend(long friendUid) {
    // The local row is removed only after the server call completes; if the call fails, the cache
    // keeps the friend.
    return mFriendshipApi.deleteFriend(friendUid)
        .doOnComplete(() -> mUserDao.deleteByUid(friendUid));
  }

  public Observable<List<ApiUser>> batchUserByPhone(String... phones) {
    return mUserInfoApi.batchUserByPhone(phones).doOnNext(mAllUserSaver);
  }

  /**
   * Splits the Facebook ids into chunks of 20 and sends one blocking request per chunk, one after
   * another, caching each batch. Each returned user is paired with its FacebookUser by facebook
   * id, and the pair is null when no input has that id. If an id appears twice in the input, the
   * map keeps the last FacebookUser for it.
   */
  public Observable<List<FacebookFriend>> batchUserByFacebook(
      List<FacebookUser> users) {
    return Observable.fromCallable(() -> {
      List<String[]> array = splitFacebookArray(users);
      List<FacebookFriend> result = new ArrayList<>(users.size());
      Map<String, FacebookUser> map = new ArrayMap<>();
      for (FacebookUser user : users) {
        map.put(user.id(), user);
      }
      for (String[] strings : array) {
        List<ApiUser> apiUsers = mUserInfoApi.batchUserByFacebook(strings)
            .doOnNext(mAllUserSaver)
            .blockingFirst();
        for (ApiUser apiUser : apiUsers) {
          result.add(FacebookFriend.create(apiUser,
              map.get(apiUser.getFacebook_id())));
        }
      }
      return result;
    });
  }

  // never exceed 20
  private List<String[]> splitFacebookArray(List<FacebookUser> users) {
    // 45 users give 45/20.0 = 2.25, rounded up to 3 chunks: indices 0-20, 20-40 and 40-45. An
    // empty list gives 0 chunks and no requests.
    final double size = users.size() / 20.0;
    final int page = (int) Math.ceil(size);
    List<String[]> result = new ArrayList<>(page);
    for (int i = 0; i < page; i++) {
      if (i == (page - 1)) {
        result
            .add(mapFacebookArray(users.subList(i * 20, users.size())));
      } else {
        result.add(mapFacebookArray(users.subList(i * 20, (i + 1) * 20)));
      }
    }
    return result;
  }

  private String[] mapFacebookArray(List<FacebookUser> users) {
    String[] result = new String[users.size()];
    for (int i = 0; i < users.size(); i++) {
      FacebookUser user = users.get(i);
      result[i] = user.id();
    }
    return result;
  }

  /**
   * Works as a sentinel that is compared by identity further down; a new zero-length array would
   * not match it and would lead to a request with no uids.
   */
  private static final long[] EMPTY = new long[0];

  /**
   * Null or empty input returns an empty list without touching the DAO or the network; otherwise
   * the merged result is put back into request order.
   */
  public Flowable<List<User>> batchUserInfo(long[] uids) {
    if (uids == null || uids.length == 0) {
      return Flowable.<List<User>>just(Collections.<User>emptyList());
    }
    return batchUserInfoUnordered(uids)
        // perform position adjust
        .map(users -> adjustPosition(users, uids));
  }

  /**
   * publish().autoConnect(2) makes the deferred DAO query run once, and only after both branches
   * below have subscribed, which zip does. The cached branch emits the rows found, and the other
   * branch fetches the uids not found, or emits an empty list when the sentinel shows that every
   * uid was cached.
   */
  Flowable<List<User>> batchUserInfoUnordered(long[] uids) {
    Flowable<Pair<List<User>, long[]>> cached =
        Flowable.defer(() -> {
      List<User> users = mUserDao.getIn(uids);
      if (users.size() == uids.length) {
        // no call retrofit
        return Flowable.just(Pair.create(users, EMPTY));
      }
      // re-compute to fill unmatched uids
      long[] newNeedUpdate = new long[uids.length - users.size()];
      long[] existUids = extractUids(users);
      // MUST sort for binary search
      Arrays.sort(existUids);
      int j = 0;
      for (long uid : uids) {
        int i = Arrays.binarySearch(existUids, uid);
        if (i < 0) {
          newNeedUpdate[j] = uid;
          j++;
        }
      }
      return Flowable.just(Pair.create(users, newNeedUpdate));
    }).publish().autoConnect(2);

    Flowable<List<User>> oCached =
        cached.map(pair -> pair.first);
    Flowable<List<? extends User>> oLatest = cached.flatMap(
        pair -> {
      if (pair.second == EMPTY) {
        return Flowable.<List<User>>just(Collections.<User>emptyList());
      } else {
        return multipleUserInfo(pair.second);
      }
    });
    // Cached rows come first and fetched rows after them, so the list is not in request order
    // until adjustPosition runs.
    return Flowable.zip(oCached, oLatest, (p1, p2) -> {
      List<User> users = new ArrayList<>(p1.size() + p2.size());
      users.addAll(p1);
      users.addAll(p2);
      return users;
    });
  }

  /**
   * Indexes users by uid and walks the requested uids, so cached [9] plus fetched [4,2] for
   * request [4,9,2] comes out as 4, 9, 2. A requested uid with no user is left out and logged, and
   * a uid requested twice appears twice.
   */
  List<User> adjustPosition(List<User> users, long[] uids) {
    // order by uids position
    Map<Long, User> map = new ArrayMap<>();
    for (User u : users) {
      map.put(u.getUid(), u);
    }

    List<User> ordered = new ArrayList<>(users.size());
    String uidMatchErrorMsg = "";
    for (long uid : uids) {
      // find user by uid
      User user = map.get(uid);
      if (user != null) {
        ordered.add(user);
      } else {
        uidMatchErrorMsg += String.valueOf(uid);
      }
    }

    if (!TextUtils.isEmpty(uidMatchErrorMsg)) {
      timber.log.Timber.w("multipleUserInfo -> adjustPosition, users mismatch: " + uidMatchErrorMsg);
    }

    return ordered;
  }

  /**
   * Splits the uids into requests of at most 50, so 120 uids give 50, 50 and 20. zip waits for
   * every request, concatenates the results in chunk order and caches them all in one DAO insert.
   */
  private Flowable<List<ApiUser>> multipleUserInfo(long[] array) {
    List<Flowable<List<ApiUser>>> rxs = new ArrayList<>();
    // request at most 50 uids at a time
    double size = array.length / 50.0;
    int page = (int) Math.ceil(size);
    for (int i = 0; i < page; i++) {
      if (i == (page - 1)) {
        long[] ids = new long[array.length - (i * 50)];
        System.arraycopy(array, i * 50, ids, 0, ids.length);
        rxs.add(mUserInfoApi.batchUserInfo(ids));
      } else {
        long[] ids = new long[50];
        System.arraycopy(array, i * 50, ids, 0, 50);
        rxs.add(mUserInfoApi.batchUserInfo(ids));
      }
    }
    return Flowable.zip(rxs, objects -> {
      List<ApiUser> users = new ArrayList<>(array.length);
      for (Object object : objects) {
        // The zip combiner receives Object[], so each element is cast back to the list type its
        // request returns.
        users.addAll((List<ApiUser>) object);
      }
      return users;
    }).doOnNext(mAllUserSaver);
  }

  private long[] extractUids(List<User> list) {
    long[] uids = new long[list.size()];
    for (int i = 0, size = list.size(); i < size; i++) {
      uids[i] = list.get(i).getUid();
    }
    return uids;
  }
}
