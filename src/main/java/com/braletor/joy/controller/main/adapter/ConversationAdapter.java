/*
 * Binds each IMConversation row through data binding and shows an online marker when the
 * OnlineManager's map has an entry for the conversation user's uid whose online() is true. convert
 * hands every visible row to bindConversation.
 */
package com.braletor.joy.controller.main.adapter;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.ConversationItemBaseBinding;
import com.braletor.joy.im.types.IMConversation;
import com.braletor.joy.utils.OnlineManager;
import com.braletor.joy.ws.types.OnlineInfo;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;

public class ConversationAdapter extends BaseRecyclerAdapter<IMConversation> {

    /**
     * Read on every bind, so a change in someone's online status only shows once their row is
     * bound again.
     */
    private final OnlineManager onlineManager;

    public ConversationAdapter(OnlineManager onlineManager) {
        super(R.layout.ui_conversation_item);
        this.onlineManager = onlineManager;
    }

    @SuppressWarnings("unchecked")
    protected void bindConversation(BaseViewHolder holder, IMConversation conversation) {
        ConversationItemBaseBinding binding = DataBindingUtil.bind(holder.itemView);
        // When no binding is returned the row is left untouched.
        if (binding != null) {
            binding.setConversation(conversation);
            OnlineInfo onlineInfo = onlineManager.getOnlineInfos().get(conversation.user().getUid());
            // A missing entry counts as offline: a uid absent from the map hides the marker, as
            // does an entry whose online() is false.
            if ((onlineInfo != null && onlineInfo.online())) {
                binding.online.setVisibility(View.VISIBLE);
            }else{
                binding.online.setVisibility(View.GONE);
            }
            // Flushes the bindings now so a recycled row shows the new conversation at once
            // instead of the previous one until the next frame.
            binding.executePendingBindings();
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IMConversation conversation) {
        bindConversation(baseViewHolder, conversation);
    }
}
