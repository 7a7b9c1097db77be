/*
 * Binds a bonus card layout that has no variables or expressions. The constructor maps ten views,
 * hands nine of them to BonusCardBinding and keeps the ShapeRelativeLayout root. A rebind only
 * clears the dirty flags, so views change only through the public fields.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braletor.joy.R;
import com.braletor.joy.widget.shaped.ShapeRelativeLayout;
import com.braletor.joy.widget.shaped.ShapeTextView;

public class BonusCardBindingImpl extends BonusCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with these ids go into the given slots of the mapped array even without a binding
        // tag. Slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.solid_bg, 1);
        sViewsWithIds.put(R.id.match_bg, 2);
        sViewsWithIds.put(R.id.bouns, 3);
        sViewsWithIds.put(R.id.cash_bonus, 4);
        sViewsWithIds.put(R.id.cash_amount, 5);
        sViewsWithIds.put(R.id.joy_bonus, 6);
        sViewsWithIds.put(R.id.joy_amount, 7);
        sViewsWithIds.put(R.id.button, 8);
        sViewsWithIds.put(R.id.countdown, 9);
    }

    @NonNull
    private final ShapeRelativeLayout mRoot;
    private long mDirtyFlags = -1L;

    public BonusCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BonusCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken by index and passed in the base constructor's parameter order. Changing
        // either the id table or this list changes which view each public field refers to.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ShapeTextView) bindings[8]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[6]
                , (View) bindings[2]
                , (ShapeRelativeLayout) bindings[1]
        );
        this.mRoot = (ShapeRelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x2 is the only bit ever set after construction.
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
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copying and clearing under the lock is all a rebind does here. Afterwards
            // hasPendingBindings returns false until the next invalidateAll.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
