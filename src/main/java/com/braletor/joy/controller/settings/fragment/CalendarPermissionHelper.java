/*
 * Routes SettingsFragment's calendar-reminder switch through the runtime check for both calendar
 * permissions. enable applies the setting at once when both are held. Otherwise it stores a
 * pending request and either shows the fragment's rationale dialog or asks the system directly
 * with request code 15. The fragment must forward its permission results to
 * onRequestPermissionsResult, which grants the pending request or reports a denial or
 * never-ask-again to the fragment, and then clears it.
 */
package com.braletor.joy.controller.settings.fragment;

import android.content.Context;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CalendarPermissionHelper {

    private static final String[] CALENDAR_PERMISSIONS = new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};

    /**
     * This field is static, so one slot serves every fragment. A second enable call before the
     * result arrives replaces the first request.
     */
    private static GrantableRequest pendingRequest;

    static void enable(SettingsFragment fragment, boolean enable) {

        // With both permissions already held, no request object is created and the setting is
        // applied straight away.
        if (PermissionUtils.hasSelfPermissions((Context) fragment.getActivity(), CALENDAR_PERMISSIONS)) {
            fragment.enableCalendarReminder(enable);
            return;
        }

        pendingRequest = new CalendarPermissionRequest(fragment, enable);

        // When a rationale is due, the pending request goes to the dialog, whose buttons call
        // proceed or cancel. proceed then issues the same request with code 15.
        if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, CALENDAR_PERMISSIONS)) {
            fragment.showCalendarRationale(pendingRequest);
        } else {
            fragment.requestPermissions(CALENDAR_PERMISSIONS, 15);
        }
    }

    static void onRequestPermissionsResult(SettingsFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 15:
                // verifyPermissions passes only when every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                } else {
                    // Never ask again is selected, or device policy prohibits the app from having that permission.
                    // So, disable that feature, or fall back to another situation...
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, CALENDAR_PERMISSIONS)) {
                        fragment.onCalendarNeverAskAgain();
                    } else {
                        fragment.onCalendarDenied();
                    }
                }
                // Cleared on every code-15 result, granted or not, so a stale request cannot be
                // granted later.
                pendingRequest = null;
                break;

            default:
                break;
        }
    }

    private static final class CalendarPermissionRequest implements GrantableRequest {
        /**
         * Weak, so a request that outlives the fragment does not keep it in memory. Each callback
         * returns quietly once the fragment is gone.
         */
        private final WeakReference<SettingsFragment> fragmentRef;
        private final boolean enableOnGranted;

        private CalendarPermissionRequest(SettingsFragment fragment, boolean enableOnGranted) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.enableOnGranted = enableOnGranted;
        }

        @Override
        public void proceed() {
            SettingsFragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.requestPermissions(CALENDAR_PERMISSIONS, 15);
        }

        @Override
        public void cancel() {
            SettingsFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.onCalendarDenied();
        }

        @Override
        public void grant() {
            SettingsFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Applies the switch value captured when enable was called, not the switch's current
            // state.
            fragment.enableCalendarReminder(enableOnGranted);
        }
    }
}
