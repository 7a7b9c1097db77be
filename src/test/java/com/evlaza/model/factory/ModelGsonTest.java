/*
 * Checks that the Gson from ModelTestStack turns server JSON into the model types and back: a user
 * with a nested friendship request and a timestamp, a list of games read through a TypeToken, and
 * a contest with a nested room. Each test parses a literal string, checks a few fields, then
 * writes the result out and parses it again. The second parse must give an equal object, so
 * reading and writing must agree on field names and the time format.
 */
package com.evlaza.model.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evlaza.model.ModelTestStack;
import com.evlaza.model.contest.types.BattleInfo;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.user_info.FriendUtils;
import com.evlaza.model.user_info.types.ApiUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Server JSON read through the Gson that NetworkModule builds with the model's factory. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelGsonTest {

    /**
     * JUnit makes a new test object for each test method, so each test gets this Gson afresh; the
     * tests only read and write through it.
     */
    private final Gson gson = ModelTestStack.gson();

    @Test
    public void userParsesWithRequestAndTimesAndWritesBack() {
        String json = "{\"uid\":42,\"id\":\"ravi42\",\"username\":\"Ravi\",\"avatar_url\":\"http://a/1.png\","
                + "\"gender\":1,\"birthday\":\"1999-01-02\",\"country\":\"IN\",\"level\":7,"
                + "\"created_at\":\"2019-03-01 10:20:30\",\"is_friend\":false,"
                + "\"to_me_friendship_request\":{\"id\":5,\"uid\":7,\"friend_uid\":42,\"status\":1}}";
        ApiUser user = gson.fromJson(json, ApiUser.class);

        assertEquals(42, user.getUid());
        assertEquals("Ravi", user.getUsername());
        // created_at arrives as "2019-03-01 10:20:30", so an hour of 10 shows the text was parsed
        // as a time and not only kept as a string.
        assertEquals(10, user.getCreated_at().getHour());
        assertEquals(5, user.getTo_me_friendship_request().id());
        // The user is not a friend but carries an incoming request of status 1; the test expects
        // FriendUtils to map that case to 2.
        assertEquals(2, FriendUtils.getFriendShipStatus(user));

        // Writing and reading again must give an equal user, and the parsed time and the nested
        // request must also match on their own.
        ApiUser again = gson.fromJson(gson.toJson(user), ApiUser.class);
        assertEquals(user, again);
        assertEquals(user.getCreated_at(), again.getCreated_at());
        assertEquals(user.getTo_me_friendship_request(), again.getTo_me_friendship_request());
    }

    @Test
    public void gameListParsesAndWritesBack() {
        String json = "[{\"id\":\"g1\",\"name\":\"Ludo\",\"type\":\"double\",\"screen_orientation\":\"portrait\","
                + "\"update_timestamp\":1550000000,\"player_num\":2},"
                + "{\"id\":\"g2\",\"name\":\"Quiz\",\"type\":\"single\",\"update_timestamp\":3}]";
        // The TypeToken keeps the List<Game> element type, which a plain List.class would lose to
        // erasure, so Gson builds Game objects.
        List<Game> games = gson.fromJson(json, new TypeToken<List<Game>>() {}.getType());

        assertEquals(2, games.size());
        assertTrue(games.get(0).isDouble());
        assertTrue(games.get(0).isPortrait());
        assertEquals(1550000000L, games.get(0).getUpdate_timestamp());
        assertTrue(games.get(1).isSingle());
        // The second game sends no screen_orientation, so isPortrait must be false when the field
        // is absent.
        assertFalse(games.get(1).isPortrait());

        // After a second round trip, the name and player_num of the first game must survive.
        List<Game> again = gson.fromJson(gson.toJson(games), new TypeToken<List<Game>>() {}.getType());
        assertEquals("Ludo", again.get(0).getName());
        assertEquals(2, again.get(0).getPlayer_num());
    }

    @Test
    public void contestParsesIntoValueTypesAndWritesBack() {
        // The room object sits inside the contest JSON, and battle.room().room_id() reads through
        // that nesting.
        String json = "{\"id\":9001,\"uid\":42,\"with_uid\":43,\"game_id\":\"g1\",\"voice_room_id\":77,"
                + "\"room\":{\"room_id\":\"r-1\",\"server_url\":\"ws://127.0.0.1:1/room\"},\"extra\":[1,2]}";
        BattleInfo battle = gson.fromJson(json, BattleInfo.class);

        assertEquals(9001, battle.id());
        assertEquals(43, battle.with_uid());
        assertEquals("r-1", battle.room().room_id());
        // The whole contest value must be equal after writing it out and reading it back.
        assertEquals(battle, gson.fromJson(gson.toJson(battle), BattleInfo.class));
    }
}
