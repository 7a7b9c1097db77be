/*
 * Runs GameRepository against a MockWebServer and a database from ModelTestStack, covering four
 * paths. An empty table is filled from the network, a cached table is answered without a request,
 * and a server error still carries the cached games. A refresh clears the stored local file path
 * of each game whose update_timestamp changed. Each load test collects the Resource values the
 * stream emits until one is no longer LOADING, then checks the last one and what the server and
 * table saw.
 */
package com.evlaza.model.game;

import static com.evlaza.model.ModelTestStack.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evlaza.common.utils.config.AppPrefs;
import com.evlaza.model.ModelTestStack;
import com.evlaza.model.base.Resource;
import com.evlaza.model.db.DatabaseHelper;
import com.evlaza.model.db.game.Game;

import io.reactivex.observers.TestObserver;

import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;

/** The game catalogue through NetworkBoundResource: database first, then the network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameRepositoryTest {

    private MockWebServer server;
    private DatabaseHelper db;
    private GameRepository repository;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // AppPrefs gets the application context here, before the refresh test writes and reads its
        // file paths.
        AppPrefs.setContext(app);
        server = new MockWebServer();
        server.start();
        Retrofit retrofit = ModelTestStack.retrofit(server);
        db = ModelTestStack.database(app);
        // Both APIs come from the same Retrofit, so every request goes to the one mock server.
        repository = new GameRepository(retrofit.create(GameApi.class), retrofit.create(GameSingleApi.class),
                db.gameDao(), db.gameRecordDao());
    }

    @After
    public void tearDown() throws Exception {
        // Closing the database and stopping the server after each test releases both; setUp makes
        // new ones for the next test.
        db.close();
        server.shutdown();
    }

    @Test
    public void emptyDatabaseLoadsThenGivesTheNetworkDataThroughTheDatabase() throws Exception {
        // Only one reply is queued: the empty table makes the load fetch, and the first value seen
        // must be LOADING.
        server.enqueue(new MockResponse().setBody("[{\"id\":\"g1\",\"type\":\"single\",\"update_timestamp\":5}]"));

        List<Resource<List<Game>>> values = collectUntilDone(repository.loadGameByType("single", false).test());

        assertEquals(Resource.Status.LOADING, values.get(0).status);
        Resource<List<Game>> last = values.get(values.size() - 1);
        assertEquals(Resource.Status.SUCCESS, last.status);
        assertEquals("g1", last.data.get(0).getId());
        // takeRequest returns the one request the load made, here for the single-game list path.
        assertEquals("/games/single_list", server.takeRequest().getRequestUrl().encodedPath());
        // Timestamp 5 came only from the reply, so reading it back from the table shows the
        // network data was saved.
        assertEquals(5, onWorker(() -> db.gameDao().getGameById("g1")).getUpdate_timestamp());
    }

    @Test
    public void cachedGamesAreGivenWithoutANetworkCall() {
        // A row is cached and no reply is queued, so the load must finish from the table; a
        // request count of 0 proves no call went out.
        onWorker(() -> db.gameDao().insertGame(game("g1")));

        List<Resource<List<Game>>> values = collectUntilDone(repository.loadGameByType("single", false).test());

        Resource<List<Game>> last = values.get(values.size() - 1);
        assertEquals(Resource.Status.SUCCESS, last.status);
        assertEquals("g1", last.data.get(0).getId());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void networkErrorGivesTheErrorWithTheCachedGames() {
        onWorker(() -> db.gameDao().insertGame(game("g1")));
        server.enqueue(new MockResponse().setResponseCode(500));

        // With true as the second argument, the load calls the server even though a row is cached;
        // the 500 reply makes the final value ERROR.
        List<Resource<List<Game>>> values = collectUntilDone(repository.loadGameByType("single", true).test());

        Resource<List<Game>> last = values.get(values.size() - 1);
        assertEquals(Resource.Status.ERROR, last.status);
        assertNotNull(last.error);
        assertEquals("g1", last.data.get(0).getId());
        // Before the error, some LOADING value must already carry the cached games.
        assertTrue(values.stream().anyMatch(r -> r.status == Resource.Status.LOADING && r.data != null));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void refreshDropsTheLocalFileOfGamesWhoseTimestampChanged() {
        onWorker(() -> db.gameDao().insertAll(java.util.Arrays.asList(game("same"), game("changed"))));
        // Local file paths are kept under "game_local_file" followed by the game id.
        AppPrefs.putString("game_local_file" + "same", "/files/same.zip");
        AppPrefs.putString("game_local_file" + "changed", "/files/changed.zip");
        server.enqueue(new MockResponse().setBody("[{\"id\":\"same\",\"type\":\"single\",\"update_timestamp\":1},"
                + "{\"id\":\"changed\",\"type\":\"single\",\"update_timestamp\":2}]"));

        // blockingFirst makes the test thread wait for the first value, which is produced on the
        // io scheduler.
        repository.refreshSingleGame().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst();

        // The test expects the cached timestamp of "same" to equal the server's 1, so its path
        // stays; "changed" now has 2, so its path is removed and the default "" comes back.
        assertEquals("/files/same.zip", AppPrefs.getString("game_local_file" + "same", ""));
        assertEquals("", AppPrefs.getString("game_local_file" + "changed", ""));
        // The changed game's row must now hold the server's timestamp 2.
        assertEquals(2, onWorker(() -> db.gameDao().getGameById("changed")).getUpdate_timestamp());
    }

    /** Waits (at most 10 s) for a success or an error, then stops observing. */
    private static List<Resource<List<Game>>> collectUntilDone(TestObserver<Resource<List<Game>>> observer) {
        // The deadline is 10 000 ms from now.
        long end = System.currentTimeMillis() + 10_000;
        // The loop polls every 20 ms and stops as soon as any value is SUCCESS or ERROR, or at the
        // deadline. On timeout only LOADING values come back, and the callers' status checks then
        // fail.
        while (System.currentTimeMillis() < end && observer.values().stream()
                .noneMatch(r -> r.status != Resource.Status.LOADING)) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Disposing ends the subscription before the values are read. assertNoErrors requires that
        // failures arrive as ERROR Resource values, not as an onError signal.
        observer.dispose();
        observer.assertNoErrors();
        return observer.values();
    }

    private static Game game(String id) {
        // Builds a single-type portrait game in which only the id varies; the tests use it as a
        // cached row.
        return new Game(id, id, "single", "", "portrait", "", "", 1, null, 1, null);
    }
}
