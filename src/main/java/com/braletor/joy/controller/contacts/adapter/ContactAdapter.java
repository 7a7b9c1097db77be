/*
 * Binds each contact row through data binding. A row whose contact matches a registered user shows
 * that user's thumbnail, username and a status-dependent action button. A row without a user shows
 * a placeholder avatar, the phone-book name and an invite button. Both kinds show the phone number
 * and selection checkbox, and both report clicks on the option button to the adapter's child-click
 * listener.
 */
package com.braletor.joy.controller.contacts.adapter;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.ContactItemBaseBinding;
import com.evlaza.common.utils.FrescoImageHelper;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;
import com.evlaza.model.contact.types.ContactUser;
import com.evlaza.model.db.user.User;

public class ContactAdapter extends BaseRecyclerAdapter<ContactUser> {

    public ContactAdapter() {
        super(R.layout.ui_contact_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactUser item) {
        bindContact(helper, item);
    }

    protected void bindContact(BaseViewHolder view, ContactUser contact) {
        // If the item view has no binding, nothing on the row is set, including the click
        // registration.
        ContactItemBaseBinding binding = DataBindingUtil.bind(view.itemView);

        if (binding != null) {
            // The button styling in the else branch is fixed, while a matched user's button
            // depends on the status number.
            if (contact.user() != null) {
                binding.avatar.setImageURI(ImageUrlUtils.toSmallThumb(contact.user().getAvatar_url()));
                binding.username.setText(contact.user().getUsername());
                bindInviteStatus(binding, contact.user());
            } else {
                // Uses a drawable from this app's own package as the avatar, because a plain phone
                // contact has no image URL.
                binding.avatar.setImageURI(
                    FrescoImageHelper.resourceUri(R.drawable.ic_placeholder_load_avatar, mContext.getPackageName())
                );
                // An empty or null contact name is shown as an empty string rather than passed
                // through.
                binding.username.setText(TextUtils.isEmpty(contact.contact_name()) ? "" : contact.contact_name());
                binding.option.setText(R.string.text_invite);
                binding.option.setEnabled(true);
                binding.option.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_white));
                binding.option.setBackgroundResource(R.drawable.bt_yellow_4_corner_selector);
            }

            binding.phone.setText(contact.phone());
            binding.checked.setChecked(contact.selected());

            // This registration is what routes option taps to ContactsFragment.onItemChildClick.
            view.addOnClickListener(R.id.option);

            // Applies the binding at once, so a recycled row does not briefly show the previous
            // contact's values.
            binding.executePendingBindings();
        }
    }

    /**
     * Status 0 shows add_add_add and stays enabled. Status 1 shows add_add_pending and is
     * disabled. Status 2 shows add_add_accept and is enabled. Status 3 shows add_add_added with no
     * background, grey text and disabled. Any other value leaves the button as it is.
     */
    private void bindInviteStatus(ContactItemBaseBinding binding, User user) {
        if (user.getStatus() == 0) {
            binding.option.setText(R.string.add_add_add);
            binding.option.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
            binding.option.setEnabled(true);
            binding.option.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_white));
        } else if (user.getStatus() == 1) {
            binding.option.setText(R.string.add_add_pending);
            binding.option.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
            binding.option.setEnabled(false);
            binding.option.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_white));
        } else if (user.getStatus() == 2) {
            binding.option.setText(R.string.add_add_accept);
            binding.option.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
            binding.option.setEnabled(true);
            binding.option.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_white));
        } else if (user.getStatus() == 3) {
            binding.option.setText(R.string.add_add_added);
            binding.option.setEnabled(false);
            binding.option.setBackground(null);
            binding.option.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_grey));
        }
    }
}
