/*
 * Runs UserRepository against a MockWebServer and a database from ModelTestStack. For each
 * friendship call it checks the HTTP method, path and body the server receives, and the state left
 * in the user table or in prefs. It covers sending and accepting a request, deleting a friend,
 * reloading the friend list page by page when the server's hash differs, and saving the unread
 * request count. Replies are queued in the order the repository makes its calls, since
 * MockWebServer answers requests in the order they arrive.
 */
package com.evlaza.model.user_info;

import static com.evlaza.model.ModelTestStack.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.model.ModelTestStack;
import com.evlaza.model.db.DatabaseHelper;
import com.evlaza.model.db.user.User;
import com.evlaza.model.db.user.UserDao;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;

/** Friend and request calls: each reaches its endpoint and leaves the user table updated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserRepositoryTest {

    private MockWebServer server;
    private DatabaseHelper db;
    private UserDao userDao;
    private UserRepository repository;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DefaultPrefs.setContext(app);
        // Clearing prefs before each test keeps a count saved by one test from being read in
        // another.
        DefaultPrefs.clearAll();
        server = new MockWebServer();
        server.start();
        Retrofit retrofit = ModelTestStack.retrofit(server);
        db = ModelTestStack.database(app);
        userDao = db.userDao();
        repository = new UserRepository(retrofit.create(UserInfoApi.class), userDao,
                retrofit.create(FriendshipApi.class));
    }

    @After
    public void tearDown() throws Exception {
        db.close();
        server.shutdown();
    }

    @Test
    public void sentAndAcceptedRequestsStoreTheStatus() throws Exception {
        User user = user(8, "Asha");
        // Two replies in call order: the send gets status 1 and the accept gets status 3, both for
        // request id 31 and friend uid 8.
        server.enqueue(new MockResponse().setBody(request(31, 8, 1)));
        server.enqueue(new MockResponse().setBody(request(31, 8, 3)));

        repository.sendUserRequest(user, "search").subscribeOn(Schedulers.io()).blockingFirst();
        RecordedRequest sent = server.takeRequest();
        assertEquals("POST", sent.getMethod());
        assertEquals("/friendship/requests", sent.getRequestUrl().encodedPath());
        // The send is form-encoded with the friend's uid and the channel passed in.
        assertEquals("friend_uid=8&channel=search", sent.getBody().readUtf8());
        // After the send, the stored row for uid 8 carries the request's status of 1.
        assertEquals(1, onWorker(() -> userDao.queryByUid(8)).getStatus());

        // 31 is the request id the first reply returned, and the accept targets
        // /friendship/requests/31.
        repository.acceptFriendRequest(user, 31).subscribeOn(Schedulers.io()).blockingFirst();
        RecordedRequest accepted = server.takeRequest();
        assertEquals("PATCH", accepted.getMethod());
        assertEquals("/friendship/requests/31", accepted.getRequestUrl().encodedPath());
        assertTrue(onWorker(() -> userDao.queryByUid(8)).isFriend());
        // getFriends must now list uid 8 first; the 5 s timeout fails the test instead of hanging
        // if nothing is emitted.
        assertEquals(8, repository.getFriends().timeout(5, TimeUnit.SECONDS).blockingFirst().get(0).getUid());
    }

    @Test
    public void deletedFriendLeavesTheTable() throws Exception {
        // friend(8) stores uid 8 with status 3, the same status the accepted request carried in
        // the test above.
        onWorker(() -> userDao.insertAll(friend(8)));
        // An empty 200 reply is enough for the delete.
        server.enqueue(new MockResponse());

        // blockingAwait with a timeout waits at most 5 s for the completion.
        repository.deleteFriend(8).subscribeOn(Schedulers.io()).blockingAwait(5, TimeUnit.SECONDS);

        RecordedRequest request = server.takeRequest();
        assertEquals("DELETE", request.getMethod());
        assertEquals("/friendship/8", request.getRequestUrl().encodedPath());
        // After the DELETE, the row for uid 8 must be gone.
        assertNull(onWorker(() -> userDao.queryByUid(8)));
    }

    @Test
    public void friendListIsReloadedPageByPageOnlyWhenTheHashDiffers() throws Exception {
        // Uid 5 is in the table but on none of the server's pages, so a reload must replace it.
        onWorker(() -> userDao.insertAll(friend(5)));
        // Three replies follow. The first is a hash of "0000", expected to differ from the local
        // one. Then comes page 1, whose next is 2, and page 2, whose next is 0, which ends the
        // paging.
        server.enqueue(new MockResponse().setBody("{\"hash\":\"0000\"}"));
        server.enqueue(new MockResponse().setBody(page(2, 7)));
        server.enqueue(new MockResponse().setBody(page(0, 9)));

        // refreshFriend emits false on this path, where it had to reload.
        assertFalse(repository.refreshFriend().subscribeOn(Schedulers.io()).blockingFirst());

        assertEquals("/friendship/hash", server.takeRequest().getRequestUrl().encodedPath());
        assertEquals("/friendship?page=1&count=100", pathAndQuery(server.takeRequest()));
        assertEquals("/friendship?page=2&count=100", pathAndQuery(server.takeRequest()));
        List<Long> uids = new ArrayList<>();
        for (User friend : onWorker(userDao::getFriends)) {
            uids.add(friend.getUid());
        }
        // Only uids 7 and 9 remain; friend 5 was dropped by the reload.
        assertEquals(java.util.Arrays.asList(7L, 9L), uids);

        // The server's hash is the MD5 of the friends' uids run together: equal means no reload.
        server.enqueue(new MockResponse().setBody("{\"hash\":\"" + DigestUtils.md5Hex("79").toUpperCase() + "\"}"));
        // Now the hashes match: uids 7 and 9 run together give "79", and its upper-case MD5 hex
        // equals the local hash. refreshFriend emits true after only the hash request, so 3
        // earlier requests plus 1 make 4.
        assertTrue(repository.refreshFriend().subscribeOn(Schedulers.io()).blockingFirst());
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void unreadRequestCountIsSaved() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"unread\":4}"));

        // There is no subscribeOn here, so blockingFirst runs the call on the test thread.
        assertEquals(4, repository.getRequestUnreadCount().blockingFirst().unread());

        assertEquals("/friendship/new_friends/unread_count",
                server.takeRequest().getRequestUrl().encodedPath());
        // The count must also be saved in DefaultPrefs under "request_unread_count".
        assertEquals(4, DefaultPrefs.getInt("request_unread_count", 0));
    }

    private static String pathAndQuery(RecordedRequest request) {
        okhttp3.HttpUrl url = request.getRequestUrl();
        // Rebuilds the path and query from the parsed parameters, so the comparison holds whatever
        // order the real query has and ignores any other parameters.
        return url.encodedPath() + "?page=" + url.queryParameter("page") + "&count=" + url.queryParameter("count");
    }

    private static User user(long uid, String name) {
        return new User(uid, "id" + uid, name, "", 0, null, "IN", "", "", 0);
    }

    private static User friend(long uid) {
        User user = user(uid, "friend" + uid);
        // Status 3 matches the status in the accepted request reply of the send-and-accept test.
        user.setStatus(3);
        return user;
    }

    private static String request(long id, long friendUid, int status) {
        return "{\"id\":" + id + ",\"uid\":1,\"friend_uid\":" + friendUid + ",\"status\":" + status
                + ",\"channel\":\"search\",\"created_at\":\"2019-03-01 10:00:00\",\"updated_at\":\"2019-03-01 10:00:00\"}";
    }

    private static String page(int next, long uid) {
        // Each page holds one user out of total_number 2; next is the page to ask for, and 0 means
        // there is none.
        return "{\"total_number\":2,\"before\":0,\"current\":1,\"next\":" + next + ",\"data\":[{\"uid\":" + uid
                + ",\"id\":\"id" + uid + "\",\"username\":\"u" + uid + "\"}]}";
    }
}
