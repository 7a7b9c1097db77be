/*
 * Runs an action behind a runtime permission for SelectContestActivity: audio for a chosen game or
 * match config, location for a cash match config. If the permissions are already held, the
 * activity's proceed method runs at once. Otherwise a pending request holding the arguments is
 * stored in a static field, and the activity either shows a rationale dialog with it or the system
 * request starts with code 13 (audio) or 14 (location). The activity forwards
 * onRequestPermissionsResult to onPermissionResult. It grants the stored request on success,
 * reports denied or never-ask-again on failure, and then clears the stored request.
 */
package com.braletor.joy.controller.select_contest;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.db.game.Game;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionRequestHelper {
    private static final String[] AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};
    /**
     * Both location permissions are checked and requested as one group, so the location flow
     * proceeds only when both are held.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * At most one stored request per kind; a new start call replaces the previous one, and
     * onPermissionResult clears it after every result of its code.
     */
    private static GrantableRequest pendingAudioRequest;
    private static GrantableRequest pendingLocationRequest;

    /**
     * The callers in SelectContestActivity pass either a config or a game and null for the other;
     * proceedWithAudioPermission picks whichever is non-null.
     */
    static void startWithAudioPermission(SelectContestActivity target, MatchConfig matchConfig, Game game) {
        if (PermissionUtils.hasSelfPermissions(target, AUDIO_PERMISSIONS)) {
            target.proceedWithAudioPermission(matchConfig, game);
        } else {
            pendingAudioRequest = new PendingGamePermissionRequest(target, matchConfig, game);
            // When a rationale is due, the dialog receives the stored request: its proceed()
            // re-requests with the same code 13, and cancel() reports a denial.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, AUDIO_PERMISSIONS)) {
                target.showRecordAudioRationale(pendingAudioRequest);
            } else {
                // 13 is the code onPermissionResult matches for audio; the location flow uses 14.
                ActivityCompat.requestPermissions(target, AUDIO_PERMISSIONS, 13);
            }
        }
    }

    static void startWithLocationPermission(SelectContestActivity target, MatchConfig matchConfig) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.proceedWithLocationPermission(matchConfig);
        } else {
            pendingLocationRequest = new PendingConfigPermissionRequest(target, matchConfig);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                target.showLocationRationale(pendingLocationRequest);
            } else {
                ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, 14);
            }
        }
    }

    /**
     * A denial with no rationale due is treated as never ask again, and any other denial as a
     * plain denial. Codes other than 13 and 14 fall through without any action.
     */
    static void onPermissionResult(SelectContestActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 13: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The null check lets a result arrive with no stored request without failing.
                    if (pendingAudioRequest != null) {
                        pendingAudioRequest.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, AUDIO_PERMISSIONS)) {
                        target.onRecordAudioNeverAskAgain();
                    } else {
                        target.onRecordAudioDenied();
                    }
                }
                // Cleared after every result, granted or not, so a later result cannot replay this
                // request.
                pendingAudioRequest = null;
                break;
            }

            case 14: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingLocationRequest != null) {
                        pendingLocationRequest.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                        target.onLocationNeverAskAgain();
                    } else {
                        target.onLocationDenied();
                    }
                }
                pendingLocationRequest = null;
                break;
            }
        }
    }

    /**
     * Holds the activity weakly so the static field does not keep it alive; each callback does
     * nothing once it has been collected. grant() replays the saved config and game.
     */
    private static final class PendingGamePermissionRequest implements GrantableRequest {
        private final WeakReference<SelectContestActivity> weakTarget;
        private final MatchConfig matchConfig;
        private final Game game;
        private PendingGamePermissionRequest(SelectContestActivity target, MatchConfig matchConfig, Game game) {
            this.weakTarget = new WeakReference<>(target);
            this.matchConfig = matchConfig;
            this.game = game;
        }

        @Override
        public void proceed() {
            final SelectContestActivity target = this.weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, AUDIO_PERMISSIONS, 13);
        }

        @Override
        public void cancel() {
            final SelectContestActivity target = this.weakTarget.get();
            if (target == null) return;
            target.onRecordAudioDenied();
        }

        @Override
        public void grant() {
            final SelectContestActivity target = this.weakTarget.get();
            if (target == null) return;
            target.proceedWithAudioPermission(matchConfig, game);
        }
    }

    /**
     * Location counterpart of the audio request; grant() continues with
     * proceedWithLocationPermission, which then starts the audio flow for the same config.
     */
    private static final class PendingConfigPermissionRequest implements GrantableRequest {
        private final WeakReference<SelectContestActivity> weakTarget;
        private final MatchConfig matchConfig;
        private PendingConfigPermissionRequest(SelectContestActivity target, MatchConfig matchConfig) {
            this.weakTarget = new WeakReference<>(target);
            this.matchConfig = matchConfig;
        }

        @Override
        public void proceed() {
            final SelectContestActivity target = this.weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, 14);
        }

        @Override
        public void cancel() {
            final SelectContestActivity target = this.weakTarget.get();
            if (target == null) return;
            target.onLocationDenied();
        }

        @Override
        public void grant() {
            final SelectContestActivity target = this.weakTarget.get();
            if (target == null) return;
            target.proceedWithLocationPermission(matchConfig);
        }
    }
}
