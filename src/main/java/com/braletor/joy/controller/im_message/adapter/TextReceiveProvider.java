/*
 * Binds an incoming text row: after the base binding, it casts the message to IMTextMessage and
 * puts its content into the receive layout. A null binding leaves only the avatar, status and
 * progress parts bound.
 */
package com.braletor.joy.controller.im_message.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.BaseContentBinding;
import com.braletor.joy.im.types.IMMessage;
import com.braletor.joy.im.types.IMTextMessage;

public class TextReceiveProvider extends BaseMessageProvider {

    TextReceiveProvider(MessageActionListener retryListener) {
        super(retryListener);
    }

    @Override
    int getLayoutId() {
        return R.layout.ui_im_text_receive;
    }

    @Override
    public void bind(BaseViewHolder helper, IMMessage message) {
        super.bind(helper, message);
        BaseContentBinding binding = (BaseContentBinding) android.databinding.DataBindingUtil.bind(helper.itemView);
        if (binding == null) {
            return;
        }
        final IMTextMessage imTextMessage = (IMTextMessage) message;
        binding.content.setText(imTextMessage.content());
        binding.executePendingBindings();
    }
}
