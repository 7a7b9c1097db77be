/*
 * Runs the storage permission flow for UpgradeActivity. If both permissions are already held, it
 * calls clearDisposables at once; otherwise it requests them with code 18. The activity forwards
 * permission results back here, and only code 18 is handled. A full grant calls clearDisposables.
 * A refusal goes to onStorageNeverAskAgain or onStorageDenied, depending on whether a rationale
 * may still be shown.
 */
package com.braletor.joy.controller.upgrade;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UpgradePermissionHelper {

    private static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    // Requests permission.
    static void requestStoragePermission(UpgradeActivity target) {
        if (PermissionUtils.hasSelfPermissions((Context) target, storagePermissions)) {
            target.clearDisposables();
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, 18);
        }
    }

    // Handles the permission result.
    static void onStoragePermissionResult(UpgradeActivity target, int requestCode, int[] grantResults) {
        if (requestCode != 18) {
            return;
        }

        // Every entry must be granted; a single denied entry sends control to the else branch.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.clearDisposables();
        } else {
            if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                // Never ask again is selected, or device policy prohibits the app from having that permission.
                target.onStorageNeverAskAgain();
            } else {
                target.onStorageDenied();
            }
        }
    }

}
