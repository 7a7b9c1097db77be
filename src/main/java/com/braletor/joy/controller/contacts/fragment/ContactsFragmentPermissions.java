/*
 * Runs the runtime-permission flow for ContactsFragment's READ_CONTACTS and SEND_SMS paths. Each
 * request method either calls the protected action at once, shows the fragment's rationale dialog
 * with a request object, or asks the system. onRequestPermissionsResult then maps the system's
 * answer to the granted, denied or never-ask-again method. The SMS contact list waits in a static
 * field between the request and its result.
 */
package com.braletor.joy.controller.contacts.fragment;

import android.Manifest;
import android.content.Context;

import com.evlaza.model.contact.types.ContactUser;

import java.lang.ref.WeakReference;
import java.util.List;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ContactsFragmentPermissions {

    /**
     * These codes identify the two flows in onRequestPermissionsResult, so they must differ from
     * each other and from other codes the fragment uses.
     */
    private static final int REQUEST_READ_CONTACTS = 2;
    private static final int REQUEST_SEND_SMS = 3;

    private static final String[] READ_CONTACTS_PERMISSIONS = new String[]{
        Manifest.permission.READ_CONTACTS
    };
    private static final String[] SEND_SMS_PERMISSIONS = new String[]{
        Manifest.permission.SEND_SMS
    };

    /**
     * Holds at most one pending SMS request. A second requestSendSms before a result replaces the
     * first, and its contact list is lost.
     */
    private static GrantableRequest pendingSmsRequest;

    /**
     * Already granted runs readContacts at once. When a rationale is due, the rationale dialog
     * decides whether to proceed. Otherwise the system dialog is requested with code 2.
     */
    static void requestReadContacts(ContactsFragment target) {
        if (PermissionUtils.hasSelfPermissions((Context) target.getActivity(), READ_CONTACTS_PERMISSIONS)) {
            target.readContacts();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, READ_CONTACTS_PERMISSIONS)) {
            target.showReadContactsRationale(new ReadContactsPermissionRequest(target));
        } else {
            target.requestPermissions(READ_CONTACTS_PERMISSIONS, REQUEST_READ_CONTACTS);
        }
    }

    static void requestSendSms(ContactsFragment target, List<ContactUser> contacts) {
        if (PermissionUtils.hasSelfPermissions((Context) target.getActivity(), SEND_SMS_PERMISSIONS)) {
            target.sendSms(contacts);
        } else {
            // The contacts are captured before any prompt, because the system answer comes back
            // later in a separate callback.
            pendingSmsRequest = new SendSmsPermissionRequest(target, contacts);

            if (PermissionUtils.shouldShowRequestPermissionRationale(target, SEND_SMS_PERMISSIONS)) {
                target.showSendSmsRationale(pendingSmsRequest);
            } else {
                target.requestPermissions(SEND_SMS_PERMISSIONS, REQUEST_SEND_SMS);
            }
        }
    }

    static void onRequestPermissionsResult(ContactsFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_CONTACTS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.readContacts();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, READ_CONTACTS_PERMISSIONS)) {
                    target.onReadContactsNeverAskAgain();
                } else {
                    target.onReadContactsDenied();
                }
                break;
            case REQUEST_SEND_SMS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The null check covers a result that arrives after the pending request was
                    // already cleared.
                    if (pendingSmsRequest != null) {
                        pendingSmsRequest.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, SEND_SMS_PERMISSIONS)) {
                    target.onSendSmsNeverAskAgain();
                } else {
                    target.onSendSmsDenied();
                }
                // Cleared after every SMS result, granted or not, so a later result cannot resend
                // an old contact list.
                pendingSmsRequest = null;
                break;
            default:
                break;
        }
    }

    /**
     * Holds the fragment weakly so a visible rationale dialog does not keep a destroyed fragment
     * alive. Once it is gone, proceed and cancel do nothing.
     */
    private static final class ReadContactsPermissionRequest implements PermissionRequest {
        private final WeakReference<ContactsFragment> fragmentRef;

        private ReadContactsPermissionRequest(ContactsFragment target) {
            this.fragmentRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ContactsFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.requestPermissions(READ_CONTACTS_PERMISSIONS, REQUEST_READ_CONTACTS);
        }

        @Override
        public void cancel() {
            ContactsFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.onReadContactsDenied();
        }
    }

    /**
     * Like ReadContactsPermissionRequest, and it also keeps the contact list so that grant() can
     * send to the same contacts after the result.
     */
    private static final class SendSmsPermissionRequest implements GrantableRequest {
        private final WeakReference<ContactsFragment> fragmentRef;
        private final List<ContactUser> contacts;

        private SendSmsPermissionRequest(ContactsFragment target, List<ContactUser> contacts) {
            this.fragmentRef = new WeakReference<>(target);
            this.contacts = contacts;
        }

        @Override
        public void proceed() {
            ContactsFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.requestPermissions(SEND_SMS_PERMISSIONS, REQUEST_SEND_SMS);
        }

        @Override
        public void cancel() {
            ContactsFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.onSendSmsDenied();
        }

        @Override
        public void grant() {
            ContactsFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.sendSms(contacts);
        }
    }
}
