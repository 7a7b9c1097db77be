package com.braletor.joy;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.app.App;

import me.yokeyword.fragmentation.ISupportFragment;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.server.GameServer;

/**
 * The start command (README): starts the game server's stand-in, then the app and its launcher
 * the way the system does, follows the screens they open, and with -Dpath=/group/name (and
 * -Dextras=name=value,...) opens that route as well (a fragment route on top of the screen's
 * fragment, a dialog route over it). -Duser=<phone> starts it with that phone
 * signed in (a session an earlier run saved). It prints the visible views of the screen
 * it ends on and draws it into target/start.png. Not part of the test run: select it with
 * -Dtest=StartScreen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SignedInApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer().start().applySettings();
        // with -Duser=<phone>, the app starts as after an earlier run signed that phone in
        String user = System.getProperty("user", "");
        SignedInApp.savedSelf = user.isEmpty() ? null : server.signUp(user);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void start() throws Exception {
        ScreenDriver driver = new ScreenDriver();
        Activity screen = driver.follow(driver.launch(null), 3000);
        String path = System.getProperty("path");
        if (!TextUtils.isEmpty(path)) {
            // as a link: ARouter types the query's values by the route's table
            String extras = System.getProperty("extras", "");
            Uri link = Uri.parse("joy://start" + path + (extras.isEmpty() ? "" : "?" + extras.replace(',', '&')));
            Object target = ARouter.getInstance().build(link).navigation(screen);
            if (target instanceof DialogFragment) {
                ((DialogFragment) target).show(((FragmentActivity) screen).getSupportFragmentManager(), path);
            } else if (target instanceof ISupportFragment) {
                // a fragment route: the screen's top fragment starts it, as the app's screens do
                topFragment((FragmentActivity) screen).getSupportDelegate().start((ISupportFragment) target);
            }
            screen = driver.follow(screen, 3000);
        }
        ScreenDriver.printViews(screen, System.out);
        File png = new File("target/start.png");
        ScreenDriver.writePng(screen, png);
        System.out.println("png: " + png.getAbsolutePath());
    }

    private static ISupportFragment topFragment(FragmentActivity screen) {
        ISupportFragment top = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ISupportFragment && f.isVisible()) {
                top = (ISupportFragment) f;
            }
        }
        return top;
    }
}
