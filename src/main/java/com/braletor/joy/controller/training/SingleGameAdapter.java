package com.braletor.joy.controller.training;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.braletor.joy.R;
import com.braletor.joy.binding.GameInfoBaseBinding;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.game.types.FusionGame;

/**
 * Cells of the training grid: a game's icon, name and player count. A game with a single mode
 * shows that mode's data, otherwise its double mode's.
 */
public class SingleGameAdapter extends BaseRecyclerAdapter<FusionGame> {

    public SingleGameAdapter() {
        super(R.layout.ui_single_game);
    }

    @Override
    protected void convert(BaseViewHolder holder, FusionGame fusionGame) {
        GameInfoBaseBinding binding = DataBindingUtil.bind(holder.itemView);
        if (binding != null) {
            Game game = fusionGame.isSingleGame() ? fusionGame.single_game() : fusionGame.double_game();
            binding.setGame(game);
            binding.icon.setImageURI(ImageUrlUtils.toLargeThumb(game.getIcon_url()));
            binding.tag.setVisibility(View.GONE);
            binding.executePendingBindings();
        }
    }
}
