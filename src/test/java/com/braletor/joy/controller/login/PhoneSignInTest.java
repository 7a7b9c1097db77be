/*
 * Drives a guest through phone sign-in on one LoginActivity against a GameServer shared by the
 * whole class. requireLogin leads to the login screen. The phone fragment is pushed onto the login
 * form's fragment stack, and each step fills a field and presses that fragment's float button,
 * then waits for the next fragment to show. The SMS code is read back from the server by the
 * number in +91 form, so the spaced number typed in must reach the server in that form.
 */
package com.braletor.joy.controller.login;

import static com.braletor.joy.Waits.waitFor;
import static com.braletor.joy.Waits.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.ScreenDriver;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.invite.InviteActivity;
import com.braletor.joy.controller.login.fragment.LoginCodeFragment;
import com.braletor.joy.controller.login.fragment.LoginFragment;
import com.braletor.joy.controller.login.fragment.LoginPhoneFragment;
import com.braletor.joy.controller.login.fragment.LoginProfileFragment;

import me.yokeyword.fragmentation.ISupportFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.GameServer;

/**
 * A new user signs in with a phone number and the SMS code the server sent, sets up a profile
 * (nickname, gender) and goes on to the invite-code step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PhoneSignInTest {

    /**
     * Static so that startServer and stopServer, which run once for the class, both reach the same
     * server.
     */
    private static GameServer server;

    private final ScreenDriver driver = new ScreenDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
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
    public void numberThenCodeThenProfile() throws Exception {
        App.getInstance().requireLogin(); // a guest asks for something that needs an account
        // requireLogin only produces a started intent, so the test takes the next started intent
        // and launches that activity itself.
        LoginActivity login = (LoginActivity) driver.start(driver.nextStarted(3000));
        LoginFragment form = waitShown(login.getSupportFragmentManager(), LoginFragment.class);
        // The phone form is not shown on its own: the test builds it from its ARouter path and
        // starts it on top of the login form through the form's support delegate.
        form.getSupportDelegate().start((ISupportFragment) ARouter.getInstance().build("/login_phone/fragment").navigation());

        View phone = waitShown(login.getSupportFragmentManager(), LoginPhoneFragment.class).getView();
        ((EditText) phone.findViewById(R.id.edit_phone)).setText("98765 43210");
        phone.findViewById(R.id.float_button).performClick();

        View code = waitShown(login.getSupportFragmentManager(), LoginCodeFragment.class).getView();
        // Looked up by the +91 form of the typed number, e.g. "98765 43210" becomes
        // "+919876543210"; the wait lasts until the server has a code for it.
        String sent = waitFor(() -> server.smsCode("+919876543210"));
        ((EditText) code.findViewById(R.id.edit_code)).setText(sent);
        code.findViewById(R.id.float_button).performClick();

        View profile = waitShown(login.getSupportFragmentManager(), LoginProfileFragment.class).getView();
        // The user already counts as logged in once the code is accepted, before the profile is
        // saved.
        assertTrue(App.isLoggedIn());
        ((EditText) profile.findViewById(R.id.edit_nickname)).setText("Asha");
        profile.findViewById(R.id.female).performClick();
        profile.findViewById(R.id.float_button).performClick();

        // Saving the profile starts InviteActivity with input_invite_code set to true, and the
        // saved self holds the nickname, gender 2 for the female button and the +91 phone.
        Intent invite = driver.nextStarted(5000);
        assertEquals(InviteActivity.class.getName(), invite.getComponent().getClassName());
        assertTrue(invite.getBooleanExtra("input_invite_code", false));
        assertEquals("Asha", App.getSelf().getUsername());
        assertEquals(2, App.getSelf().getGender());
        assertEquals("+919876543210", App.getSelf().getPhone());
    }
}
