/*
 * Shows a game's icon. A two-slot view array holds the root frame and the image, and setGame
 * records a new Game as dirty bit 0x1. executeBindings later reads the game's icon URL and passes
 * it to the image loader. No views are found by id and no observable is tracked, so only setGame
 * and invalidateAll start a refresh.
 */
package com.braletor.joy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class GameIconBindingImpl extends com.braletor.joy.binding.GameBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView icon;

    public GameIconBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GameIconBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing inside Game is observed. Edits to a Game object
        // after setGame show only after setGame or invalidateAll runs again.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; either it or the game bit makes the next pass
                // reload the icon.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.evlaza.model.db.game.Game game = this.game;
        java.lang.String gameIconUrl = null;

        // With a null game the URL stays null and is still passed to the loader.
        if ((dirtyFlags & 0x3L) != 0) {



                if (game != null) {
                    // read game.icon_url
                    gameIconUrl = game.getIcon_url();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the fifth argument carries data, the icon URL; every other string is null and
            // each number is zero.
            com.evlaza.common.utils.binding.ImageBindings.loadImage(this.icon, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, gameIconUrl, (java.lang.String) null, 0, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): game
        flag 1 (0x2L): null
    flag mapping end*/
}
