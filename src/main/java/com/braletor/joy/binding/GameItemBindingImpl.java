/*
 * Binds a Game into a list item row. setGame records the value and marks it dirty, and the
 * scheduled executeBindings pass copies the game's name into the name text. The icon and bottom
 * layout are collected by id, but this class writes nothing to them.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.joy.R;
import com.evlaza.model.db.game.Game;

public class GameItemBindingImpl extends GameItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 0 and 1 hold the root and the name text, both found by binding tags. The icon and the
     * bottom layout take slots 2 and 3, which gives the array size of 4.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.icon, 2);
        viewIdMap.put(R.id.bottom_layout, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout8;
    // 0x1: game changed, 0x2: rebind everything
    private long dirtyFlags = -1L;

    public GameItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 4, includes, viewIdMap));
    }
    private GameItemBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        // The root RelativeLayout is kept privately, while the public rootLayout field holds the
        // inner LinearLayout from slot 3.
        this.rootLayout8 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout8.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setGame(@Nullable Game game) {
        this.game = game;
        synchronized(this) {
            // OR-ing in 0x1 keeps a pending rebind-everything bit 0x2 set by invalidateAll.
            dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String gameName = null;
        com.evlaza.model.db.game.Game game = this.game;

        // Mask 0x3 fires on either bit. For example, setGame(g) after the first pass leaves the
        // flags at 0x1, and 0x1 & 0x3 = 0x1, so the name is read again. With a null game the name
        // stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (game != null) {
                    // read game.name
                    gameName = game.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // A null name clears the text, and the adapter skips the call to the view when the
                // text is unchanged.
                TextViewBindingAdapter.setText(this.nameText, gameName);
        }
    }
}
