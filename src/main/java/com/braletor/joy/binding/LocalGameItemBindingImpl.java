/*
 * Binds a LocalGame row. setLocalGame stores the model and marks bit 0x1. After requestRebind,
 * executeBindings pulls the Game's type, name, icon URL and update timestamp, plus the download
 * flag. It pushes these into three TextViews, the CheckBox and the icon. Six slots are mapped by
 * tag: the root at 0, the icon at 1, three texts at 2 to 4 and the CheckBox at 5.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.controller.god_view.types.LocalGame;
import com.evlaza.common.utils.binding.ImageBindings;
import com.evlaza.model.db.game.Game;

public class LocalGameItemBindingImpl extends LocalGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mRoot;
    @NonNull
    private final TextView typeText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView updateText;
    /**
     * Bit 0x1 marks a new LocalGame and bit 0x2 a full rebind. executeBindings tests both together
     * with the mask 0x3.
     */
    private long mDirtyFlags = -1L;

    public LocalGameItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LocalGameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[5]
                , (SimpleDraweeView) bindings[1]
        );
        // Each tag served only to locate its view during mapBindings, so it is cleared once the
        // view is held.
        this.checkBox.setTag(null);
        this.icon.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.typeText = (TextView) bindings[2];
        this.typeText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.updateText = (TextView) bindings[4];
        this.updateText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLocalGame(@Nullable LocalGame LocalGame) {
        this.localGame = LocalGame;
        synchronized (this) {
            // ORing keeps any pending 0x2, so a full rebind requested earlier is not downgraded.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that property id 17 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // These defaults apply when the model or its game is null: an unchecked box, null texts
        // and icon URL, and timestamp 0.
        boolean hasDownload = false;
        String type = null;
        long update_timestamp = 0;
        String iconUrl = null;
        String name = null;
        String updateTextJavaLangStringUpdateTimestampLong = null;
        LocalGame LocalGame = this.localGame;
        if ((dirtyFlags & 0x3L) != 0) {
            Game game = null;
            if (LocalGame != null) {
                // The download flag is read even when game() returns null. In that case every
                // game-derived value keeps its default.
                game = LocalGame.game();
                hasDownload = LocalGame.has_download();
            }
            if (game != null) {
                type = game.getType();
                update_timestamp = game.getUpdate_timestamp();
                iconUrl = game.getIcon_url();
                name = game.getName();
            }
            // This string is built even without a game, giving "Update Timestamp : 0". A timestamp
            // of 1700 gives "Update Timestamp : 1700".
            updateTextJavaLangStringUpdateTimestampLong = "Update Timestamp : " + update_timestamp;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, hasDownload);
            // Only the icon URL varies; the other arguments are the same for every row.
            ImageBindings.loadImage(this.icon, (String) null, (String) null, iconUrl, (String) null, (String) null, 0, 48, 48);
            TextViewBindingAdapter.setText(this.typeText, type);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.updateText, updateTextJavaLangStringUpdateTimestampLong);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
