/*
 * Recycler adapter that inflates ui_local_game for each row and hands the row's LocalGame to that
 * row's data binding.
 */
package com.braletor.joy.controller.god_view.fragment;

import android.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.LocalGameBinding;
import com.braletor.joy.controller.god_view.types.LocalGame;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;

public class LocalGameAdapter extends BaseRecyclerAdapter<LocalGame> {

    public LocalGameAdapter() {
        super(R.layout.ui_local_game);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalGame item) {
        bindGame(helper, item);
    }

    protected void bindGame(BaseViewHolder holder, LocalGame game) {
        // A null binding skips the row instead of crashing on setLocalGame.
        LocalGameBinding binding = DataBindingUtil.bind(holder.itemView);

        if (null != binding) {
            binding.setLocalGame(game);
            // Applies the new game right away, so a recycled row does not briefly show the
            // previous item.
            binding.executePendingBindings();
        }
    }
}
