/*
 * Binds an outgoing version-update row by reusing the text send layout and showing a fixed string
 * resource instead of any message content. The message goes only to the base binding, so it is
 * never cast to a specific type.
 */
package com.braletor.joy.controller.im_message.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.binding.BaseEmojiBinding;
import com.braletor.joy.im.types.IMMessage;

public class VersionUpdateSendProvider extends BaseMessageProvider {

    VersionUpdateSendProvider(MessageActionListener retryListener) {
        super(retryListener);
    }

    @Override
    int getLayoutId() {
        return R.layout.ui_im_text_send;
    }

    @Override
    public void bind(BaseViewHolder helper, IMMessage message) {
        super.bind(helper, message);
        BaseEmojiBinding binding = (BaseEmojiBinding) android.databinding.DataBindingUtil.bind(helper.itemView);
        if (binding == null) {
            return;
        }
        binding.content.setText(App.getInstance().getString(R.string.im_version_update));
        binding.executePendingBindings();
    }
}
