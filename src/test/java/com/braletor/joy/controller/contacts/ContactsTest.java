/*
 * Runs the contacts screen against a local game server that holds two accounts, the signed-in user
 * and one other player. The first test grants the permissions, serves a fake phone book through
 * the content resolver, and reads the list through the fragment's binding and adapter; the option
 * helper scrolls a row into view and returns its button. The second test grants nothing, denies
 * the permission request by hand, and checks the dialog and that the screen finishes.
 */
package com.braletor.joy.controller.contacts;

import static com.braletor.joy.controller.Screens.asUser;
import static com.braletor.joy.controller.Screens.field;
import static com.braletor.joy.controller.Screens.find;
import static com.braletor.joy.Waits.idle;
import static com.braletor.joy.controller.Screens.press;
import static com.braletor.joy.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.binding.ContactsBaseBinding;
import com.braletor.joy.controller.Screens;
import com.braletor.joy.controller.contacts.fragment.ContactsFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.model.contact.types.ContactUser;

import java.util.Arrays;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.server.GameServer;

/**
 * The phone's contacts: with the permission, a contact who plays is asked to be a friend and one
 * who doesn't is invited by SMS; without it the screen says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class ContactsTest {

    private static GameServer server;
    /**
     * player holds the second account's sign-up reply; the first test reads the friend requests
     * the server has for that account to prove the ask reached the server.
     */
    private static String player;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        SignedInApp.savedSelf = server.signUp("9876500121");
        player = server.signUp("9876500122");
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
    public void playersAreAskedAndOthersInvitedBySms() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.SEND_SMS);
        RoboCursor phoneBook = new RoboCursor();
        phoneBook.setColumnNames(Arrays.asList("display_name", "data1"));
        // Asha's number carries the digits the second account signed up with, behind a country
        // code and spaces, and Ravi's matches no account, so the test expects Asha as row 0 with
        // an ask button and Ravi as row 1 with an invite.
        phoneBook.setResults(new Object[][]{{"Asha", "+91 98765 00122"}, {"Ravi", "98765 00999"}});
        // The fake cursor is bound to the phone-data URI, so a query the screen makes on that URI
        // reads these two rows.
        shadowOf(app.getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneBook);

        ContactsActivity screen = (ContactsActivity) driver.start(new Intent(app, ContactsActivity.class));
        ContactsFragment contacts = waitFor(() -> find(screen, ContactsFragment.class));
        RecyclerView list = ((ContactsBaseBinding) DataBindingUtil.bind(contacts.getView())).contactList;
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<ContactUser, ?> rows = (BaseQuickAdapter<ContactUser, ?>) list.getAdapter();
        waitFor(() -> rows.getData().size() == 2);
        // Anything started while the screen loaded is dropped here, so the later nextStarted
        // returns the SMS intent and not an earlier one.
        driver.nextStarted(200); // drop what the screen asked for on the way

        // the player comes first: ask
        TextView ask = option(list, 0);
        assertEquals(app.getString(R.string.add_add_add), ask.getText().toString());
        ask.performClick();
        waitFor(() -> app.getString(R.string.add_add_pending).equals(option(list, 0).getText().toString()));
        // Checked from the other side: the player's new-friend list must hold a request whose
        // friend_uid is the signed-in user's uid.
        assertEquals(field(SignedInApp.savedSelf, "uid"), asUser(server, player, "GET", "friendship/new_friends")
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("friend_uid").getAsString());

        // the other is invited by SMS
        option(list, 1).performClick();
        Intent sms = driver.nextStarted(3000);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The expected target has the number normalized, with "98765 00999" asserted to become
        // +919876500999; the plus may be URL-encoded as %2B in the data URI, so it is turned back
        // before comparing.
        assertEquals("smsto:+919876500999", sms.getData().toString().replace("%2B", "+"));
        assertTrue(sms.getStringExtra("sms_body").startsWith(app.getString(R.string.invite_picture_cash)));
    }

    @Test
    public void withoutThePermissionTheScreenSaysSoAndCloses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ContactsActivity screen = (ContactsActivity) driver.start(new Intent(app, ContactsActivity.class));
        waitFor(() -> find(screen, ContactsFragment.class));

        // the system's permission dialog: denied
        ShadowActivity.PermissionsRequest asked = waitFor(() -> shadowOf(screen).getLastRequestedPermission());
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();

        MaterialDialog said = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.add_content_obtain_open), said.getContentView().getText().toString());
        // Dismissing the dialog with its negative button has to finish the activity.
        press(DialogAction.NEGATIVE);
        assertTrue(screen.isFinishing());
    }

    /**
     * Scrolls the row into place and lets the main looper run, because a RecyclerView keeps view
     * holders only for laid-out rows and findViewHolderForAdapterPosition answers null for the
     * rest.
     */
    private static TextView option(RecyclerView list, int index) throws Exception {
        list.scrollToPosition(index);
        idle();
        View row = waitFor(() -> list.findViewHolderForAdapterPosition(index)).itemView;
        return row.findViewById(R.id.option);
    }
}
