/*
 * Runs the calendar read/write permission flow for a LoginRewardDialogFragment.
 * onPermissionGrantedWithPermissionCheck calls onPermissionGranted at once when both permissions
 * are held; otherwise it shows the rationale or requests them under REQUEST_CALENDAR. The
 * fragment's permission results must be routed to onRequestPermissionsResult, which maps them to
 * granted, denied or never-ask-again.
 */
package com.braletor.joy.controller.main.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LoginRewardDialogFragmentPermissionsDispatcher {
  private static final String[] calendarPermissions = new String[] {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};

  /**
   * The only request code onRequestPermissionsResult acts on; results with any other code are
   * ignored.
   */
  private static final int REQUEST_CALENDAR = 10;

  static void onPermissionGrantedWithPermissionCheck(LoginRewardDialogFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), calendarPermissions)) {
      target.onPermissionGranted();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, calendarPermissions)) {
        target.showRationale(new LoginRewardPermissionCallback(target));
      } else {
        target.requestPermissions(calendarPermissions, REQUEST_CALENDAR);
      }
    }
  }

  static void onRequestPermissionsResult(LoginRewardDialogFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALENDAR:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onPermissionGranted();
      } else {
        // After a refusal, a missing rationale flag means the user chose not to be asked again; if
        // the flag is present, it counts as a plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, calendarPermissions)) {
          target.onPermissionNeverAskAgain();
        } else {
          target.onPermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class LoginRewardPermissionCallback implements PermissionRequest {
    /**
     * Held weakly so a pending rationale callback does not keep the fragment alive; once the
     * fragment is collected, proceed and cancel do nothing.
     */
    private final WeakReference<LoginRewardDialogFragment> weakTarget;

    private LoginRewardPermissionCallback(LoginRewardDialogFragment target) {
      this.weakTarget = new WeakReference<LoginRewardDialogFragment>(target);
    }

    @Override
    public void proceed() {
      LoginRewardDialogFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(LoginRewardDialogFragmentPermissionsDispatcher.calendarPermissions, REQUEST_CALENDAR);
    }

    @Override
    public void cancel() {
      LoginRewardDialogFragment target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
