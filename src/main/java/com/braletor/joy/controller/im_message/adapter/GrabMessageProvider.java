/*
 * Binds an announcement-style row with text content and an optional link text. Tapping the link
 * navigates through ARouterUtils to the message's redirect URL. The link view is hidden when the
 * message has no redirect name.
 */
package com.braletor.joy.controller.im_message.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.BaseAvatarTextBinding;
import com.braletor.joy.im.types.IMGrabMessage;
import com.braletor.joy.im.types.IMMessage;
import com.braletor.joy.utils.arouter.ARouterUtils;

public class GrabMessageProvider extends BaseMessageProvider {

    GrabMessageProvider(MessageActionListener retryListener) {
        super(retryListener);
    }

    @Override
    int getLayoutId() {
        return R.layout.ui_im_grab;
    }

    @Override
    public void bind(BaseViewHolder helper, IMMessage message) {
        super.bind(helper, message);
        BaseAvatarTextBinding binding = (BaseAvatarTextBinding) android.databinding.DataBindingUtil.bind(helper.itemView);
        if (binding == null) {
            return;
        }

        final IMGrabMessage grabMessage = (IMGrabMessage) message;
        binding.content.setText(grabMessage.content());
        // Checks the name, not the URL, so a row can show a link whose tap does nothing when the
        // URL is empty.
        if (TextUtils.isEmpty(grabMessage.redirect_name())) {
            binding.redirectText.setVisibility(View.GONE);
        } else {
            binding.redirectText.setVisibility(View.VISIBLE);
            binding.redirectText.setText(grabMessage.redirect_name());
            binding.redirectText.setOnClickListener((v) -> onRedirectClick(grabMessage, v));
        }
        binding.executePendingBindings();
    }

    private static void onRedirectClick(IMGrabMessage message, View v) {
        // An empty redirect URL makes the tap a no-op.
        if (!TextUtils.isEmpty(message.redirect_url())) {
            ARouterUtils.navigate(message.redirect_url());
        }
    }
}
