/*
 * Helpers for checking and requesting Android permissions: runtime permission checks, an
 * overlay-drawing check chosen by API level, and launches of system settings screens. The dialog
 * methods show material dialogs whose positive buttons reach those screens through openAppSettings
 * or requestOverlayPermission. Screens started from an Activity use startActivityForResult with
 * the codes declared below, so onActivityResult can tell which screen returned.
 */
package com.braletor.joy.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.afollestad.materialdialogs.DialogAction;
import com.braletor.joy.R;
import com.evlaza.common.utils.rx.NoArgCallback;
import com.evlaza.common.widget.LifecycleMaterialDialog;

import java.lang.reflect.Method;

import timber.log.Timber;

public final class PermissionUtils {

  /**
   * Request codes: this one is for the app-details or general settings screen, the next one for
   * the overlay-permission screen.
   */
  private static final int ACTION_APPLICATION_DETAILS_RESULT = 888;
  private static final int FLOAT_WINDOW_PERMISSION_RESULT = 889;

  /**
   * Tries the app's own details screen first. If starting it throws, for example because no
   * activity handles the intent, it opens general settings instead. A non-Activity context gets
   * FLAG_ACTIVITY_NEW_TASK, which starting an activity outside an Activity requires.
   */
  public static void openAppSettings(Context context) {
    try {
      if (context instanceof Activity) {
        ((Activity) context).startActivityForResult(
            buildAppDetailsIntent(context.getPackageName()), ACTION_APPLICATION_DETAILS_RESULT);
      } else {
        context.startActivity(buildAppDetailsIntent(context.getPackageName()));
      }
    } catch (Exception e) {
      // Fall back to the general settings screen
      Intent intent = new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (context instanceof Activity) {
        ((Activity) context).startActivityForResult(new Intent(Settings.ACTION_SETTINGS),
            ACTION_APPLICATION_DETAILS_RESULT);
      } else {
        context.startActivity(intent);
      }
    }
  }

  private static Intent buildAppDetailsIntent(String packageName) {
    Uri uri = Uri.parse("package:" + packageName);
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }

  /**
   * Settings.canDrawOverlays exists from API 23; older versions use the app-ops check instead.
   */
  public static boolean canDrawOverlays(Context context) {
    return Build.VERSION.SDK_INT >= 23 ? Settings.canDrawOverlays(context)
        : checkOverlayViaAppOps(context);
  }

  /**
   * On API 26 and later the settings flag alone is not enough. A test overlay window must also be
   * addable, and both checks must pass.
   */
  public static boolean canDrawOverlaysCompat(Context context) {
    if (Build.VERSION.SDK_INT >= 26) {
      return Settings.canDrawOverlays(context) && checkOverlayByWindow(context);
    }
    if (Build.VERSION.SDK_INT >= 23) {
      return Settings.canDrawOverlays(context);
    }
    return checkOverlayViaAppOps(context);
  }

  private static boolean checkOverlayViaAppOps(Context context) {
    try {
      AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
      Class clazz = AppOpsManager.class;
      // checkOp is not in the public API, so it is found by reflection. Any failure in lookup or
      // invocation ends in false.
      Method method = clazz.getMethod("checkOp", int.class, int.class, String.class);
      // 24 is the app op for drawing over other apps
      int result = (int) method.invoke(manager, 24, Binder.getCallingUid(),
          context.getApplicationContext().getPackageName());
      return result == AppOpsManager.MODE_ALLOWED;
    } catch (Exception e) {
    }
    return false;
  }

  private static boolean checkOverlayByWindow(Context context) {
    try {
      WindowManager windowManager =
          (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      if (windowManager == null) return false;

      // Adding a real overlay view is the reliable check on Android O
      View toastView = new View(context);
      // A zero-sized, transparent window that takes neither focus nor touches, so adding it
      // briefly shows nothing. TYPE_APPLICATION_OVERLAY exists only from O, which is why the
      // window type depends on the API level.
      WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0,
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
              : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
          WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
          PixelFormat.TRANSPARENT);
      toastView.setLayoutParams(params);
      // addView throws when overlay permission is missing, and the catch turns that into a logged
      // false. The view is removed right after, so no window stays behind.
      windowManager.addView(toastView, params);
      windowManager.removeView(toastView);
      return true;
    } catch (Exception e) {
      Timber.e(e, "hasPermissionForO");
    }
    return false;
  }

  /**
   * check if the application permission is authorized
   *
   * @param context           context
   * @param manifestPermissions permission
   * @return allow or not allow
   */
  public static boolean hasPermissions(Context context, String... manifestPermissions) {
    // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only when every
    // permission is granted. For example, two granted and one denied give -1, so the method
    // returns false. An empty argument list gives 0 and returns true.
    int result = 0;
    for (String p : manifestPermissions) {
      result = result + ContextCompat.checkSelfPermission(context, p);
    }
    return result == PackageManager.PERMISSION_GRANTED;
  }

  public static void showPermissionDialog(Context context, @StringRes int messageRes) {
    showPermissionDialog(context, messageRes, null);
  }

  /**
   * The dismiss listener may be null. The message is permission_open_permission filled with the
   * text of messageRes. The click lambda always goes to openAppSettings(context).
   */
  public static void showPermissionDialog(Context context, @StringRes int messageRes,
                                           DialogInterface.OnDismissListener listener) {
    // The positive button opens app settings and the negative button just closes the dialog. The
    // listener, which may be null, runs on dismiss.
    new LifecycleMaterialDialog.Builder(context).setContent(context.getString(R.string.permission_open_permission, context.getString(messageRes)))
        .setNegativeText(R.string.text_cancel).setPositiveText(R.string.permission_setting).setPositiveCallback(
            (dialog, which) -> navigationDialogToSecondActivity(context, dialog, which)).setOnDismissListener(listener)
        .buildAndShow();
  }

  private static void navigationDialogToSecondActivity(Context context,
                                                        com.afollestad.materialdialogs.MaterialDialog dialog,
                                                        DialogAction which) {
    openAppSettings(context);
  }

  /**
   * The dialog cannot be cancelled and is not auto-dismissed, so pressing a button leaves it open.
   * The negative button runs okCallback. The positive button opens the overlay permission screen
   * on API 23 and later and does nothing below that.
   */
  public static void showBackpackPermissionDialog(final Activity activity,
                                                   final NoArgCallback okCallback) {
    new LifecycleMaterialDialog.Builder(activity).setTitle(R.string.persimmon_backpack)
        .setContent(R.string.persimmon_backpack_obtain)
        .setPositiveText(R.string.permission_open_microphone_okay)
        .setNegativeText(R.string.permission_open_microphone_must_not)
        .setNegativeCallback((dialog, which) -> invokeCallback(okCallback, dialog, which))
        .setPositiveCallback(
            (dialog, which) -> requestOverlayIfAboveM(activity, dialog, which))
        .setAutoDismiss(false)
        .setCancelable(false)
        .buildAndShow();
  }

  private static void invokeCallback(NoArgCallback okCallback,
                                      com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction which) {
    if (okCallback != null) {
      okCallback.call();
    }
  }

  private static void requestOverlayIfAboveM(Activity activity, com.afollestad.materialdialogs.MaterialDialog dialog,
                                              DialogAction which) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      requestOverlayPermission(activity);
    }
  }

  /**
   * Opens the overlay settings for this package. The result returns to the activity with request
   * code 889.
   */
  @RequiresApi(Build.VERSION_CODES.M) public static void requestOverlayPermission(Activity activity) {
    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    intent.setData(Uri.parse("package:" + activity.getPackageName()));
    activity.startActivityForResult(intent, FLOAT_WINDOW_PERMISSION_RESULT);
  }
}
