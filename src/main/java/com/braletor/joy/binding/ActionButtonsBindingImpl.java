/*
 * Binds a five-slot layout with a LinearLayout root, giving four of its views click listeners that
 * call back into onItemClick with a position number. onItemClick then calls one of four
 * NavigationHelper methods on the helper stored by setNavigationHelper. The helper is read only
 * when a click arrives. executeBindings attaches the listeners only when the full-rebind bit is
 * set. mDirtyFlags is guarded by synchronizing on this binding and is shared by the setter,
 * invalidateAll and executeBindings.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.widget.NavigationHelper;

public class ActionButtonsBindingImpl extends WidgetBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mRoot;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Bit 0x1 marks a new NavigationHelper and bit 0x2 a full rebind. Starting at -1 sets every
     * bit until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActionButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-element array from the view tree, with the root at index 0. The
        // private constructor unpacks that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (FrameLayout) bindings[4]
                , (TextView) bindings[3]
        );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.container.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.footerText.setTag(null);
        this.setRootTag(root);
        // listeners
        this.mCallback1 = new PositionClickListener(this, 3);
        this.mCallback2 = new PositionClickListener(this, 4);
        this.mCallback3 = new PositionClickListener(this, 1);
        this.mCallback4 = new PositionClickListener(this, 2);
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
    public void setNavigationHelper(@Nullable NavigationHelper Widget) {
        this.widget = Widget;
        synchronized (this) {
            // Only bit 0x1 is set, and executeBindings does no view work for it. The listeners
            // read this.widget at click time, so the new helper takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter running meanwhile records a
            // fresh bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NavigationHelper widget = this.widget;
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleText.setOnClickListener(mCallback3);
            this.subtitleText.setOnClickListener(mCallback4);
            this.container.setOnClickListener(mCallback2);
            this.footerText.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Position 1 opens contacts, 2 app details, 3 system settings and 4 invite. Any other
        // number does nothing, and a null helper makes every click a no-op. For example, the
        // footerText listener, built with 3, leads to openSystemSettings.
        switch (position) {
            case 1: {
                NavigationHelper widget = this.widget;
                if (widget != null) {
                    widget.openContacts();
                }
                break;
            }
            case 2: {
                NavigationHelper widget = this.widget;
                if (widget != null) {
                    widget.openAppDetails();
                }
                break;
            }
            case 3: {
                NavigationHelper widget = this.widget;
                if (widget != null) {
                    widget.openSystemSettings();
                }
                break;
            }
            case 4: {
                NavigationHelper widget = this.widget;
                if (widget != null) {
                    widget.openInvite();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so nothing here ever requests a rebind.
        return false;
    }

}
