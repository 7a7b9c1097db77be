/*
 * Concrete binding for the invite contest layout, whose only bound content is the included
 * ui_invite_layout held as inviteLayout. The parent keeps its own dirty flags and forwards
 * invalidateAll to the child. It reports pending work if either binding has some, and each pass
 * runs the child through executeBindingsOn. The child is observed as local field 0, so when it
 * reports a change to all properties, the parent sets bit 0x1.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braletor.joy.BR;
import com.braletor.joy.R;

public class InviteContestBinding extends InviteContestBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds ;
    static {
        // 5 slots: the root at 0, the include at 1 and the id-mapped views at 2 to 4. setIncludes
        // tells mapBindings that the view at slot 0 contains ui_invite_layout, bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"ui_invite_layout"},new int[]{1},new int[]{ R.layout.ui_invite_layout });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.joy_contest_guide, 3);
        sViewsWithIds.put(R.id.joy_contest, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public InviteContestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InviteContestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the included binding is tracked as an observable local
        // field, which is how its changes reach onFieldChange with id 0.
        super(bindingComponent, root, 1
            , (View) bindings[2]
            , (WidgetBinding) bindings[1]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full rebind also refreshes the included layout,
        // not just this parent.
        inviteLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes the parent pending, so a caller checking only the parent still
        // sees work queued inside the include.
        if (inviteLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInviteLayout((WidgetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInviteLayout(WidgetBinding InviteLayout, int fieldId) {
        switch (fieldId) {
            // BR._all is the only field id handled; any other id from the child returns false and
            // does not mark the parent dirty.
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the child on every pass; the child's own flags decide what it
        // rebinds.
        executeBindingsOn(inviteLayout);
    }
}
