/*
 * Runs EditProfileFragment's camera and gallery pickers only when their runtime permissions are
 * held. Each check method calls the picker at once, or requests the permission set under its own
 * code: 4 for capture, 5 for gallery. onRequestPermissionsResult, forwarded from the fragment,
 * maps those codes back. If every permission was granted, it calls the picker. Otherwise it calls
 * the never-ask-again handler when no rationale should be shown, and the denial handler when one
 * should. Other request codes are ignored.
 */
package com.braletor.joy.controller.edit_profile.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class EditProfileFragmentPermissions {

  private static final String[] CAMERA_PERMISSIONS = new String[] {
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE};
  /**
   * Kept apart from the activity request codes 1–3 that the fragment uses for its picker and
   * verification results.
   */
  private static final int REQUEST_CAPTURE_AVATAR = 4;

  static void captureAvatarWithPermissionCheck(EditProfileFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), CAMERA_PERMISSIONS)) {
      target.captureAvatar();
    } else {
      target.requestPermissions(CAMERA_PERMISSIONS, REQUEST_CAPTURE_AVATAR);
    }
  }

  private static final String[] STORAGE_PERMISSIONS = new String[] {
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE};
  private static final int REQUEST_PICK_IMAGE = 5;

  static void pickImageWithPermissionCheck(EditProfileFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), STORAGE_PERMISSIONS)) {
      target.pickImageFromGallery();
    } else {
      target.requestPermissions(STORAGE_PERMISSIONS, REQUEST_PICK_IMAGE);
    }
  }

  static void onRequestPermissionsResult(EditProfileFragment target, int requestCode,
                                         int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CAPTURE_AVATAR:
        // Any single denied entry in grantResults fails the check, so the picker runs only when
        // all three permissions were granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.captureAvatar();
        } else {
          // Rationale is not wanted after the user chose never to be asked again, so that branch
          // takes the never-ask-again handler.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
            target.onCameraPermissionNeverAskAgain();
          } else {
            target.onCameraPermissionDenied();
          }
        }
        break;
      case REQUEST_PICK_IMAGE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.pickImageFromGallery();
        } else {
          // Same split as the capture case, using the two storage permissions.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
            target.onStoragePermissionNeverAskAgain();
          } else {
            target.onStoragePermissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }
}
