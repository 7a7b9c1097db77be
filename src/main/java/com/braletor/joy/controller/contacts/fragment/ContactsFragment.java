/*
 * Shows the device's contacts, lets the user select them, and sends either friend requests or SMS
 * invites. Loading starts only after READ_CONTACTS is granted, through
 * ContactsFragmentPermissions, which calls back into the annotated methods here. Taps on rows
 * toggle selection and keep the title button's enabled state in step. Taps on a row's option
 * button either send a friend request through the view model or start the SMS flow. That flow
 * needs SEND_SMS, fetches a share link, then opens the SMS composer with the numbers of the
 * selected contacts.
 */
package com.braletor.joy.controller.contacts.fragment;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.ContactsBaseBinding;
import com.braletor.joy.controller.contacts.adapter.ContactAdapter;
import com.braletor.joy.controller.contacts.viewmodel.ContactsViewModel;
import com.braletor.joy.utils.PermissionUtils;
import com.braletor.joy.utils.ShareUtils;
import com.braletor.joy.widget.EmptyView;
import com.evlaza.common.utils.platform.DeviceInfo;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.contact.types.ContactUser;
import com.evlaza.model.user_info.types.UserRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/contacts/fragment")
@RuntimePermissions
public class ContactsFragment extends BaseAppFragment<ContactsViewModel, ContactsBaseBinding> {

    @Inject
    EventBus eventBus;

    private ContactAdapter adapter;
    private EmptyView emptyView;

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        binding.setViewModel(viewModel);
    }

    @Override
    protected void initView(View view) {
        // titleText acts as the bulk invite button: it sends every loaded contact into the SMS
        // flow, and only selected ones end up as recipients.
        bindClick(binding.backImage, this::onBackClick);
        bindClick(binding.titleText, this::onInviteClick);

        adapter = new ContactAdapter();
        adapter.bindToRecyclerView(binding.contactList);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(this::onItemClick);

        // The empty view is attached before loading so that a zero-size result can call showEmpty
        // on it.
        emptyView = new EmptyView(activity);
        emptyView.setEmptyText(R.string.add_contact_empty);
        adapter.setEmptyView(emptyView);

        // Loading is gated on the permission. Without a grant, the rationale or settings dialogs
        // take over instead.
        ContactsFragmentPermissions.requestReadContacts(this);
    }

    @Override
    protected void onViewDestroyed() {
        // Empty-view cleanup runs before the superclass tears the view down.
        emptyView.clearViews();

        super.onViewDestroyed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    /**
     * Called by ContactsActivity on request code 888. It goes through the permission check again
     * rather than calling loadContacts directly.
     */
    public void refresh() {
        ContactsFragmentPermissions.requestReadContacts(this);
    }

    private void onBackClick(ImageView view) throws Exception {
        activity.finish();
    }

    private void onInviteClick(TextView view) throws Exception {
        inviteFriends();
    }

    private void onItemClick(BaseQuickAdapter mAdapter, View view, int position) {
        // Guards against positions beyond the data list, such as a header or the empty view.
        if (position < adapter.getData().size()) {
            // contact still holds the state from before the toggle
            ContactUser contact = adapter.getData().get(position);

            // The row at this position is rebound with the value toggleSelected returned.
            adapter.setData(position, contact.toggleSelected());

            // Example: a contact that was selected is now deselected, so the list is rescanned for
            // any other selection. A contact that was unselected is now selected, so the button is
            // simply enabled.
            if (contact.selected()) {
                updateInviteButton();
            } else {
                binding.titleText.setEnabled(true);
            }
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the field adapter, not the adapter parameter, so the data comes from
        // ContactAdapter.
        if (position < ContactsFragment.this.adapter.getData().size()) {
            ContactUser contact = ContactsFragment.this.adapter.getData().get(position);

            onContactAction(contact);
        }
    }

    private void onContactAction(ContactUser contact) {
        // A contact with no matching user can only be invited by SMS. It is sent as a one-item
        // list marked selected, because sendInviteSms keeps only selected contacts.
        if (contact.user() == null) {
            List<ContactUser> contacts = new ArrayList<>();

            if (contact.selected()) {
                contacts.add(contact);
            } else {
                contacts.add(contact.toggleSelected());
            }

            ContactsFragmentPermissions.requestSendSms(this, contacts);
        } else if (contact.user().getStatus() == 0 || contact.user().getStatus() == 2) {
            // The "ab" argument is passed to sendRequest as is. Errors go to RxUtils.errorConsumer
            // and leave the row unchanged.
            addDisposable(viewModel.sendRequest(contact.user(), "ab")
                .subscribe(userRequest -> updateContactStatus(contact, userRequest), RxUtils.errorConsumer)
            );
        }
    }

    /**
     * Stores the server-returned status on the contact's user, then rebinds the contact's row so
     * that bindInviteStatus restyles the button.
     */
    private void updateContactStatus(@NonNull ContactUser contact, @NonNull UserRequest request) throws Exception {
        contact.user().setStatus(request.status());

        adapter.setData(adapter.getData().indexOf(contact), contact);
    }

    private void updateInviteButton() {
        // Starts disabled and re-enables on the first selected contact found, so with no selection
        // left the button ends disabled.
        binding.titleText.setEnabled(false);

        for (ContactUser model : adapter.getData()) {
            if (model.selected()) {
                binding.titleText.setEnabled(true);
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to the permission helper, which dispatches to the annotated granted,
        // denied and never-ask-again methods below.
        ContactsFragmentPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    void showReadContactsRationale(final PermissionRequest request) {
        // The dialog is neither cancelable nor auto-dismissed, so the user must pick one of the
        // two buttons.
        new LifecycleMaterialDialog.Builder(activity)
            .setTitle(R.string.add_content_obtain)
            .setContent(R.string.add_content_obtain_description)
            .setAutoDismiss(false)
            .setCancelable(false)
            .setPositiveText(R.string.permission_open_microphone_okay)
            .setNegativeText(R.string.permission_open_microphone_must_not)
            .setPositiveCallback((dialog, which) -> proceedReadContactsRationale(request, dialog, which))
            .setNegativeCallback((dialog, which) -> cancelReadContactsRationale(request, dialog, which))
            .buildAndShow();
    }

    private static void proceedReadContactsRationale(PermissionRequest request, MaterialDialog dialog, DialogAction which) {
        request.proceed();
    }

    /**
     * Declining the contacts rationale cancels the request, which routes to the denied handler,
     * and closes the screen, since the list cannot load without the permission.
     */
    private void cancelReadContactsRationale(PermissionRequest request, MaterialDialog dialog, DialogAction which) {
        request.cancel();

        activity.finish();
    }

    /**
     * Reached either directly when already granted or after a successful grant, through
     * ContactsFragmentPermissions.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void readContacts() {
        loadContacts();
    }

    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void onReadContactsDenied() {
        showContactsSettingsDialog();
    }

    /**
     * Permanent denial and ordinary denial both end in the same settings prompt.
     */
    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void onReadContactsNeverAskAgain() {
        showContactsSettingsDialog();
    }

    @OnShowRationale(Manifest.permission.SEND_SMS)
    void showSendSmsRationale(final PermissionRequest request) {
        new LifecycleMaterialDialog.Builder(activity)
            .setTitle(R.string.add_cmessage_obtain)
            .setContent(R.string.add_cmessage_open)
            .setAutoDismiss(false)
            .setCancelable(false)
            .setPositiveText(R.string.permission_open_microphone_okay)
            .setNegativeText(R.string.permission_open_microphone_must_not)
            .setPositiveCallback((dialog, which) -> proceedSmsRationale(request, dialog, which))
            .setNegativeCallback((dialog, which) -> cancelSmsRationale(request, dialog, which))
            .buildAndShow();
    }

    /**
     * Unlike the contacts rationale, declining here only cancels the request. The screen stays
     * open.
     */
    private static void proceedSmsRationale(PermissionRequest request, MaterialDialog dialog, DialogAction which) {
        request.proceed();
    }

    private static void cancelSmsRationale(PermissionRequest request, MaterialDialog dialog, DialogAction which) {
        request.cancel();
    }

    @NeedsPermission(Manifest.permission.SEND_SMS)
    void sendSms(List<ContactUser> contacts) {
        // contacts reaches this method from requestSendSms directly, or later from the pending
        // request's grant() once the permission result arrives.
        ShareUtils.shareInviteLink(activity, link -> sendInviteSms(contacts, link));
    }

    private void sendInviteSms(List contacts, String link) throws Exception {
        // The link arrives through a callback, so the activity may already be finishing by then.
        // In that case no composer is opened.
        if (!activity.isFinishing()) {
            // Message body is the invite_picture_cash text, a single space, then the link.
            String body = getString(R.string.invite_picture_cash) + " " + link;
            List<String> phones = new ArrayList<>();

            // Only selected contacts become recipients. The bulk invite passes the whole list, so
            // unselected contacts are filtered out here.
            for (ContactUser model : (List<ContactUser>) contacts) {
                if (model.selected()) {
                    phones.add(model.phone());
                }
            }

            DeviceInfo.composeSms(activity, body, phones.toArray(new String[phones.size()]));
        }
    }

    @OnPermissionDenied(Manifest.permission.SEND_SMS)
    void onSendSmsDenied() {
        showSmsSettingsDialog();
    }

    @OnNeverAskAgain(Manifest.permission.SEND_SMS)
    void onSendSmsNeverAskAgain() {
        showSmsSettingsDialog();
    }

    /**
     * Has no negative callback and uses default dismissal, so Cancel just closes the dialog.
     */
    private void showSmsSettingsDialog() {
        new LifecycleMaterialDialog.Builder(activity)
            .setContent(R.string.add_message_obtain_open)
            .setPositiveText(R.string.text_settings)
            .setNegativeText(R.string.text_cancel)
            .setPositiveCallback((dialog, which) -> openSmsSettings(dialog, which))
            .buildAndShow();
    }

    private void openSmsSettings(MaterialDialog dialog, DialogAction which) {
        PermissionUtils.openAppSettings((Context) activity);
    }

    /**
     * Unlike the SMS version, this dialog cannot be dismissed without a choice, and Cancel
     * finishes the activity.
     */
    private void showContactsSettingsDialog() {
        new LifecycleMaterialDialog.Builder(activity)
            .setContent(R.string.add_content_obtain_open)
            .setPositiveText(R.string.text_settings)
            .setNegativeText(R.string.text_cancel)
            .setPositiveCallback((dialog, which) -> openContactsSettings(dialog, which))
            .setNegativeCallback((dialog, which) -> closeContactsDialog(dialog, which))
            .setCancelable(false)
            .setAutoDismiss(false)
            .buildAndShow();
    }

    private void openContactsSettings(MaterialDialog dialog, DialogAction which) {
        PermissionUtils.openAppSettings((Context) activity);
    }

    private void closeContactsDialog(MaterialDialog dialog, DialogAction which) {
        activity.finish();
    }

    private void loadContacts() {
        // Load errors are swallowed, so a failed load leaves the list and empty view as they were.
        addDisposable(viewModel.getContacts()
            .subscribe(users -> onContactsLoaded(users), RxUtils.ignoreErrorConsumer)
        );
    }

    private void onContactsLoaded(List data) throws Exception {
        // replaceData swaps the whole list, so earlier selections are dropped on every reload.
        adapter.replaceData(data);

        // The empty view is shown explicitly only when zero contacts are returned.
        if (data.size() == 0) {
            emptyView.showEmpty();
        }
    }

    private void inviteFriends() {
        ContactsFragmentPermissions.requestSendSms(this, adapter.getData());
    }
}
