/*
 * Sets the status bar colour and icon tint for an activity. Every named variant that takes a
 * colour and a view funnels into the three-argument setStatusBarColor. That method colours the bar
 * through the two-argument form, lays the content out under the bar and pads the top view. The
 * Context-taking forms first walk wrapper contexts to find the activity, and do nothing if there
 * is none. Icon tint goes through setLightIcons, which edits one bit of the decor view's system UI
 * flags.
 */
package com.evlaza.common.utils.platform;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evlaza.common.R;
import com.evlaza.common.utils.ui.ScreenUtils;

/**
 * Status bar colour and the layout under it. The three-argument forms colour the bar (0 means
 * transparent), let the content run under it and pad the given top view by the bar's height
 * (once per view), so the view's own content stays below the bar.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared and the bar-background flag set, or the window does
        // not draw the colour passed to setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color, @Nullable View topView) {
        setStatusBarColor(activity, color == 0 ? Color.TRANSPARENT : color);
        View decor = activity.getWindow().getDecorView();
        // The new flags are OR-ed into the current ones, so earlier bits such as the light-icon
        // bit are kept. LAYOUT_FULLSCREEN draws content under the bar, and LAYOUT_STABLE keeps the
        // insets steady as system bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The tag marks a view that is already padded, so calling any variant again on it does not
        // add the bar height twice. For example, a top padding of 8 with a bar height of 24
        // becomes 32 once and stays 32.
        if (topView != null && topView.getTag(R.id.status_bar_padded) == null) {
            topView.setTag(R.id.status_bar_padded, Boolean.TRUE);
            topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + ScreenUtils.getStatusBarHeight(),
                    topView.getPaddingRight(), topView.getPaddingBottom());
        }
    }

    /**
     * Each of these variants only forwards its arguments to setStatusBarColor, so all of them
     * behave identically.
     */
    public static void adjustForStatusBar(Activity activity, @ColorInt int color, @Nullable View topView) {
        setStatusBarColor(activity, color, topView);
    }

    public static void adjustStatusBar(Activity activity, @ColorInt int color, @Nullable View topView) {
        setStatusBarColor(activity, color, topView);
    }

    public static void applyStatusBarPadding(Activity activity, @ColorInt int color, @Nullable View topView) {
        setStatusBarColor(activity, color, topView);
    }

    public static void applyTopInset(Activity activity, @ColorInt int color, @Nullable View topView) {
        setStatusBarColor(activity, color, topView);
    }

    public static void fitStatusBar(Activity activity, @ColorInt int color, @Nullable View topView) {
        setStatusBarColor(activity, color, topView);
    }

    public static void setStatusBarStyle(Activity activity, @ColorInt int color, @Nullable View topView) {
        setStatusBarColor(activity, color, topView);
    }

    public static void setTranslucent(Activity activity, @ColorInt int color, @Nullable View topView) {
        setStatusBarColor(activity, color, topView);
    }

    public static void setTranslucentForImageView(Activity activity, @ColorInt int color, @Nullable View topView) {
        setStatusBarColor(activity, color, topView);
    }

    public static void setTranslucentStatusBar(Activity activity, @ColorInt int color, @Nullable View topView) {
        setStatusBarColor(activity, color, topView);
    }

    /**
     * Transparent bar over the content, light content (white icons).
     */
    public static void apply(Context context) {
        // When the context does not lead to an activity, such as an application context, nothing
        // changes.
        Activity activity = findActivity(context);
        if (activity != null) {
            setStatusBarColor(activity, Color.TRANSPARENT, null);
            setLightIcons(activity, false);
        }
    }

    public static void setStatusBarTransparent(Context context) {
        apply(context);
    }

    /**
     * Transparent bar over the content, with dark icons for a light background.
     */
    public static void setStatusBarLight(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) {
            setStatusBarColor(activity, Color.TRANSPARENT, null);
            setLightIcons(activity, true);
        }
    }

    /**
     * Dark status bar icons, for a light bar.
     */
    public static void setLightMode(Activity activity) {
        // Unlike setStatusBarLight, this changes only the icon tint, not the bar colour or the
        // layout.
        setLightIcons(activity, true);
    }

    private static void setLightIcons(Activity activity, boolean darkIcons) {
        // The light-status-bar flag exists only from API 23 (Android 6.0), so on older versions
        // the icon colour is left as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing only this bit leaves the other system UI flags, including the layout flags,
            // untouched.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    @Nullable
    private static Activity findActivity(Context context) {
        // Activity is itself a ContextWrapper, so it is found inside the loop. A context that is
        // not a wrapper, or a chain of base contexts with no activity, yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
