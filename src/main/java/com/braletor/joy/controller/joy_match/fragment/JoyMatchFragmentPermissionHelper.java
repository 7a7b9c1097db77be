/*
 * Runs JoyMatchFragment's microphone permission flow. requestAudioPermission starts the match at
 * once if the permission is already granted; otherwise it stores a pending request and either
 * shows the fragment's rationale dialog or asks the system with request code 9.
 * handlePermissionResult must then receive the matching result. It grants the pending request or
 * reports never-ask-again or denial, and then clears it. The pending request holds the fragment
 * weakly, so its callbacks do nothing once the fragment has been collected.
 */
package com.braletor.joy.controller.joy_match.fragment;

import android.content.Context;

import com.evlaza.model.cash_fights.types.MatchConfig;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;

final class JoyMatchFragmentPermissionHelper {
    private static final String[]audioPermissions=new String[]{"android.permission.RECORD_AUDIO"};

    /**
     * Only one request is kept at a time; a new request replaces it, and any handled code 9 result
     * clears it.
     */
    private static permissions.dispatcher.GrantableRequest pendingRequest;

    static void requestAudioPermission(JoyMatchFragment target, MatchConfig config) {
        if (PermissionUtils.hasSelfPermissions((Context) target.getActivity(), audioPermissions)) {
            target.startMatchWithPermission(config);
        } else {
            pendingRequest = new PermissionRequest(target, config);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, audioPermissions)) {
                target.showRecordAudioRationale(pendingRequest);
            } else {
                target.requestPermissions(audioPermissions, 9);
            }
        }
    }

    /**
     * A denial is split by checking for a rationale again: if no rationale is due after a denial,
     * it is treated as never-ask-again.
     */
    static void handlePermissionResult(JoyMatchFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 9:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, audioPermissions)) {
                        target.onAudioNeverAskAgain();
                    } else {
                        target.onAudioPermissionDenied();
                    }
                }
                pendingRequest = null;
                break;
            default:
                break;
        }
    }

    /**
     * Carries the config to grant; proceed asks the system again with code 9, and cancel reports a
     * denial.
     */
    private static final class PermissionRequest implements permissions.dispatcher.GrantableRequest {
        private final WeakReference<JoyMatchFragment> weakTarget;
        private final MatchConfig config;

        private PermissionRequest(JoyMatchFragment target, MatchConfig config) {
            this.weakTarget = new WeakReference<>(target);
            this.config = config;
        }

        @Override
        public void proceed() {
            JoyMatchFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(audioPermissions, 9);
        }

        @Override
        public void cancel() {
            JoyMatchFragment target = weakTarget.get();
            if (target == null) return;
            target.onAudioPermissionDenied();
        }

        @Override
        public void grant() {
            JoyMatchFragment target = weakTarget.get();
            if (target == null) return;
            target.startMatchWithPermission(config);
        }

    }
}
