/*
 * Checks the signed-in home screen of MainActivity against a GameServer shared by the class, on
 * which one account is signed up and credited before any test. Each test opens the home through
 * the driver and waits for a tab's fragment in the activity's fragment manager. It then checks
 * what that tab shows: the game grid, the contest podium, chat, the self page's balance, the
 * header entries' web pages, and the tab chosen by the current_tab extra. SignedInApp.savedSelf
 * holds the signed-up account's JSON, which the tests read for its uid and username.
 */
package com.braletor.joy.controller.main;

import static com.braletor.joy.Waits.shownText;
import static com.braletor.joy.Waits.waitFor;
import static com.braletor.joy.Waits.waitShown;
import static com.braletor.joy.controller.Screens.click;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.binding.MainBinding3;
import com.braletor.joy.controller.Screens;
import com.braletor.joy.controller.main.fragment.ChatControllerFragment;
import com.braletor.joy.controller.main.fragment.HomeContestPagerFragment;
import com.braletor.joy.controller.main.fragment.MainFragment;
import com.braletor.joy.controller.main.fragment.SelfInfoFragment;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.GameServer;

/** The home screen of a signed-in user: its four tabs, the games grid and the balances. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class, qualifiers = "w360dp-h640dp")
public class HomeTabsTest {

    private static GameServer server;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        // The JSON from signUp is kept in SignedInApp.savedSelf, and the next line parses the same
        // JSON for the uid to credit.
        SignedInApp.savedSelf = server.signUp("9876500201");
        // Credits 2500, which the self tab check further down expects to see shown as 25.
        server.creditCash(new JsonParser().parse(SignedInApp.savedSelf).getAsJsonObject().get("uid").getAsLong(), 2500);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @After
    public void finish() {
        driver.finish();
    }

    @Test
    public void fourTabsWithGamesAndBalances() throws Exception {
        MainActivity home = (MainActivity) driver.follow(driver.launch(null), 3000);
        View games = waitShown(home.getSupportFragmentManager(), MainFragment.class).getView();
        // The grid counts as loaded once the text Jump Up is shown.
        waitFor(() -> shownText(games, "Jump Up"));

        // the contest tab loads the podium when the bottom bar shows it: the server ranks the user first
        home.findViewById(R.id.champion_tab).performClick();
        HomeContestPagerFragment contests = waitShown(home.getSupportFragmentManager(), HomeContestPagerFragment.class);
        // The podium is read through the contest fragment's binding, and the username is taken
        // from the same savedSelf JSON the server signed up.
        MainBinding3 podium = Screens.binding(contests);
        String name = Screens.field(SignedInApp.savedSelf, "username");
        // Polls until the first-place name text equals the account's username.
        waitFor(() -> name.equals(podium.rank1NameText.getText().toString()) ? name : null);

        home.findViewById(R.id.chat_tab).performClick();
        // The chat tab is clicked again on every poll, so the switch is retried until
        // waitShownOrNull finds ChatControllerFragment.
        waitFor(() -> {
            home.findViewById(R.id.chat_tab).performClick();
            return waitShownOrNull(home, ChatControllerFragment.class);
        });

        home.findViewById(R.id.self_tab).performClick();
        View self = waitShown(home.getSupportFragmentManager(), SelfInfoFragment.class).getView();
        // 25 matches the 2500 credited in startServer.
        waitFor(() -> shownText(self, "25"));
    }

    @Test
    public void headerEntriesOpenTheirPages() throws Exception {
        MainActivity home = (MainActivity) driver.follow(driver.launch(null), 3000);
        View games = waitShown(home.getSupportFragmentManager(), MainFragment.class).getView();

        // the tasks entry opens the task centre, the treasure entry the grab-treasure page
        click((View) waitFor(() -> games.<View>findViewById(R.id.lottie_task)).getParent());
        // Only a path fragment of the url extra is checked, and the full url is the assertion
        // message, so a failure shows what was opened.
        String tasks = driver.nextScreen(10000).getStringExtra("url");
        assertTrue(tasks, tasks.contains("/task/index.html"));
        click((View) waitFor(() -> games.<View>findViewById(R.id.lottie_grab)).getParent());
        String treasure = driver.nextScreen(10000).getStringExtra("url");
        assertTrue(treasure, treasure.contains("/lottery"));
    }

    @Test
    public void startsOnTheChosenTabWithItsIconSelected() throws Exception {
        // current_tab 2 opens on the chat tab, as the checks on the tab icons below show.
        MainActivity home = (MainActivity) driver.start(
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("current_tab", 2));
        waitShown(home.getSupportFragmentManager(), ChatControllerFragment.class);
        assertTrue(home.findViewById(R.id.chat_tab).isSelected());
        assertFalse(home.findViewById(R.id.game_tab).isSelected());
    }

    /**
     * Checks once and returns shown's result without waiting, so a polling caller can act again
     * between checks.
     */
    private static <T> T waitShownOrNull(MainActivity home, Class<T> type) {
        return com.braletor.joy.Waits.shown(home.getSupportFragmentManager(), type);
    }
}
