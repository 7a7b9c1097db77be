/*
 * Tests the profile editor against a local game server, with one signed-up user for the class.
 * Before each test an editor activity is opened and the view of its edit fragment is kept; tap
 * clicks a row by the title it shows, and dialog waits for the dialog a tap opened. Each test
 * changes one field through the screen, its dialogs or the screens it starts, then checks the new
 * value in App.getSelf() and, where shown, on the editor.
 */
package com.braletor.joy.controller.edit_profile;

import static com.braletor.joy.Waits.shownText;
import static com.braletor.joy.Waits.waitFor;
import static com.braletor.joy.Waits.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.edit_profile.fragment.EditProfileFragment;
import com.braletor.joy.controller.location_select.LocationSelectActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.server.GameServer;

/** The profile editor: nickname, gender, birthday, an avatar picked from the pictures, location. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class, qualifiers = "w360dp-h640dp")
public class EditProfileTest {

    private static GameServer server;

    private final ScreenDriver driver = new ScreenDriver();
    private EditProfileActivity editor;
    private View screen;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        SignedInApp.savedSelf = server.signUp("9876500601");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void open() throws Exception {
        // Each test opens its own editor; screen is the fragment view that tap and shownText
        // search for row titles and shown values.
        editor = (EditProfileActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class));
        screen = waitShown(editor.getSupportFragmentManager(), EditProfileFragment.class).getView();
    }

    @After
    public void finish() {
        driver.finish();
    }

    /** Taps the row whose title is that text. */
    private void tap(String title) {
        ((View) shownText(screen, title).getParent()).performClick();
    }

    /**
     * Waits until the latest dialog is both of the wanted type and showing, then casts it; an
     * earlier dialog of the same type that is no longer showing does not count.
     */
    private static <T> T dialog(Class<T> type) throws Exception {
        return waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()
                ? type.cast(ShadowDialog.getLatestDialog()) : null);
    }

    @Test
    public void nicknameAndGender() throws Exception {
        tap("Nickname");
        MaterialDialog input = dialog(MaterialDialog.class);
        input.getInputEditText().setText("Meera");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> shownText(screen, "Meera"));

        tap("Gender");
        MaterialDialog genders = dialog(MaterialDialog.class);
        waitFor(() -> genders.getRecyclerView().getChildAt(1)).performClick(); // Female
        waitFor(() -> shownText(screen, "Female"));
        // The saved self must carry the new values too, not only the screen labels.
        assertEquals("Meera", App.getSelf().getUsername());
        assertEquals(2, App.getSelf().getGender());
    }

    @Test
    public void birthday() throws Exception {
        tap("Birthday");
        DatePickerDialog picker = dialog(DatePickerDialog.class);
        // DatePicker months count from zero, so month 4 is May and the saved birthday should start
        // with 1990-05-20, as the wait below checks.
        picker.updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The lambda answers null until the condition holds, which keeps waitFor waiting; the null
        // check comes first because the birthday can be unset at the start.
        waitFor(() -> App.getSelf().getBirthday() != null && App.getSelf().getBirthday().startsWith("1990-05-20") ? true : null);
    }

    @Test
    public void avatarFromAPickedPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A 64 by 64 PNG in the public Pictures folder gives the picture picker one image to list.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The old avatar URL is kept so the wait below can tell the upload's new URL from the one
        // already there.
        String before = App.getSelf().getAvatar_url();

        screen.findViewById(com.braletor.joy.R.id.edit_avatar).performClick();
        MaterialDialog options = dialog(MaterialDialog.class);
        waitFor(() -> options.getRecyclerView().getChildAt(1)).performClick(); // from the gallery
        ShadowActivity.IntentForResult request = waitFor(() -> shadowOf(editor).getNextStartedActivityForResult());
        assertEquals(MatisseActivity.class.getName(), request.intent.getComponent().getClassName());
        // The picker's intent is started through the driver like any screen; its first list item
        // is clicked, and its result code and intent are handed back to the editor as the answer
        // to its request.
        Activity pictures = driver.start(request.intent);
        ListView list = (ListView) ((ViewGroup) pictures.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(editor).receiveResult(request.intent, shadowOf(pictures).getResultCode(), shadowOf(pictures).getResultIntent());

        waitFor(() -> App.getSelf().getAvatar_url() != null && !App.getSelf().getAvatar_url().equals(before) ? true : null);
        // The new avatar URL must begin with the test server's URL.
        assertTrue(App.getSelf().getAvatar_url().startsWith(server.url()));
    }

    @Test
    public void locationFromTheLocationScreen() throws Exception {
        tap("Location");
        // nextStarted(100) is polled until the editor has started a screen, which is then opened
        // through the driver.
        Activity locations = driver.start(waitFor(() -> driver.nextStarted(100)));
        assertEquals(LocationSelectActivity.class.getName(), locations.getClass().getName());
        View list = locations.getWindow().getDecorView();
        ((View) waitFor(() -> shownText(list, "Karnataka")).getParent()).performClick();

        // Picking Karnataka must store province KA and country IN on the saved self and show
        // "India Karnataka" on the editor.
        waitFor(() -> "KA".equals(App.getSelf().getProvince()) ? true : null);
        assertEquals("IN", App.getSelf().getCountry());
        waitFor(() -> shownText(screen, "India Karnataka"));
    }
}
