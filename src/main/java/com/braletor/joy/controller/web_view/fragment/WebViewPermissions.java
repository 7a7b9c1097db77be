/*
 * Gates four fragment actions behind Android runtime permissions: the camera and storage file
 * choosers, a contacts action and a phone-state callback. Each entry method runs its action at
 * once when every listed permission is already held. Otherwise it parks a GrantableRequest in a
 * static field and asks the fragment to request the permissions under a distinct code. The
 * fragment must route its permission result into onPermissionResult, which uses that code to pick
 * the pending request, grant it or report a denial, and then clear it. Phone state keeps no
 * pending request and calls onPhoneStateGranted directly on success.
 */
package com.braletor.joy.controller.web_view.fragment;

import android.webkit.WebChromeClient;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class WebViewPermissions {
  // Request codes handed to requestPermissions and matched in onPermissionResult.
  private static final int REQUEST_CONTACTS_PERMISSIONS = 19;

  private static final int REQUEST_PHONE_STATE_PERMISSIONS = 20;

  private static final int REQUEST_SHOW_STORAGE_FILE_CHOOSER = 21;

  private static final int REQUEST_SHOW_CAMERA_FILE_CHOOSER = 22;

  /**
   * Each array lists every permission one action needs, and hasSelfPermissions checks all of them,
   * so the camera chooser needs storage access as well as the camera.
   */
  private static final String[] contactsPermissions = new String[]{"android.permission.READ_CONTACTS"};

  private static final String[] phoneStatePermissions = new String[]{"android.permission.READ_PHONE_STATE"};

  private static final String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final String[] cameraStoragePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  /**
   * There is one pending slot per kind, shared by every fragment instance. A second request of the
   * same kind before its result arrives replaces the first, and only the newer one is granted.
   */
  private static GrantableRequest pendingContactsRequest;

  private static GrantableRequest pendingStorageRequest;

  private static GrantableRequest pendingCameraRequest;

  /**
   * The chooser params are captured in the pending request, so the chooser opens with the same
   * params once the permission result comes back.
   */
  static void showCameraFileChooser(WebViewFragment target,
      WebChromeClient.FileChooserParams fileChooserParams) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), cameraStoragePermissions)) {
      target.openCameraChooser(fileChooserParams);
    } else {
      pendingCameraRequest = new CameraPermissionRequest(target, fileChooserParams);
      target.requestPermissions(cameraStoragePermissions, REQUEST_SHOW_CAMERA_FILE_CHOOSER);
    }
  }

  static void showStorageFileChooser(WebViewFragment target,
      WebChromeClient.FileChooserParams fileChooserParams) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), storagePermissions)) {
      target.openStorageChooser(fileChooserParams);
    } else {
      pendingStorageRequest = new StoragePermissionRequest(target, fileChooserParams);
      target.requestPermissions(storagePermissions, REQUEST_SHOW_STORAGE_FILE_CHOOSER);
    }
  }

  /**
   * When a rationale should be shown, the pending request goes to the fragment instead of the
   * system dialog. Its proceed() issues the real request and cancel() reports a denial, and
   * nothing further happens until the fragment calls one of them.
   */
  static void requestContacts(WebViewFragment target, String channel, String[] ignoredKeys) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), contactsPermissions)) {
      target.performContactsAction(channel, ignoredKeys);
    } else {
      pendingContactsRequest = new ContactsPermissionRequest(target, channel, ignoredKeys);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, contactsPermissions)) {
        target.showContactsRationale(pendingContactsRequest);
      } else {
        target.requestPermissions(contactsPermissions, REQUEST_CONTACTS_PERMISSIONS);
      }
    }
  }

  /**
   * No pending request is stored here: on success onPermissionResult calls onPhoneStateGranted
   * directly, and a denial has no callback at all.
   */
  static void requestPhoneState(WebViewFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), phoneStatePermissions)) {
      target.onPhoneStateGranted();
    } else {
      target.requestPermissions(phoneStatePermissions, REQUEST_PHONE_STATE_PERMISSIONS);
    }
  }

  /**
   * Expects the request code and grant results from the fragment's permission callback. Codes not
   * listed here fall to the default and are ignored, which leaves every pending request untouched.
   */
  static void onPermissionResult(WebViewFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOW_CAMERA_FILE_CHOOSER:
        // On success the stored request performs the original action with its saved arguments. The
        // null check covers a result that arrives when no request is stored.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (pendingCameraRequest != null) {
            pendingCameraRequest.grant();
          }
        } else {
          // After a denial, a false rationale answer means the user chose not to be asked again,
          // so the never-ask-again callback runs; true means an ordinary denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraStoragePermissions)) {
            target.onCameraPermissionNeverAskAgain();
          } else {
            target.onCameraPermissionDenied();
          }
        }
        // Cleared whether the request was granted or denied, so a later result cannot run this
        // request again.
        pendingCameraRequest = null;
        break;
      case REQUEST_SHOW_STORAGE_FILE_CHOOSER:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (pendingStorageRequest != null) {
            pendingStorageRequest.grant();
          }
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
            target.onStoragePermissionNeverAskAgain();
          } else {
            target.onStoragePermissionDenied();
          }
        }
        pendingStorageRequest = null;
        break;
      case REQUEST_CONTACTS_PERMISSIONS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (pendingContactsRequest != null) {
            pendingContactsRequest.grant();
          }
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, contactsPermissions)) {
            target.onContactsNeverAskAgain();
          } else {
            target.onContactsPermissionDenied();
          }
        }
        pendingContactsRequest = null;
        break;
      case REQUEST_PHONE_STATE_PERMISSIONS:
        // A denied phone-state request ends here silently.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onPhoneStateGranted();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the arguments of requestContacts so the contacts action can run after the permission
   * dialog. The fragment is held weakly, so the static pending field does not keep it reachable,
   * and every method does nothing once the fragment has been collected.
   */
  private static final class ContactsPermissionRequest implements GrantableRequest {
    private final WeakReference<WebViewFragment> weakFragment;
    private final String query;
    private final String[] values;

    private ContactsPermissionRequest(WebViewFragment fragment, String query, String[] values) {
      this.weakFragment = new WeakReference(fragment);
      this.query = query;
      this.values = values;
    }

    @Override
    public void proceed() {
      WebViewFragment fragment = this.weakFragment.get();
      if (fragment == null) return;
      fragment.requestPermissions(contactsPermissions, REQUEST_CONTACTS_PERMISSIONS);
    }

    @Override
    public void cancel() {
      WebViewFragment fragment = this.weakFragment.get();
      if (fragment == null) return;
      fragment.onContactsPermissionDenied();
    }

    @Override
    public void grant() {
      WebViewFragment fragment = this.weakFragment.get();
      if (fragment == null) return;
      fragment.performContactsAction(this.query, this.values);
    }
  }

  /**
   * Storage counterpart: proceed re-requests the storage permissions, cancel reports a storage
   * denial, and grant opens the chooser with the saved params.
   */
  private static final class StoragePermissionRequest implements GrantableRequest {
    private final WeakReference<WebViewFragment> weakFragment;
    private final WebChromeClient.FileChooserParams fileChooserParams;

    private StoragePermissionRequest(WebViewFragment fragment,
        WebChromeClient.FileChooserParams fileChooserParams) {
      this.weakFragment = new WeakReference(fragment);
      this.fileChooserParams = fileChooserParams;
    }

    @Override
    public void proceed() {
      WebViewFragment fragment = this.weakFragment.get();
      if (fragment == null) return;
      fragment.requestPermissions(storagePermissions, REQUEST_SHOW_STORAGE_FILE_CHOOSER);
    }

    @Override
    public void cancel() {
      WebViewFragment fragment = this.weakFragment.get();
      if (fragment == null) return;
      fragment.onStoragePermissionDenied();
    }

    @Override
    public void grant() {
      WebViewFragment fragment = this.weakFragment.get();
      if (fragment == null) return;
      fragment.openStorageChooser(this.fileChooserParams);
    }
  }

  /**
   * Camera counterpart: proceed asks for the combined camera and storage set under the camera
   * code, so its result is routed to the camera case.
   */
  private static final class CameraPermissionRequest implements GrantableRequest {
    private final WeakReference<WebViewFragment> weakFragment;
    private final WebChromeClient.FileChooserParams fileChooserParams;

    private CameraPermissionRequest(WebViewFragment fragment,
        WebChromeClient.FileChooserParams fileChooserParams) {
      this.weakFragment = new WeakReference(fragment);
      this.fileChooserParams = fileChooserParams;
    }

    @Override
    public void proceed() {
      WebViewFragment fragment = this.weakFragment.get();
      if (fragment == null) return;
      fragment.requestPermissions(cameraStoragePermissions, REQUEST_SHOW_CAMERA_FILE_CHOOSER);
    }

    @Override
    public void cancel() {
      WebViewFragment fragment = this.weakFragment.get();
      if (fragment == null) return;
      fragment.onCameraPermissionDenied();
    }

    @Override
    public void grant() {
      WebViewFragment fragment = this.weakFragment.get();
      if (fragment == null) return;
      fragment.openCameraChooser(this.fileChooserParams);
    }
  }
}
