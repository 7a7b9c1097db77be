/*
 * Runs the location permission flow for a cash contest entry. checkAndRequest calls
 * joinMatchWithLocation at once when both permissions are held; otherwise it stores a pending
 * request and shows the rationale or asks the system with code 11. handleRequestResult, fed from
 * the fragment's onRequestPermissionsResult, grants the pending request on success or shows the
 * never-ask or denied dialog, then clears the request. The pending request is static, so one flow
 * is tracked at a time across all fragment instances.
 */
package com.braletor.joy.controller.multiplayer_contest.fragment;

import android.Manifest;

import com.evlaza.model.multi_fight.types.MultiFightConfig;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

// Location permission flow for MultiplayerContestFragment#joinMatchWithLocation.
final class MultiplayerContestPermissionHelper {
    private static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Set in checkAndRequest and cleared after each code-11 result; it carries the config to join
     * with once permission is granted.
     */
    private static GrantableRequest pendingRequest;

    static void checkAndRequest(MultiplayerContestFragment target, MultiFightConfig config) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), locationPermissions)) {
            target.joinMatchWithLocation(config);
        } else {
            pendingRequest = new PermissionRequestImpl(target, config);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, locationPermissions)) {
                target.showRationale(pendingRequest);
            } else {
                target.requestPermissions(locationPermissions, 11);
            }
        }
    }

    static void handleRequestResult(MultiplayerContestFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 11:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, locationPermissions)) {
                    target.onPermissionNeverAskAgain();
                } else {
                    target.onPermissionDenied();
                }
                pendingRequest = null;
        }
    }

    /**
     * Holds the fragment weakly so a pending request does not keep it alive; each action does
     * nothing once the fragment has been collected.
     */
    private static final class PermissionRequestImpl implements GrantableRequest {
        private final WeakReference<MultiplayerContestFragment> weakTarget;
        private final MultiFightConfig config;

        private PermissionRequestImpl(MultiplayerContestFragment target, MultiFightConfig config) {
            this.weakTarget = new WeakReference<>(target);
            this.config = config;
        }

        @Override
        public void proceed() {
            final MultiplayerContestFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(locationPermissions, 11);
        }

        @Override
        public void cancel() {
            final MultiplayerContestFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onPermissionDenied();
        }

        @Override
        public void grant() {
            final MultiplayerContestFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.joinMatchWithLocation(config);
        }
    }
}
