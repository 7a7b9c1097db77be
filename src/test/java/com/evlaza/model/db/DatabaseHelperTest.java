/*
 * Each test opens the model's database through ModelTestStack on the Robolectric application and
 * closes it in tearDown. DAO calls that return plain values go through onWorker, which blocks
 * while they run off the test thread. The reactive queries are read with a timeout or subscribed
 * on io. The first test writes a version-1 file by hand before opening, so the helper has to
 * migrate it.
 */
package com.evlaza.model.db;

import static com.evlaza.model.ModelTestStack.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.persistence.room.EmptyResultSetException;
import android.database.sqlite.SQLiteDatabase;

import com.evlaza.model.ModelTestStack;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.db.game.GameDao;
import com.evlaza.model.db.game.GameRecord;
import com.evlaza.model.db.game.GameResultTuple;
import com.evlaza.model.db.user.User;
import com.evlaza.model.db.user.UserDao;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

    private Application app;
    /**
     * Null until a test opens it, which is why tearDown checks before closing.
     */
    private DatabaseHelper db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (db != null) {
            db.close();
        }
    }

    @Test
    public void opensAVersion1FileAndMigratesToTheCurrentSchema() {
        // A version-1 file: an older user table without status, and a played game on record.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("evlaza.db"), null);
        old.execSQL("CREATE TABLE user (uid INTEGER NOT NULL PRIMARY KEY, id TEXT, username TEXT)");
        old.execSQL("INSERT INTO user VALUES (1, 'a', 'old')");
        old.execSQL("CREATE TABLE `game_record` (`fight_id` INTEGER NOT NULL, `match_type` TEXT NOT NULL, `uid` INTEGER NOT NULL, `game_result` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`fight_id`, `match_type`))");
        old.execSQL("INSERT INTO game_record VALUES (11, 'joy', 7, 1, 100)");
        // With user_version 1 in evlaza.db, the file the helper then opens, opening it runs the
        // migrations up to the current schema.
        old.setVersion(1);
        old.close();

        db = ModelTestStack.database(app);

        // The row from the old file survives: result 1 reads as WIN, and the tuple counts one
        // game.
        List<GameResultTuple> record = onWorker(() -> db.gameRecordDao().queryGameRecordTuple(7));
        assertEquals(1, record.size());
        assertEquals(GameRecord.WIN, record.get(0).getGame_result());
        assertEquals(1, record.get(0).getAmount());
        // Inserting a full current User shows the user table gained the columns that the version-1
        // table lacked.
        User user = new User(2, "b", "Bo", "", 0, null, "IN", "", "", 0);
        onWorker(() -> db.userDao().insertAll(user));
        assertEquals("Bo", onWorker(() -> db.userDao().queryByUid(2)).getUsername());
        assertEquals(4, (int) onWorker(() -> db.getOpenHelper().getReadableDatabase().getVersion()));
    }

    @Test
    public void userDaoStoresReadsAndDeletesRows() throws Exception {
        db = ModelTestStack.database(app);
        UserDao dao = db.userDao();
        // Status 3 makes a friend for getFriends and getAllFriends; status 0 does not.
        User friend = user(5, 3);
        User stranger = user(6, 0);
        onWorker(() -> dao.insertAll(Arrays.asList(friend, stranger)));

        assertEquals(friend, onWorker(() -> dao.queryByUid(5)));
        // uid 9 is absent, so only two rows come back.
        assertEquals(2, onWorker(() -> dao.getIn(new long[]{5, 6, 9})).size());
        assertEquals(Arrays.asList(friend), onWorker(dao::getFriends));
        // The reactive query emits the current row; the timeout makes a missing emission fail.
        assertEquals(friend, dao.selectByUid(5).timeout(5, TimeUnit.SECONDS).blockingFirst());
        assertEquals(1, dao.getAllFriends().timeout(5, TimeUnit.SECONDS).blockingFirst().size());

        stranger.setUsername("renamed");
        onWorker(() -> dao.updateUsers(stranger));
        assertEquals("renamed", onWorker(() -> dao.queryByUid(6)).getUsername());

        // Deleting friends removes uid 5 only; uid 6 goes by its own delete.
        onWorker(dao::deleteAllFriends);
        assertNull(onWorker(() -> dao.queryByUid(5)));
        onWorker(() -> dao.deleteByUid(6));
        assertTrue(onWorker(() -> dao.getIn(new long[]{5, 6})).isEmpty());
    }

    @Test
    public void gameDaoStoresReadsAndReplacesRows() {
        db = ModelTestStack.database(app);
        GameDao dao = db.gameDao();
        onWorker(() -> dao.insertAll(Arrays.asList(game("g1", "single", 1), game("g2", "double", 1),
                game("g3", "multi", 1))));
        // A second g1 replaces the first, as the update timestamp of 2 shows.
        onWorker(() -> dao.insertGame(game("g1", "single", 2)));

        assertEquals(2, onWorker(() -> dao.getGameById("g1")).getUpdate_timestamp());
        assertEquals(2, onWorker(() -> dao.getAllGameByType("single", "multi")).size());
        assertEquals("g2", dao.queryGameByType("double").timeout(5, TimeUnit.SECONDS).blockingFirst().get(0).getId());
        // Maybe and Single queries are subscribed on io because Room rejects main-thread queries;
        // a Single for an absent id fails with EmptyResultSetException.
        assertEquals("g3", dao.queryByIdMaybe("g3").subscribeOn(io()).blockingGet().getId());
        dao.queryByIdSingle("none").subscribeOn(io()).test().awaitDone(5, TimeUnit.SECONDS)
                .assertError(EmptyResultSetException.class);

        // Deleting the single type leaves g2 and g3.
        onWorker(() -> dao.deleteAllByType("single"));
        assertEquals(2, onWorker(dao::getAllGame).size());
    }

    @Test
    public void gameRecordDaoCountsResultsPerMatchType() {
        db = ModelTestStack.database(app);
        // Fight 1 of joy is inserted twice; the key is fight_id with match_type, so it stays one
        // row.
        onWorker(() -> db.gameRecordDao().insertGameRecord(
                new GameRecord(1, "joy", 7, GameRecord.WIN, 10),
                new GameRecord(2, "joy", 7, GameRecord.WIN, 11),
                new GameRecord(3, "cash", 7, GameRecord.LOSE, 12),
                new GameRecord(1, "joy", 7, GameRecord.WIN, 13)));

        // Filtered to joy, the results collapse to one WIN tuple with amount 2; unfiltered, the
        // cash LOSE adds a second tuple.
        List<GameResultTuple> joy = onWorker(() -> db.gameRecordDao().queryGameRecordTuple(7, "joy"));
        assertEquals(1, joy.size());
        assertEquals(2, joy.get(0).getAmount());
        assertEquals(2, onWorker(() -> db.gameRecordDao().queryGameRecordTuple(7)).size());
    }

    private static io.reactivex.Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    /**
     * Fixed user fields, with the status that getFriends filters on set afterwards.
     */
    private static User user(long uid, int status) {
        User user = new User(uid, "id" + uid, "name" + uid, "", 1, null, "IN", "", "", 0);
        user.setStatus(status);
        return user;
    }

    /**
     * The id fills the first two fields; only the type and the update timestamp vary.
     */
    private static Game game(String id, String type, long updateTimestamp) {
        return new Game(id, id, type, "", "portrait", "", "", updateTimestamp, null, 2, null);
    }
}
