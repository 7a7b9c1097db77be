/*
 * Binds the parts shared by every chat message row: the sender's avatar, a retry icon for failed
 * or canceled sends, and a progress bar while a message is sending. Each subclass supplies its
 * layout through getLayoutId and extends bind. It calls this version first, as @CallSuper
 * requires, and then binds its own fields. Each view is looked up and skipped when absent, so
 * layouts without an avatar, status icon or progress bar also work.
 */
package com.braletor.joy.controller.im_message.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.R;
import com.braletor.joy.im.types.IMMessage;
import com.evlaza.common.utils.ImageUrlUtils;

import io.rong.imlib.model.Message;

abstract class BaseMessageProvider {

    /**
     * May be null; failed messages still show the icon, but tapping it does nothing.
     */
    private MessageActionListener retryListener;

    BaseMessageProvider(MessageActionListener retryListener) {
        this.retryListener = retryListener;
    }

    abstract int getLayoutId();

    @CallSuper
    public void bind(BaseViewHolder helper, IMMessage message) {
        SimpleDraweeView avatar = helper.itemView.findViewById(R.id.avatar);
        if (avatar != null) {
            avatar.setImageURI(ImageUrlUtils.toSmallThumb(message.sender().getAvatar_url()));
        }

        ImageView status = helper.itemView.findViewById(R.id.status);
        if (status != null) {
            // Failed or canceled messages show a status icon that triggers a retry
            if (message.status() == Message.SentStatus.FAILED.getValue() || message.status() == Message.SentStatus.CANCELED.getValue()) {
                status.setVisibility(View.VISIBLE);

                if (retryListener != null) {
                    status.setOnClickListener((v) -> onRetryClick(message, v));
                }
            } else {
                status.setVisibility(View.GONE);
                // Hiding the icon is not enough, because the row view is reused. Clearing the
                // listener stops it from retrying a message the row no longer shows.
                status.setOnClickListener(null);
            }
        }

        ProgressBar progress = helper.itemView.findViewById(R.id.progress);
        if (progress != null) {
            if (message.status() == Message.SentStatus.SENDING.getValue()) {
                progress.setVisibility(View.VISIBLE);
            } else {
                progress.setVisibility(View.GONE);
            }
        }
    }

    private void onRetryClick(IMMessage message, View v) {
        retryListener.onRetry(message);
    }

    public interface MessageActionListener {
        void onRetry(IMMessage message);
    }
}
