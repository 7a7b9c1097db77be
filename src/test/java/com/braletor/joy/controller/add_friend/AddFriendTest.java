/*
 * Signs up four users on a GameServer started once per class, and has two of them send friend
 * requests to the signed-in user before any screen opens. The one test opens MainActivity so the
 * invite code lands in DefaultPrefs, then AddFriendActivity, and works through the code, the two
 * requests and a search, checking each step both on screen and on the server through asUser. The
 * steps rely on their order: the row indexes and the remaining count after the delete assume the
 * accept that came before. row maps a data index to an adapter position past the list's headers
 * and waits for that row's holder.
 */
package com.braletor.joy.controller.add_friend;

import static com.braletor.joy.controller.Screens.asUser;
import static com.braletor.joy.controller.Screens.field;
import static com.braletor.joy.controller.Screens.find;
import static com.braletor.joy.Waits.idle;
import static com.braletor.joy.controller.Screens.press;
import static com.braletor.joy.Waits.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.binding.AddFriendBinding;
import com.braletor.joy.binding.SearchBinding;
import com.braletor.joy.controller.Screens;
import com.braletor.joy.controller.add_friend.events.AddFriendFragment;
import com.braletor.joy.controller.add_friend.events.SearchUserFragment;
import com.braletor.joy.controller.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.model.user_info.types.UserRequest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.GameServer;

/**
 * Adding friends: the invite code to hand out, two requests that came in (one accepted, one
 * deleted), and a user found by id and asked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class AddFriendTest {

    /**
     * Shared by the whole class: started once in startServer and shut down once in stopServer.
     */
    private static GameServer server;
    /**
     * Each user is the Self JSON string signUp returns; field() reads its uid, id, token or
     * username.
     */
    private static String me;
    private static String asker;
    private static String other;
    private static String found;

    /**
     * A new driver for each test; finish() closes what it started.
     */
    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        // Assigned to SignedInApp.savedSelf before any activity starts, so the app runs signed in
        // as this user.
        me = SignedInApp.savedSelf = server.signUp("9876500111");
        asker = server.signUp("9876500112");
        other = server.signUp("9876500113");
        found = server.signUp("9876500114");
        // The asker asks first and the other second; the test later relies on this order for which
        // row shows first.
        asUser(server, asker, "POST", "friendship/requests", "friend_uid", field(me, "uid"), "channel", "search");
        asUser(server, other, "POST", "friendship/requests", "friend_uid", field(me, "uid"), "channel", "search");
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
    public void inviteCodeRequestsAndSearch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        driver.start(new Intent(app, MainActivity.class)); // home keeps the user's invite code
        // Returns null while the pref is still empty so the wait goes on, then the code itself
        // once home has stored it.
        String code = waitFor(() -> DefaultPrefs.getString("pref_invite_code", "").isEmpty() ? null
                : DefaultPrefs.getString("pref_invite_code", ""));
        AddFriendActivity screen = (AddFriendActivity) driver.start(new Intent(app, AddFriendActivity.class));
        AddFriendFragment requests = waitFor(() -> find(screen, AddFriendFragment.class));
        // DataBindingUtil.bind on the fragment's root view gives its AddFriendBinding, through
        // which the list is reached.
        RecyclerView list = ((AddFriendBinding) DataBindingUtil.bind(requests.getView())).recyclerView;
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<UserRequest, ?> rows = (BaseQuickAdapter<UserRequest, ?>) list.getAdapter();
        // Two rows, one for each request sent in startServer, must have loaded before any row is
        // read.
        waitFor(() -> rows.getData().size() == 2);

        // the code to hand out is shown and copied
        TextView inviteCode = list.findViewById(R.id.invite_code);
        // The shown text is the invite_code_me string formatted with the stored code.
        assertEquals(app.getString(R.string.invite_code_me, code), inviteCode.getText().toString());
        inviteCode.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is waited for rather than read at once, then its first item is compared with
        // the code.
        assertEquals(code, waitFor(() -> clipboard.getPrimaryClip()).getItemAt(0).getText().toString());

        // newest first: the other's request, then the asker's; accept the asker's
        assertEquals(Long.parseLong(field(asker, "uid")), rows.getData().get(1).friend_uid());
        // row adds the header count to the data index before looking up the view.
        row(list, rows, 1).findViewById(R.id.action).performClick();
        // Waits for the row's status to read 3, then asks the server as me to confirm the asker is
        // listed as a friend.
        waitFor(() -> rows.getData().get(1).status() == 3);
        JsonObject friends = asUser(server, me, "GET", "friendship").getAsJsonObject();
        assertEquals(field(asker, "uid"), friends.getAsJsonArray("data").get(0).getAsJsonObject().get("uid").getAsString());

        // delete the other's
        row(list, rows, 0).performLongClick();
        press(DialogAction.POSITIVE);
        waitFor(() -> rows.getData().size() == 1);
        // Once the row is gone from the list, the server is asked how many entries new_friends
        // still holds, and 1 is expected.
        assertEquals(1, asUser(server, me, "GET", "friendship/new_friends").getAsJsonObject().get("total_number").getAsInt());

        // find a user by id and ask
        list.findViewById(R.id.search_user).performClick();
        SearchUserFragment search = waitFor(() -> find(screen, SearchUserFragment.class));
        SearchBinding searchBinding = DataBindingUtil.bind(search.getView());
        // Searches by the found user's "id" field, not by its uid.
        searchBinding.editText.setText(field(found, "id"));
        // Calls the field's editor action as the keyboard's search key would, which starts the
        // lookup.
        searchBinding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> searchBinding.userInfo.getVisibility() == View.VISIBLE);
        assertEquals(field(found, "username"), searchBinding.username.getText().toString());
        searchBinding.action.performClick();
        // After asking, the button's text changes to the add_add_pending string.
        waitFor(() -> app.getString(R.string.add_add_pending).equals(searchBinding.action.getText().toString()));
        // The found user's new_friends list should now start with a request from me, proving the
        // ask reached the server.
        assertEquals(field(me, "uid"), asUser(server, found, "GET", "friendship/new_friends").getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("friend_uid").getAsString());
    }

    /**
     * Index is into the adapter's data; with one header row, index 1 becomes position 2.
     */
    private static View row(RecyclerView list, BaseQuickAdapter<?, ?> rows, int index) throws Exception {
        int position = index + rows.getHeaderLayoutCount();
        // A holder exists only for a laid-out row, so the list is scrolled to the position first.
        list.scrollToPosition(position);
        // Idling the looper lets the scroll and layout run before the holder is looked up.
        idle();
        // Waits until the holder for that position exists, then hands back its item view for a
        // click.
        return waitFor(() -> list.findViewHolderForAdapterPosition(position)).itemView;
    }
}
