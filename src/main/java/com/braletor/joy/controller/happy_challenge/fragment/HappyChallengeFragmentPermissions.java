/*
 * Runs the location permission request for HappyChallengeFragment. checkLocationPermission either
 * starts the challenge at once or stores a pending request and asks the system with request code
 * 6, sometimes after a rationale dialog. handlePermissionResult finishes that request when the
 * fragment forwards the system result. The pending request keeps the challenge config, so a grant
 * resumes the same start.
 */
package com.braletor.joy.controller.happy_challenge.fragment;

import android.Manifest;

import com.evlaza.model.championship.types.HappyChallengeConfig;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("WeakerAccess")
final class HappyChallengeFragmentPermissions {

    /**
     * Coarse and fine location are requested together, matching the annotations on the fragment's
     * methods.
     */
    private static final String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * This field is static and shared by all fragment instances, so only the latest start request
     * is kept. It is cleared after every result for code 6.
     */
    private static GrantableRequest pendingRequest;

    static void checkLocationPermission(final HappyChallengeFragment target, final HappyChallengeConfig challengeConfig) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), locationPermissions)) {
            target.startLocationChallenge(challengeConfig);
        } else {
            pendingRequest = new PendingPermissionRequest(target, challengeConfig);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, locationPermissions)) {
                target.showLocationRationale(pendingRequest);
            } else {
                // Code 6 must match the case in handlePermissionResult and the code used in
                // proceed().
                target.requestPermissions(locationPermissions, 6);
            }
        }
    }

    static void handlePermissionResult(final HappyChallengeFragment target, final int requestCode, final int[] grantResults) {
        switch (requestCode) {
            case 6:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                } else {
                    // After a refusal, if the system no longer offers a rationale, the user chose
                    // never to be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, locationPermissions)) {
                        target.onLocationNeverAskAgain();
                    } else {
                        target.onLocationDenied();
                    }
                }
                pendingRequest = null;
                break;
            default:
                break;
        }
    }

    private static final class PendingPermissionRequest implements GrantableRequest {

        /**
         * Held weakly so the static pendingRequest does not keep a destroyed fragment alive. Each
         * callback does nothing once the fragment is gone.
         */
        private final WeakReference<HappyChallengeFragment> fragmentRef;
        private final HappyChallengeConfig challengeConfig;

        private PendingPermissionRequest(HappyChallengeFragment fragment, HappyChallengeConfig config) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.challengeConfig = config;
        }

        @Override
        public void proceed() {
            HappyChallengeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.requestPermissions(HappyChallengeFragmentPermissions.locationPermissions, 6);
        }

        @Override
        public void cancel() {
            HappyChallengeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.onLocationDenied();
        }

        @Override
        public void grant() {
            HappyChallengeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.startLocationChallenge(challengeConfig);
        }
    }


}
