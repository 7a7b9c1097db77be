/*
 * Binds a Game to a row with an icon and a name. setGame stores the game and sets dirty bit 0x1,
 * and invalidateAll sets 0x2. When either bit is set, executeBindings loads the icon URL into the
 * SimpleDraweeView and sets the name text. The layout has no observable fields, so onFieldChange
 * never reports a change.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlaza.common.utils.binding.ImageBindings;
import com.evlaza.model.db.game.Game;

public class GameItemBinding3 extends GameBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final SimpleDraweeView icon;
    @NonNull
    private final TextView name;

    public GameItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged slots: index 0 is the root layout, 1 the icon and 2 the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private GameItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        icon = (SimpleDraweeView) bindings[1];
        icon.setTag(null);

        name = (TextView) bindings[2];
        name.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setGame(@Nullable Game game) {
        this.game = game;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners, then schedules the rebind that applies the new game to the
        // views.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Game game = this.game;

        String iconUrl = null;
        String nameText = null;

        // Mask 3 covers both bits, so 0x1 from setGame and 0x2 from invalidateAll each refresh
        // both views.
        long flags = dirtyFlags & 3;

        // A null game leaves both strings null, so loadImage gets a null URL and the name text is
        // set to null.
        if (flags != 0 && game != null) {
            iconUrl = game.getIcon_url();
            nameText = game.getName();
        }

        if (flags != 0) {
            String tag = null;
            // Only the URL comes from the game; the other string arguments are always null.
            ImageBindings.loadImage(icon, tag, tag, tag, iconUrl, tag, 0, 48, 48);
            TextViewBindingAdapter.setText(name, nameText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
