/*
 * Drives the location permission flow for QuizReadyFragment with request code 12 for coarse and
 * fine location together. requestLocationPermission either starts the location check at once,
 * shows a rationale first, or asks the system. onPermissionResult must receive the fragment's
 * permission callback for the flow to finish. Its outcome is a start, a permanent refusal or a
 * plain denial.
 */
package com.braletor.joy.controller.quiz.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class QuizReadyPermissionHelper {
  private static final String[] locationPermissions = new String[]{
    "android.permission.ACCESS_COARSE_LOCATION",
    "android.permission.ACCESS_FINE_LOCATION"
  };

  /**
   * With both permissions already held, the check starts at once. When a rationale is due, the
   * fragment shows it and resumes through LocationPermissionRequest; otherwise the system dialog
   * opens directly.
   */
  static void requestLocationPermission(QuizReadyFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), locationPermissions)) {
      target.startLocationCheck();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, locationPermissions)) {
      target.showLocationRationale(new LocationPermissionRequest(target));
    } else {
      target.requestPermissions(locationPermissions, 12);
    }
  }

  /**
   * Results under any other request code are ignored. A denial while no rationale is due means the
   * user chose not to be asked again, so the fragment gets onLocationNeverAskAgain rather than
   * onLocationPermissionDenied.
   */
  static void onPermissionResult(QuizReadyFragment target, int requestCode, int[] grantResults) {
    if (requestCode == 12) {
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startLocationCheck();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, locationPermissions)) {
        target.onLocationNeverAskAgain();
      } else {
        target.onLocationPermissionDenied();
      }
    }
  }

  /**
   * Passed to the rationale UI: proceed asks the system again with the same code 12, and cancel
   * reports a denial.
   */
  @SuppressWarnings("unchecked")
  private static final class LocationPermissionRequest implements PermissionRequest {
    /**
     * The weak reference stops a pending rationale from keeping the fragment alive; after
     * collection both proceed and cancel do nothing.
     */
    private final WeakReference<QuizReadyFragment> fragmentRef;

    private LocationPermissionRequest(QuizReadyFragment target) {
      this.fragmentRef = new WeakReference(target);
    }

    @Override
    public void proceed() {
      QuizReadyFragment target = (QuizReadyFragment)this.fragmentRef.get();
      if (target == null) {
        return;
      } else {
        target.requestPermissions(locationPermissions, 12);
      }
    }

    @Override
    public void cancel() {
      QuizReadyFragment target = (QuizReadyFragment)this.fragmentRef.get();
      if (target == null) {
        return;
      } else {
        target.onLocationPermissionDenied();
      }
    }
  }
}
