/*
 * Fills a game list item with the game's cover image, its name and a formatted player count. Slots
 * 1 to 3 hold the bound views and are passed to the superclass with the id-found tag and bottom
 * layout. setGame sets dirty bit 0x1, and invalidateAll sets the full-refresh bit 0x2. On either
 * bit, executeBindings reads the game and writes all three views in one batch.
 */
package com.braletor.joy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.R;

public class GameItemBindingImpl2 extends GameItemBinding2 {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Found by id because no binding writes to them; slots 4 and 5 must match the casts in the
        // constructor.
        sViewsWithIds.put(R.id.tag, 4);
        sViewsWithIds.put(R.id.bottom_layout, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public GameItemBindingImpl2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GameItemBindingImpl2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed, so changes inside a Game need another
        // setGame to show.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.braletor.joy.widget.shaped.ShapeTextView) bindings[4]
            );
        this.coverView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the full-refresh bit, which the 0x3 mask in
                // executeBindings treats the same as a new game.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setGame(@Nullable com.evlaza.model.db.game.Game game) {
        this.game = game;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a setGame during the pass leaves fresh
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.evlaza.model.db.game.Game game = this.game;
        java.lang.String gameIconUrl = null;
        java.lang.String gameTitle = null;
        int playerNumber = 0;
        java.lang.String playerNumberText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null game the URL and title stay null and the player count stays 0.
                if (game != null) {
                    // read game.icon_url
                    gameIconUrl = game.getIcon_url();
                    // read game.player_num
                    playerNumber = game.getPlayer_num();
                    // read game.name
                    gameTitle = game.getName();
                }


                // The count is formatted even without a game, so a null game fills
                // home_training_number with 0; a player_num of 12 puts 12 there instead.
                playerNumberText = subtitleView.getResources().getString(R.string.home_training_number, playerNumber);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the fifth loader argument carries data, the icon URL; the other strings are
            // null and the numbers zero.
            com.evlaza.common.utils.binding.ImageBindings.loadImage(this.coverView, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, gameIconUrl, (java.lang.String) null, 0, 0, 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, gameTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, playerNumberText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): game
        flag 1 (0x2L): null
    flag mapping end*/
}
