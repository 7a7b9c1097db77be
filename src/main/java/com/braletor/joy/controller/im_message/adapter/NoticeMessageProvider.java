/*
 * Binds a notice row: after the base avatar, status and progress binding, it casts the message to
 * IMNoticeMessage and shows its notice text. Any other message type makes the cast throw
 * ClassCastException, and a null binding leaves only the base parts bound.
 */
package com.braletor.joy.controller.im_message.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.BaseNoticeBinding;
import com.braletor.joy.im.types.IMMessage;
import com.braletor.joy.im.types.IMNoticeMessage;

public class NoticeMessageProvider extends BaseMessageProvider {

    NoticeMessageProvider(MessageActionListener retryListener) {
        super(retryListener);
    }

    @Override
    int getLayoutId() {
        return R.layout.ui_im_notice;
    }

    @Override
    public void bind(BaseViewHolder helper, IMMessage message) {
        super.bind(helper, message);
        BaseNoticeBinding binding = (BaseNoticeBinding) android.databinding.DataBindingUtil.bind(helper.itemView);
        if (binding == null) {
            return;
        }

        final IMNoticeMessage imNoticeMessage = (IMNoticeMessage) message;
        binding.noticeText.setText(imNoticeMessage.notice());
        binding.executePendingBindings();
    }
}
