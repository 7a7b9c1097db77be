/*
 * Shows games in a list that never ends. The item count is Integer.MAX_VALUE, and each position is
 * folded back onto the data with a modulo, so items and view types cycle through the same games.
 * Each row binds one game through data binding.
 */
package com.braletor.joy.controller.happy_challenge.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.GameBinding;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;
import com.evlaza.model.db.game.Game;

public class HappyChallengeGameAdapter extends BaseRecyclerAdapter<Game> {

    public HappyChallengeGameAdapter() {
        super(R.layout.ui_happy_challenge_game_item);
    }

    @Override protected void convert(BaseViewHolder helper, Game item) {
        bindGame(helper, item);
    }

    @Nullable @Override public Game getItem(int position) {
        return getGame(position);
    }

    protected void bindGame(BaseViewHolder helper, Game game) {
        // When bind returns null, the row is left unbound.
        GameBinding binding = DataBindingUtil.bind(helper.itemView);
        if (binding != null) {
            binding.setGame(game);
            binding.executePendingBindings();
        }
    }

    // Positions wrap around the data so the list scrolls endlessly
    @Nullable public Game getGame(int position) {
        // With 5 games, position 12 maps to 12 % 5 = 2, the third game.
        int newPosition = position % getData().size();
        return getData().get(newPosition);
    }

    @Override public int getItemViewType(int position) {
        int size = getHeaderLayoutCount() + getData().size();
        // Header rows count toward the cycle, and a size of 0 becomes 1 so the modulo never
        // divides by zero.
        return super.getItemViewType(position % (size <= 0 ? 1 : size));
    }

    @Override public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
