/*
 * Drives runtime permission requests for TopNotifyFragment, with one group for the microphone and
 * one for the two location permissions. Each request method calls the fragment's granted method
 * when the permissions are already held, or its rationale dialog when Android says a rationale is
 * due. Otherwise it shows the system prompt with request code 16 for audio or 17 for location.
 * onPermissionsResult maps those codes back to the granted, never-ask-again or denied method. The
 * request objects handed to the rationale dialogs resume or abandon the same flow.
 */
package com.braletor.joy.push;

import android.Manifest;

import java.lang.ref.WeakReference;

final class TopNotifyPermissions {
    private static final String[] AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    static void requestAudioPermission(TopNotifyFragment fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), AUDIO_PERMISSIONS)) {
            fragment.onAudioPermissionGranted();
        } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, AUDIO_PERMISSIONS)) {
            fragment.showRecordAudioRationale(new AudioPermissionRequest(fragment));
        } else {
            // Code 16 must match the audio case in onPermissionsResult.
            fragment.requestPermissions(AUDIO_PERMISSIONS, 16);
        }
    }

    static void onPermissionsResult(TopNotifyFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 16:
                // Counts as granted only when every entry in grantResults is granted.
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.onAudioPermissionGranted();
                } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, AUDIO_PERMISSIONS)) {
                    fragment.onAudioPermissionNeverAskAgain();
                } else {
                    fragment.onAudioPermissionDenied();
                }
                break;
            case 17:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.onLocationPermissionGranted();
                } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, LOCATION_PERMISSIONS)) {
                    fragment.onLocationPermissionNeverAskAgain();
                } else {
                    fragment.onLocationPermissionDenied();
                }
                break;
            // Other request codes are ignored.
            default:
                break;
        }
    }

    /**
     * Declared below the methods, but static initialisers finish before any of these static
     * methods can run, so the array is set whenever it is used.
     */
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    static void requestLocationPermission(TopNotifyFragment fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), LOCATION_PERMISSIONS)) {
            fragment.onLocationPermissionGranted();
        } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, LOCATION_PERMISSIONS)) {
            fragment.showLocationRationale(new LocationPermissionRequest(fragment));
        } else {
            // Code 17 must match the location case in onPermissionsResult.
            fragment.requestPermissions(LOCATION_PERMISSIONS, 17);
        }
    }

    private static final class AudioPermissionRequest implements permissions.dispatcher.PermissionRequest {
        /**
         * The weak reference keeps a pending rationale dialog from holding on to the fragment;
         * once the fragment is collected, proceed and cancel do nothing.
         */
        private final WeakReference<TopNotifyFragment> weakTarget;

        private AudioPermissionRequest(TopNotifyFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            TopNotifyFragment target = weakTarget.get();
            if (target == null) return;
            // Proceeding shows the system prompt with the same code as a direct request.
            target.requestPermissions(AUDIO_PERMISSIONS, 16);
        }

        @Override
        public void cancel() {
            TopNotifyFragment target = weakTarget.get();
            if (target == null) return;
            // Cancelling the rationale counts as a denial.
            target.onAudioPermissionDenied();
        }
    }


    /**
     * Location counterpart of AudioPermissionRequest: proceed prompts with code 17, and cancel
     * runs onLocationPermissionDenied.
     */
    private static final class LocationPermissionRequest implements permissions.dispatcher.PermissionRequest {
        private final WeakReference<TopNotifyFragment> weakTarget;

        private LocationPermissionRequest(TopNotifyFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            TopNotifyFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(LOCATION_PERMISSIONS, 17);
        }

        @Override
        public void cancel() {
            TopNotifyFragment target = weakTarget.get();
            if (target == null) return;
            target.onLocationPermissionDenied();
        }
    }

}
