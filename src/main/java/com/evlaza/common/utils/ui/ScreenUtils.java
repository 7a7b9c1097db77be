/*
 * Converts between dp, sp and pixels and reads screen size and status bar height from the display
 * metrics. Methods without a Context argument use the application context stored by init, so init
 * has to run before them or they throw NullPointerException; the overloads that take a Context
 * work without it.
 */
package com.evlaza.common.utils.ui;

import android.content.Context;
import android.util.TypedValue;

/**
 * Android屏幕相关工具类
 */

public final class ScreenUtils {
    /**
     * Keeps the application context rather than the one passed in, so this static field does not
     * hold an activity alive.
     */
    protected static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * dp转换px
     */
    public static int dpToPx(int dpValue) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3dp at
        // density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dpValue * scale + 0.5);
    }

    public static int dpToPx(Context appContext, int dpValue) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    public static float dpToPxF(Context appContext, int dpValue) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // No rounding offset is added, so the float result is exactly dp times density:
        // 10dp at density 2 gives 20.
        return dpValue * scale;
    }

    /**
     * dp转换px
     */
    public static int dpToPx(final float dpValue) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // Float input allows fractional dp: 0.5dp at density 3 is 1.5, plus 0.5 gives 2.
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * px转换dp
     */
    public static int pxToDp(final int pxValue) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // Reverses dpToPx with the same rounding: 5px at density 2 is 2.5, plus 0.5 gives 3.
        return (int) (pxValue / scale + 0.5);
    }

    public static float spToPx(Context appContext, int spValue) {
        // The platform conversion applies the user's font scale as well as density and returns an
        // unrounded float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, appContext.getResources().getDisplayMetrics());
    }

    /**
     * 屏幕宽度（像素px）
     */
    public static int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素px）
     */
    public static int getScreenHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获得状态栏的高度
     *
     * @return 状态栏高度（像素px）
     */
    public static int getStatusBarHeight() {
        // A fallback of 25dp in pixels, kept if the platform defines no status_bar_height
        // dimension.
        int statusHeight = dpToPx(25); //默认25
        //获取status_bar_height资源的ID
        int resourcesId = appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, so only a positive id is read.
        if (resourcesId > 0) {
            //根据资源ID获取响应的尺寸值
            statusHeight = appContext.getResources().getDimensionPixelSize(resourcesId);
        }
        return statusHeight;
    }
}
