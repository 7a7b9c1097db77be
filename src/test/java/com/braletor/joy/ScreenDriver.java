package com.braletor.joy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braletor.joy.controller.splash.SplashActivity;
import com.evlaza.common.utils.platform.ForegroundObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app the way the system would: launches an activity, waits for the screens it opens
 * (routes go through the interceptors on a background thread) and starts them.
 */
public final class ScreenDriver {

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final int receiversBefore;

    /**
     * Made by each test after its App has started. Statics outlive a test's App within one JVM:
     * ARouter initialises once, so its navigation context (for navigation() without a context) is
     * pointed at this test's App here; the ForegroundObserver registers with the first App only,
     * so it is registered with this one too.
     */
    public ScreenDriver() {
        Application app = RuntimeEnvironment.getApplication();
        app.unregisterActivityLifecycleCallbacks(ForegroundObserver.getInstance());
        app.registerActivityLifecycleCallbacks(ForegroundObserver.getInstance());
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        receiversBefore = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
    }

    /** Starts the launcher with the given intent (null: as the home screen does). */
    public SplashActivity launch(Intent intent) {
        ActivityController<SplashActivity> controller = intent == null
                ? Robolectric.buildActivity(SplashActivity.class)
                : Robolectric.buildActivity(SplashActivity.class, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** The next activity the app asks to start, or null when none comes within timeoutMillis. */
    public Intent nextStarted(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /**
     * The next screen of the app's own the app asks to start, passing over system screens such as
     * the permission request, or null when none comes within timeoutMillis.
     */
    public Intent nextScreen(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        for (Intent next = nextStarted(timeoutMillis); next != null; next = nextStarted(end - System.currentTimeMillis())) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /** Starts the activity an intent names. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** Recreates a started activity as a rotation does (its state saved and restored), and returns the new one. */
    public Activity recreate(Activity activity) {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == activity) {
                return controller.recreate().get();
            }
        }
        throw new IllegalArgumentException("not started here: " + activity);
    }

    /** Follows the screens the app opens from here on, and returns the last one. */
    public Activity follow(Activity current, long timeoutMillis) throws Exception {
        for (Intent next = nextScreen(timeoutMillis); next != null; next = nextScreen(timeoutMillis)) {
            current = start(next);
        }
        return current;
    }

    /**
     * Destroys what was started, so nothing stays subscribed to the app's buses, lets the app go to
     * the background, and waits (5 s at most) until the receivers the screens registered are
     * unregistered: a live room stops its network monitor from a background cleanup, which must
     * not land in the next test's App.
     */
    public void finish() {
        for (ActivityController<? extends Activity> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        started.clear();
        // the app goes to the background half a second after its last screen paused
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size() > receiversBefore
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Prints the visible views of a screen: class, id and text, indented by depth. */
    public static void printViews(Activity activity, PrintStream out) {
        out.println("screen: " + activity.getClass().getName());
        printView(activity.getWindow().getDecorView(), 0, out);
        Dialog dialog = dialogOver(activity);
        if (dialog != null) {
            out.println("dialog over it:");
            printView(dialog.getWindow().getDecorView(), 0, out);
        }
    }

    /** The dialog shown over the activity, or null. */
    private static Dialog dialogOver(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity ? dialog : null;
    }

    private static void printView(View view, int depth, PrintStream out) {
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // ids made at run time (View.generateViewId) have no resource package byte
            String name = String.valueOf(view.getId());
            if ((view.getId() & 0xff000000) != 0) {
                try {
                    name = view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException e) {
                    // not a resource id: the number stays
                }
            }
            line.append(" #").append(name);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printView(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Draws a screen into a PNG file. */
    public static void writePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = dialogOver(activity);
        if (dialog != null) {
            View over = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - over.getWidth()) / 2f, (root.getHeight() - over.getHeight()) / 2f);
            over.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
