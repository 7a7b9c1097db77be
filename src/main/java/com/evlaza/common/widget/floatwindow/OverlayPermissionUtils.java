/*
 * Answers whether the app may draw overlay windows, choosing the check by platform level.
 * hasOverlayPermission asks Settings.canDrawOverlays on M and later; below M it reads the app-op
 * mode through reflection. hasOverlayPermissionCompat adds a third route for O and later: it adds
 * and then removes a zero-size view with an overlay window type, and treats any exception as no
 * permission. All methods are static and keep no state.
 */
package com.evlaza.common.widget.floatwindow;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 悬浮窗权限获取
 */

public class OverlayPermissionUtils {
    /**
     * @return true if has the permission
     */
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }else{
            return hasOpsPermission(context);
        }
    }

    public static boolean hasOverlayPermissionCompat(Context context) {
        // The add-a-view probe replaces canDrawOverlays on O and later, so the M branch below is
        // reached only on API levels 23 to 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return hasOverlayPermissionForO(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }else{
            return hasOpsPermission(context);
        }
    }

    /**
     * 以下是6.0以下系统的悬浮窗
     */
    static boolean hasOpsPermission(Context context) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // If either the reflective lookup or the invoke fails for any reason, the catch below
            // returns false instead of propagating the error.
            Method dispatchMethod = AppOpsManager.class.getMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            int mode = (Integer) dispatchMethod.invoke(
                    appOpsManager,
                    24, // AppOpsManager.OP_SYSTEM_ALERT_WINDOW,
                    Binder.getCallingUid(),
                    context.getApplicationContext().getPackageName());
            // Only MODE_ALLOWED counts; MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all give
            // false.
            return (AppOpsManager.MODE_ALLOWED == mode);
        }catch(Exception e){
            return false;
        }
    }

    /**
     * 尝试添加一个悬浮窗口来检测是否有悬浮窗权限
     */

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static boolean hasOverlayPermissionForO(Context context){

        try {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (manager == null){
                return false;
            }
            View view = new View(context);
            // Zero width and height, together with the not-focusable and not-touchable flags, keep
            // the probe view invisible and unable to take input while it is attached.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(0,0,
                    (Build.VERSION.SDK_INT >= 26)?WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY:WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,PixelFormat.TRANSPARENT);
            view.setLayoutParams(params);
            // addView throws when overlay rights are missing, and this probe relies on that
            // exception as its signal; the immediate removeView keeps the view from staying on
            // screen.
            manager.addView(view,params);
            manager.removeView(view);
            return  true;
        }catch (Exception e){
            FloatWindowLog.log("hasPermissionForO e:"+e.toString());
            return false;
        }
    }


}
