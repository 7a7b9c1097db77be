package com.evlaza.common.utils.platform;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.evlaza.common.annotations.SuppressFBWarnings;

import timber.log.Timber;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether any activity of the app is resumed. Background is reported 500 ms after a pause,
 * so switching activities (a pause followed quickly by a resume) never flips the state.
 */
@SuppressFBWarnings("LI_LAZY_INIT_UPDATE_STATIC")
public class ForegroundObserver implements Application.ActivityLifecycleCallbacks {
    private static ForegroundObserver instance;

    private boolean inForeground = false, paused = true;

    private Class currentActivityClass = null;

    private Handler handler = new Handler();
    /**
     * Copy-on-write lets listeners add or remove themselves during a notification without a
     * concurrent modification error.
     */
    private List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    private Runnable delayedBackgroundRunnable;

    /**
     * Creates the instance and registers it with the application on the first call.
     *
     * @return an initialised Foreground instance
     */
    public static ForegroundObserver init(Application application) {
        // Only the first call registers callbacks. Later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            instance = new ForegroundObserver();
            application.registerActivityLifecycleCallbacks(instance);
        }

        return instance;
    }

    /**
     * Throws until init has run at least once.
     */
    public static ForegroundObserver getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Foreground is not initialised - invoke " +
                    "at least once with parameterised init");
        }

        return instance;
    }

    public boolean isForeground() {
        return inForeground;
    }

    public boolean isBackground() {
        return !inForeground;
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    /**
     * 特定Activity在前台
     */
    public boolean isActivityForeground(Class<? extends Activity> activityClazz) {
        return inForeground && currentActivityClass != null && activityClazz != null && currentActivityClass.equals(activityClazz);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.i(activity.getClass().getSimpleName() + " Resumed");
        paused = false;
        boolean wasBackground = !inForeground;
        inForeground = true;
        currentActivityClass = activity.getClass();

        // Cancels the pending background check, so a quick pause then resume reports nothing.
        if (delayedBackgroundRunnable != null)
            handler.removeCallbacks(delayedBackgroundRunnable);

        // Listeners hear only the background-to-foreground change, not every resume. A throwing
        // listener is logged and the rest still run.
        if (wasBackground) {
            Timber.i(activity.getClass().getSimpleName() + " went mForeground");

            for (ForegroundListener l : listeners) {
                try {
                    l.onBecameForeground();
                } catch (Exception exc) {
                    Timber.e(exc, "Listener threw exception!");
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.i(activity.getClass().getSimpleName() + " Paused");
        paused = true;
        // Cleared on pause, so isActivityForeground is false until the next resume.
        currentActivityClass = null;

        if (delayedBackgroundRunnable != null)
            handler.removeCallbacks(delayedBackgroundRunnable);

        handler.postDelayed(delayedBackgroundRunnable = new Runnable() {
            @Override
            public void run() {
                // Checked again when the delay expires: a resume in between clears paused, and
                // nothing is reported.
                if (inForeground && paused) {
                    inForeground = false;
                    Timber.i("went background");
                    for (ForegroundListener l : listeners) {
                        try {
                            l.onBecameBackground();
                        } catch (Exception exc) {
                            Timber.e(exc, "Listener threw exception!");
                        }
                    }
                }
            }
        }, 500);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }


    public interface ForegroundListener {
        void onBecameForeground();

        void onBecameBackground();
    }
}
