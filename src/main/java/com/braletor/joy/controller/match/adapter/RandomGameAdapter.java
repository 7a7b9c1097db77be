/*
 * Binds Game items into a recycler list that reports Integer.MAX_VALUE items, so scrolling seems
 * endless and every position wraps back onto the data by modulo. getItem goes through getGameAt,
 * and getItemViewType folds the position by header count plus data size before asking the base
 * class.
 */
package com.braletor.joy.controller.match.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.GameBinding2;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;
import com.evlaza.model.db.game.Game;

public class RandomGameAdapter extends BaseRecyclerAdapter {
    public RandomGameAdapter() {
        super(R.layout.ui_random_game_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindGame(helper, (Game) o);
    }

    protected void bindGame(BaseViewHolder helper, Game item) {
        // executePendingBindings applies the new game at once, so a recycled row does not briefly
        // show the previous game.
        GameBinding2 binding = (GameBinding2) DataBindingUtil.bind(helper.itemView);
        if (binding != null) {
            binding.setGame(item);
            binding.executePendingBindings();
        }
    }

    @Nullable
    public Game getGameAt(int position) {
        // The data must not be empty, since its size is the divisor; with 5 games, position 12
        // maps to index 2.
        final int game_index = position % (getData().size());
        return (Game)getData().get(game_index);
    }

    @Override
    public int getItemViewType(int position) {

        int headerLayoutCount = getHeaderLayoutCount();
        int data = getData().size();

        int itemCount = headerLayoutCount + data;
        // Clamping to 1 keeps the modulo from dividing by zero when there are no headers and no
        // data; every position then folds to 0.
        if (itemCount <= 0) {
            itemCount = 1;
        }
        int viewType = super.getItemViewType(position % itemCount);
        return viewType;
    }

    // Reports an effectively endless list; positions wrap around the data.
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        return getGameAt(position);
    }
}
