package com.braletor.joy.controller.invite;

import static com.braletor.joy.Waits.waitFor;
import static com.braletor.joy.Waits.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.SignedInApp;
import com.braletor.joy.Waits;
import com.braletor.joy.controller.invite.fragment.InviteCodeFragment;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.GameServer;

/** Entering a friend's invite code: a wrong one shows the server's error, the right one is taken. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class, qualifiers = "w360dp-h640dp")
public class InviteCodeTest {

    private static GameServer server;
    private static String friendsCode;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        SignedInApp.savedSelf = server.signUp("9876500901");
        // The second user's token comes from the signup JSON and is only used to ask for that
        // user's invite code.
        String friendToken = new JsonParser().parse(server.signUp("9876500902")).getAsJsonObject().get("token").getAsString();
        // A GET to invite/code with the token as a query parameter. The answer is JSON whose
        // invite_code field holds the code.
        String answer = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "invite/code?token=" + friendToken).build()).execute().body().string();
        friendsCode = new JsonParser().parse(answer).getAsJsonObject().get("invite_code").getAsString();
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
    public void wrongCodeShowsTheServersErrorThenTheRightOneIsTaken() throws Exception {
        InviteActivity screen = (InviteActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)
                .putExtra("input_invite_code", true).putExtra("can_skip", true));
        View form = waitShown(screen.getSupportFragmentManager(), InviteCodeFragment.class).getView();
        EditText code = form.findViewById(R.id.invite_code);

        code.setText("ZZZZZZ");
        form.findViewById(R.id.float_button).performClick();
        // The expected text is the server's error message, shown as a toast.
        waitFor(() -> "invite code is wrong".equals(Waits.lastToast()) ? true : null);

        // five characters and a space enable the button, but a tap sends nothing: no answer comes
        int toasts = ShadowToast.shownToastCount();
        code.setText("12345 ");
        // Waits past the button's half-second guard so this tap is not swallowed by it.
        Thread.sleep(600);
        form.findViewById(R.id.float_button).performClick();
        // Idles so an answer to the tap, if one were sent, would arrive before the next step.
        Waits.idle();

        code.setText(friendsCode);
        Thread.sleep(600); // a second tap, after the button's half-second guard
        form.findViewById(R.id.float_button).performClick();
        // The screen finishing is the sign that the right code was taken.
        waitFor(() -> screen.isFinishing() ? true : null);
        assertTrue(DefaultPrefs.getBoolean("pref_used_invite_code", false));
        assertEquals("the server answered a code the tap should not have sent", toasts, ShadowToast.shownToastCount());
    }
}
