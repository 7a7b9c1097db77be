/*
 * Builds the training screen binding. Views are collected into a six-slot array and unpacked into
 * the parent's fields. One pass on the rebind-everything bit fills the title with the formatted
 * joy amount read from the App instance and marks the list as fixed-size. The view model is
 * stored, but no expression here reads it.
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
import com.braletor.joy.app.App;
import com.braletor.joy.controller.training.viewmodel.TrainingViewModel;
import com.evlaza.common.utils.NumberFormatter;

public class TrainingBindingImpl extends TrainingBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 1 and 2, the title text and the list, are found by binding tags; the toolbar, back
        // button and toolbar title take slots 3 to 5 by id.
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.back, 4);
        viewIdMap.put(R.id.title, 5);
    }
    // views
    @NonNull
    private final RelativeLayout rootView;
    // 0x2: rebind everything
    private long dirtyFlags = -1L;

    public TrainingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 6, includes, viewIdMap));
    }
    private TrainingBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
        );
        // Views found by tag have those tags cleared after mapping, which leaves the tags free for
        // other use.
        this.titleText.setTag(null);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.recyclerView.setTag(null);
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

    /**
     * Only stores the value; no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable TrainingViewModel viewModel) {
        this.viewModel = viewModel;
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

        // This block runs only when 0x2 is set, that is, after invalidateAll. The joy amount is
        // read at that moment, so a later change shows only after another invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
                    TextViewBindingAdapter.setText(this.titleText, NumberFormatter.formatCount(App.getInstance().getJoyAmount()));
                    // setHasFixedSize(true) tells the RecyclerView that adapter content changes do
                    // not change its own size, so it can skip relaying out itself.
                    this.recyclerView.setHasFixedSize(true);
        }
    }
}
