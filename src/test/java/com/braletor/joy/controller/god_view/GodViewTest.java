package com.braletor.joy.controller.god_view;

import static com.braletor.joy.controller.Screens.find;
import static com.braletor.joy.controller.Screens.press;
import static com.braletor.joy.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.binding.GodViewBinding;
import com.braletor.joy.binding.GodViewBinding2;
import com.braletor.joy.controller.Screens;
import com.braletor.joy.controller.god_view.fragment.GodViewMenuFragment;
import com.braletor.joy.controller.god_view.fragment.LocalGameFragment;
import com.braletor.joy.controller.god_view.types.LocalGame;
import com.braletor.joy.controller.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.GameServer;

/** The god view menu copies the uid, lists the local games and deletes a downloaded one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class GodViewTest {

    /**
     * Started before any test runs and shut down after the last one, so all tests in the class
     * share its accounts.
     */
    private static GameServer server;
    /**
     * Parsed from the signed-up user's JSON; the clipboard text must equal it written in decimal.
     */
    private static long uid;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        // savedSelf is set during class setup, so the signed-in user is in place before any test
        // starts a screen.
        SignedInApp.savedSelf = server.signUp("9876500101");
        uid = Screens.uidOf(SignedInApp.savedSelf);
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
    public void copiesTheUidListsAndDeletesLocalGames() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        driver.start(new Intent(app, MainActivity.class)); // home fetches the games and downloads them
        File gameDir = new File(app.getFilesDir(), "game_en");
        // The && short-circuits, so listFiles only runs once the folder exists. The wait ends as
        // soon as one subfolder, that is one downloaded game, is present.
        waitFor(() -> gameDir.isDirectory() && gameDir.listFiles(File::isDirectory).length > 0);
        GodViewActivity god = (GodViewActivity) driver.start(new Intent(app, GodViewActivity.class));
        // find gives nothing until the fragment is attached, so the lookup is polled.
        GodViewMenuFragment menu = waitFor(() -> find(god, GodViewMenuFragment.class));

        // Binds the fragment's existing view to reach its menu items by field.
        GodViewBinding items = DataBindingUtil.bind(menu.getView());
        items.appVersionItem.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy may land after the click returns, so the test first waits for a primary clip
        // and then compares its first item.
        assertEquals(String.valueOf(uid), waitFor(() -> clipboard.getPrimaryClip()).getItemAt(0).getText().toString());

        items.localGameItem.performClick();
        LocalGameFragment local = waitFor(() -> find(god, LocalGameFragment.class));
        RecyclerView list = ((GodViewBinding2) DataBindingUtil.bind(local.getView())).recyclerView;
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<LocalGame, ?> rows = (BaseQuickAdapter<LocalGame, ?>) list.getAdapter();
        // Gives the index of the first row that has a download. Returning null keeps the wait
        // going while the list is still loading or nothing is marked downloaded.
        int downloaded = waitFor(() -> {
            List<LocalGame> games = rows.getData();
            for (int i = 0; i < games.size(); i++) {
                if (games.get(i).has_download()) {
                    return i;
                }
            }
            return null;
        });
        // The id is captured before deleting because it names both the row to look up later and
        // the folder under gameDir.
        String id = rows.getData().get(downloaded).game().getId();

        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // is scrolled first and the holder is polled.
        list.scrollToPosition(downloaded);
        waitFor(() -> list.findViewHolderForAdapterPosition(downloaded)).itemView.performClick();
        // Confirms the delete dialog that the row tap opened.
        press(DialogAction.POSITIVE);

        // Looks the game up by id, not by index, since the list may change after deletion. It
        // yields null while the row is missing and false while the game still shows a download.
        waitFor(() -> {
            for (LocalGame game : rows.getData()) {
                if (game.game().getId().equals(id)) {
                    return !game.has_download();
                }
            }
            return null;
        });
        // The game's folder, named by its id, must be gone from disk.
        assertFalse(new File(gameDir, id).exists());
    }
}
