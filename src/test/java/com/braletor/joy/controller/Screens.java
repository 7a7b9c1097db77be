package com.braletor.joy.controller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braletor.joy.app.App;
import com.evlaza.common.base.BaseFragment;
import com.google.gson.JsonParser;
import com.liulishuo.okdownload.OkDownloadProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/** What the screens' tests share: a signed-in app, waiting on the main looper, finding screens and tapping them. */
public final class Screens {

    private Screens() {
    }

    /**
     * The app as it starts after an earlier run signed a user in (savedSelf: the server's Self
     * JSON), with the content providers the libraries' manifests add, created first as Android does
     * (Robolectric makes manifest providers only when asked), and free space on its disk.
     */
    public static class SignedInApp extends App {
        public static String savedSelf;

        @Override
        public void onCreate() {
            Robolectric.setupContentProvider(OkDownloadProvider.class, "com.braletor.joy.com.liulishuo.okdownload");
            ShadowStatFs.registerStats(getFilesDir(), 100000, 100000, 100000); // a device with room for games
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("self", savedSelf).commit();
            super.onCreate();
        }
    }

    public static long uidOf(String self) {
        return new JsonParser().parse(self).getAsJsonObject().get("uid").getAsLong();
    }

    /** The shown fragment of a type in an activity, children included, or null. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            T found = findIn(f, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T findIn(Fragment f, Class<T> type) {
        if (type.isInstance(f) && f.isAdded() && f.getView() != null) {
            return (T) f;
        }
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            T found = findIn(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** How many fragments of a type an activity holds, children included. */
    public static int count(FragmentActivity activity, Class<?> type) {
        int n = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            n += countIn(f, type);
        }
        return n;
    }

    private static int countIn(Fragment f, Class<?> type) {
        int n = type.isInstance(f) && f.isAdded() ? 1 : 0;
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            n += countIn(child, type);
        }
        return n;
    }

    /** Taps a view once it is shown and its screen has set its click listener (that can come a frame later). */
    public static void click(View view) throws Exception {
        waitFor(() -> view.isShown() && view.hasOnClickListeners() ? Boolean.TRUE : null);
        view.performClick();
    }

    /** A screen's data binding. */
    @SuppressWarnings("unchecked")
    public static <T> T binding(BaseFragment<?, ?> fragment) throws Exception {
        Field field = BaseFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (T) field.get(fragment);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock moving on) until the condition gives a value; 15 s at most. */
    public static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        throw new AssertionError("timed out");
    }

    /** Presses a button of the material dialog on screen. */
    public static void press(DialogAction action) throws Exception {
        MaterialDialog dialog = waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest instanceof MaterialDialog && latest.isShowing() ? (MaterialDialog) latest : null;
        });
        dialog.getActionButton(action).performClick();
        idle();
    }
}
