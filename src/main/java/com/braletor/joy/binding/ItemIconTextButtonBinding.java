/*
 * Binds an item layout whose three child views are all found by id rather than by binding tag,
 * then hands them to ItemIconTextBinding. With no variables, binding only clears the dirty flags.
 * invalidateAll sets bit 0x1, so hasPendingBindings stays true until that first pass.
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

public class ItemIconTextButtonBinding extends ItemIconTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots: icon to 1, text to 2 and button to 3; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.button, 3);
    }
    // views
    @NonNull
    private final LinearLayout contentLayout;

    private long mDirtyFlags = -1L;

    public ItemIconTextButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three id-mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemIconTextButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (button) becomes titleView, slot 1 (icon) becomes iconView and slot 2 (text)
        // becomes subtitleView.
        super(bindingComponent, root, 0
              ,(TextView) bindings[3]
              ,(ImageView) bindings[1]
              ,(TextView) bindings[2]
                );
        contentLayout = (LinearLayout) bindings[0];
        // Only the root layout has a tag to clear, since the children were mapped by id.
        contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Nothing is bound; taking and zeroing the flags just ends the pending state.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
