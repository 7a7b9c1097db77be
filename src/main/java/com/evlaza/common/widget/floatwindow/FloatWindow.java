/*
 * Keeps one floating view in a system overlay window and decides, on every activity change,
 * whether it may be seen. Builder only gathers settings; build tears down any earlier instance,
 * then makes the new one, which registers lifecycle callbacks, and shows it. updateVisibility
 * works from three inputs: the user's show or hide, the front activity against the filter, and the
 * count of started activities. The view is added to the WindowManager on the first show, after
 * that only toggled through its own visibility, and removed in dismiss. Dragging rewrites params.x
 * and params.y through updateViewLayout, and settle animates x to an edge.
 */
package com.evlaza.common.widget.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.evlaza.common.utils.ui.ScreenUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * One app-wide floating view over the activities (an overlay window; the app needs the overlay
 * permission, see OverlayPermissionUtils). Built with {@link #with}; {@link #get} returns it,
 * {@link #destroy} removes it. It hides while a filtered activity is in front and, unless
 * desktopShow, while the app is in the background. With move type 3 (slide) it can be dragged
 * and settles at the nearer screen edge.
 */
public final class FloatWindow {

    /** Screen measures for setX/setY(type, ratio). */
    public static final int SCREEN_WIDTH = 0;
    /**
     * screenSize treats any type other than SCREEN_WIDTH as the height.
     */
    public static final int SCREEN_HEIGHT = 1;

    /** Move types: fixed, free, free then back, slide to the nearer edge. */
    public static final int MOVE_FIXED = 0;
    /**
     * The code compares moveType only with MOVE_FIXED and MOVE_SLIDE, so any other value is
     * draggable but stays where it is dropped.
     */
    public static final int MOVE_INACTIVE = 1;
    public static final int MOVE_ACTIVE = 2;
    public static final int MOVE_SLIDE = 3;

    /**
     * The one live window: build replaces it and destroy clears it, so get returns null before the
     * first build and after destroy.
     */
    private static FloatWindow instance;

    private final Builder builder;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final Application application;
    private final Application.ActivityLifecycleCallbacks callbacks;
    /**
     * True from a successful addView until dismiss removes the view; hiding keeps the view added
     * and only sets it GONE.
     */
    private boolean added;
    /**
     * Whether the view is meant to be seen; stays false if addView failed.
     */
    private boolean showing;
    /**
     * Set by hide and cleared by show, so a user hide outlasts every later activity change until
     * show is called.
     */
    private boolean hiddenByUser;
    /**
     * Counted starts minus their stops; zero means the app is in the background.
     */
    private int startedActivities;
    /**
     * Holds the activities whose start was counted, so the stop of one started before the
     * callbacks were registered does not lower the count.
     */
    private final Set<Activity> countedActivities = new HashSet<>();
    /** The activity in front, so that show() leaves the window hidden over a filtered one. */
    private Activity resumed;
    /**
     * The running edge animation, kept so that a new touch or dismiss can cancel it.
     */
    private ValueAnimator animator;

    public static Builder with(Context context) {
        // The window keeps the application context for its whole life, and the constructor casts
        // it to Application.
        return new Builder(context.getApplicationContext());
    }

    public static FloatWindow get() {
        return instance;
    }

    public static void destroy() {
        // Does nothing when no window exists.
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    private FloatWindow(Builder builder) {
        this.builder = builder;
        this.application = (Application) builder.context;
        this.windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
        // On Android O and later an overlay must use TYPE_APPLICATION_OVERLAY, and TYPE_PHONE is
        // used below that. Not focusable, so key input stays with the activity behind; no limits
        // lets the window reach past the screen edges.
        params = new WindowManager.LayoutParams(builder.width, builder.height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        // Top-left gravity makes params.x and params.y plain pixel offsets from the screen's
        // top-left corner, which drag and settle rely on.
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = builder.x;
        params.y = builder.y;
        // A fixed window gets no touch listener, so the view's own touch handling is left alone.
        if (builder.moveType != MOVE_FIXED) {
            builder.view.setOnTouchListener(new DragListener());
        }
        callbacks = new Lifecycle();
        // From here on the window follows every activity start, resume, pause and stop until
        // dismiss unregisters the callbacks.
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public void show() {
        // Clears the user hide and re-checks against the front activity; the filter and background
        // rules can still keep the view hidden.
        hiddenByUser = false;
        updateVisibility(resumed);
    }

    public void hide() {
        // Hides at once, without looking at the activities.
        hiddenByUser = true;
        setShowing(false);
    }

    public boolean isShowing() {
        return showing;
    }

    public View getView() {
        return builder.view;
    }

    public int getX() {
        return params.x;
    }

    public int getY() {
        return params.y;
    }

    private void dismiss() {
        // The callbacks go first so that no lifecycle event can re-show the view while it is being
        // removed; a remove failure is only logged, and the window still counts as removed.
        application.unregisterActivityLifecycleCallbacks(callbacks);
        if (animator != null) {
            animator.cancel();
        }
        setShowing(false);
        if (added) {
            try {
                windowManager.removeView(builder.view);
            } catch (Exception e) {
                FloatWindowLog.log("remove view failed: " + e);
            }
            added = false;
        }
    }

    private void updateVisibility(Activity front) {
        // The filter test flips with showOnFiltered. With false, a front activity in the set gives
        // true != false, so it is filtered; with true, one outside the set gives false != true, so
        // it is filtered. With no front activity nothing is filtered.
        boolean filtered = front != null && builder.filter.contains(front.getClass()) != builder.showOnFiltered;
        // Before any start has been seen, as right after build, the app does not count as being in
        // the background.
        boolean inBackground = startedSeen && startedActivities == 0;
        setShowing(!hiddenByUser && !filtered && (builder.desktopShow || !inBackground));
    }

    /**
     * Becomes true on the first counted start and never goes back to false.
     */
    private boolean startedSeen;

    private void setShowing(boolean show) {
        if (show == showing) {
            return;
        }
        // Adds the view lazily on the first show; if addView throws, the error is logged and
        // showing stays false, so a later call tries again.
        if (show && !added) {
            try {
                windowManager.addView(builder.view, params);
                added = true;
            } catch (Exception e) {
                FloatWindowLog.log("add view failed: " + e);
                return;
            }
        }
        // Once the view is added, show and hide only flip it between VISIBLE and GONE, and the
        // window stays in place.
        if (added) {
            builder.view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        showing = show;
    }

    private void moveTo(int x, int y) {
        params.x = x;
        params.y = y;
        // Position changes reach the screen only once the view is added; before that they wait in
        // params for addView.
        if (added) {
            windowManager.updateViewLayout(builder.view, params);
        }
    }

    /**
     * Picks the edge by the view's centre. With a 1080 px screen and a 200 px view, x 300 puts the
     * centre at 400, left of 540, so the target is slideLeftMargin; x 500 puts it at 600, so the
     * target is 1080 - 200 - slideRightMargin.
     */
    private void settle() {
        if (builder.moveType != MOVE_SLIDE) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth();
        // Falls back to the builder's width until the view has been laid out.
        int viewWidth = builder.view.getWidth() > 0 ? builder.view.getWidth() : builder.width;
        int left = builder.slideLeftMargin;
        int right = screenWidth - viewWidth - builder.slideRightMargin;
        int target = params.x + viewWidth / 2 < screenWidth / 2 ? left : right;
        animator = ValueAnimator.ofInt(params.x, target);
        animator.setDuration(builder.duration);
        if (builder.interpolator != null) {
            animator.setInterpolator(builder.interpolator);
        }
        // Each frame moves only x; y stays where the drag left it.
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue(), params.y));
        animator.start();
    }

    /**
     * Moves the window by the finger's raw screen distance from the touch-down point, added to the
     * window position saved at that point.
     */
    private final class DragListener implements View.OnTouchListener {
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean moved;
        /**
         * A travel of no more than this many pixels counts as a tap, so small jitter does not
         * start a drag.
         */
        private final int slop = ViewConfiguration.get(builder.context).getScaledTouchSlop();

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    moved = false;
                    // A new touch stops any edge animation so that it does not fight the finger.
                    if (animator != null) {
                        animator.cancel();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Once past the slop, the drag keeps following even if the finger comes back
                    // within it.
                    if (moved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        moved = true;
                        moveTo(startX + (int) dx, startY + (int) dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only a real drag settles; a tap leaves the window where it is.
                    if (moved) {
                        settle();
                    }
                    break;
                default:
                    break;
            }
            // a drag is not a click; a view that is not clickable keeps the down to get the moves
            return moved || (event.getActionMasked() == MotionEvent.ACTION_DOWN && !v.isClickable());
        }
    }

    /**
     * Counts the started activities and tracks the resumed one, re-checking visibility on each
     * resume and when the last counted activity stops.
     */
    private final class Lifecycle implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            countedActivities.add(activity);
            startedActivities++;
            startedSeen = true;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Keeps the front activity so that a later show() can apply the filter to it.
            resumed = activity;
            updateVisibility(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (!countedActivities.remove(activity)) {
                return;
            }
            // The floor at zero keeps the count from going negative.
            startedActivities = Math.max(0, startedActivities - 1);
            if (startedActivities == 0) {
                // With no front activity, only the background rule and the user hide decide here.
                updateVisibility(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Clearing on pause means a show() between two activities sees no front activity, so
            // the filter does not apply to it.
            if (resumed == activity) {
                resumed = null;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Collects the settings; nothing reaches the screen until build.
     */
    public static final class Builder {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        /**
         * Slide by default, so a window is draggable and settles at an edge unless setMoveType
         * says otherwise; both margins default to 0.
         */
        private int moveType = MOVE_SLIDE;
        private int slideLeftMargin;
        private int slideRightMargin;
        /**
         * Length of the edge animation, in milliseconds.
         */
        private long duration = 300;
        private TimeInterpolator interpolator;
        private boolean desktopShow;
        private boolean showOnFiltered;
        private final Set<Class<?>> filter = new HashSet<>();

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        /** x as a share of the screen's width (type 0) or height (type 1). */
        public Builder setX(int screenType, float ratio) {
            // The share is truncated: ratio 0.25 of a 1080 px width gives 270.
            this.x = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public Builder setY(int screenType, float ratio) {
            this.y = (int) (screenSize(screenType) * ratio);
            return this;
        }

        private static int screenSize(int screenType) {
            return screenType == SCREEN_WIDTH ? ScreenUtils.getScreenWidth() : ScreenUtils.getScreenHeight();
        }

        public Builder setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        /** Whether the window stays up while the app is in the background. */
        public Builder setDesktopShow(boolean show) {
            this.desktopShow = show;
            return this;
        }

        /**
         * show false: hidden while one of these activities is in front; show true: shown only
         * on them.
         */
        public Builder setFilter(boolean show, Class<?>... activities) {
            this.showOnFiltered = show;
            // Classes add up over repeated calls, while each call overwrites showOnFiltered for
            // all of them.
            filter.addAll(Arrays.asList(activities));
            return this;
        }

        public FloatWindow build() {
            if (view == null) {
                throw new IllegalArgumentException("FloatWindow needs a view");
            }
            // Any earlier window is dismissed first, so two overlays and two sets of callbacks
            // never exist together.
            destroy();
            instance = new FloatWindow(this);
            // A fresh window has seen no activity yet, so this shows it at once; the filter
            // applies from the next resume.
            instance.show();
            return instance;
        }
    }
}
