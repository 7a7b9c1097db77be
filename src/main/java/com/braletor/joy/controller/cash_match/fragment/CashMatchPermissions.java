/*
 * Routes CashMatchFragment's location and audio permission requests and sends the results back to
 * its annotated handlers. A request whose permissions are already held calls the granted handler
 * at once. Otherwise a pending request object is stored and either handed to the rationale dialog
 * or followed by a system prompt. onRequestPermissionsResult then picks granted, denied or
 * never-ask-again by request code and clears the pending request. Location success calls
 * proceedWithLocation, which calls requestAudio, so the two requests run one after the other.
 */
package com.braletor.joy.controller.cash_match.fragment;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.RECORD_AUDIO;

import com.evlaza.model.cash_fights.types.MatchConfig;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CashMatchPermissions {
    private static final String[] AUDIO_PERMISSIONS = {RECORD_AUDIO};
    private static final String[] LOCATION_PERMISSIONS = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};

    /**
     * Location is treated as granted only when both coarse and fine permission are held.
     */
    static void requestLocation(CashMatchFragment target, MatchConfig config) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), LOCATION_PERMISSIONS)) {
            target.proceedWithLocation(config);
        } else {
            // Stored so that the rationale dialog's proceed or cancel, and the later system
            // result, can still reach the fragment and config.
            locationRequest = new LocationPermissionRequest(target, config);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                target.showLocationRationale(locationRequest);
            } else {
                target.requestPermissions(LOCATION_PERMISSIONS, REQUEST_PROCEED_WITH_LOCATION);
            }
        }
    }

    static void requestAudio(CashMatchFragment target, MatchConfig config) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), AUDIO_PERMISSIONS)) {
            target.onAudioPermissionGranted(config);
        } else {
            audioRequest = new AudioPermissionRequest(target, config);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, AUDIO_PERMISSIONS)) {
                target.showAudioRationale(audioRequest);
            } else {
                target.requestPermissions(AUDIO_PERMISSIONS, REQUEST_ON_AUDIO_PERMISSION_GRANTED);
            }
        }
    }

    /**
     * Must be called from the fragment's onRequestPermissionsResult, and only after a request from
     * this class, because the stored request carries the config that grant needs.
     */
    static void onRequestPermissionsResult(CashMatchFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ON_AUDIO_PERMISSION_GRANTED:
                // Grant succeeds only if every result is granted, so one denied location
                // permission counts as a denial of both.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (audioRequest != null) {
                        audioRequest.grant();
                    }
                } else {
                    // After a denial, the system no longer offering a rationale is read as "never
                    // ask again".
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, AUDIO_PERMISSIONS)) {
                        target.onAudioNeverAskAgain();
                    } else {
                        target.onAudioPermissionDenied();
                    }
                }
                // Cleared after every result so a later, unrelated result cannot grant a stale
                // request.
                audioRequest = null;
                break;
            case REQUEST_PROCEED_WITH_LOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (locationRequest != null) {
                        locationRequest.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                        target.onLocationNeverAskAgain();
                    } else {
                        target.onLocationPermissionDenied();
                    }
                }
                locationRequest = null;
            default:
                break;
        }
    }

    /**
     * Static, so there is at most one pending request of each kind; a new request replaces the
     * previous one.
     */
    private static GrantableRequest audioRequest;
    private static GrantableRequest locationRequest;

    /**
     * These codes keep the two kinds of result apart in onRequestPermissionsResult.
     */
    private static final int REQUEST_ON_AUDIO_PERMISSION_GRANTED = 0;
    private static final int REQUEST_PROCEED_WITH_LOCATION = 1;

    /**
     * Carries the fragment and config between the audio request and its result. Proceed shows the
     * system prompt, cancel counts as a denial, and grant resumes entry. Each call does nothing if
     * the fragment is gone.
     */
    private static final class AudioPermissionRequest implements GrantableRequest {
        /**
         * Weak, so a request held in a static field does not keep the fragment alive.
         */
        private final WeakReference<CashMatchFragment> weakTarget;
        private final MatchConfig config;

        private AudioPermissionRequest(CashMatchFragment target, MatchConfig config) {
            this.weakTarget = new WeakReference<>(target);
            this.config = config;
        }

        @Override
        public void proceed() {
            CashMatchFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(AUDIO_PERMISSIONS, REQUEST_ON_AUDIO_PERMISSION_GRANTED);
        }

        @Override
        public void cancel() {
            CashMatchFragment target = weakTarget.get();
            if (target == null) return;
            target.onAudioPermissionDenied();
        }

        @Override
        public void grant() {
            CashMatchFragment target = weakTarget.get();
            if (target == null) return;
            target.onAudioPermissionGranted(config);
        }
    }

    /**
     * Works like the audio request, but routes to the location handlers.
     */
    private static final class LocationPermissionRequest implements GrantableRequest {
        private final WeakReference<CashMatchFragment> weakTarget;
        private final MatchConfig config;

        private LocationPermissionRequest(CashMatchFragment target, MatchConfig config) {
            this.weakTarget = new WeakReference<>(target);
            this.config = config;
        }

        @Override
        public void proceed() {
            CashMatchFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(LOCATION_PERMISSIONS, REQUEST_PROCEED_WITH_LOCATION);
        }

        @Override
        public void cancel() {
            CashMatchFragment target = weakTarget.get();
            if (target == null) return;
            target.onLocationPermissionDenied();
        }

        @Override
        public void grant() {
            CashMatchFragment target = weakTarget.get();
            if (target == null) return;
            target.proceedWithLocation(config);
        }
    }
}
