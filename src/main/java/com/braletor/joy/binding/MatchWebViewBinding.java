/*
 * Connects the match web-view layout to AbstractMatchBinding: it locates six views by id, passes
 * them to the base constructor and keeps the root layout. The layout has no binding expressions.
 * So executeBindings only clears dirtyFlags, setViewModel only stores the model, and onFieldChange
 * never reports a change.
 */
package com.braletor.joy.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.joy.R;

public class MatchWebViewBinding extends AbstractMatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root layout; these ids fill slots 1 to 6 of the seven-element array
        // returned by mapBindings.
        sViewsWithIds.put(R.id.web_view_controller, 1);
        sViewsWithIds.put(R.id.holder_layout, 2);
        sViewsWithIds.put(R.id.holder, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.loading, 5);
        sViewsWithIds.put(R.id.back, 6);
    }
    
    @NonNull
    private final RelativeLayout rootLayout;
    
    private long dirtyFlags = -1L;
    
    public MatchWebViewBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    
    private MatchWebViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides each view's role. back becomes leftIcon, holder becomes rightIcon,
        // holder_layout becomes container, loading becomes titleText, progress_bar becomes
        // progressBar and web_view_controller becomes overlay. No observable slots are requested.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[3], (android.widget.RelativeLayout) bindings[2], (android.widget.TextView) bindings[5]
                , (com.braletor.joy.widget.HorizontalProgressView) bindings[4], (android.widget.FrameLayout) bindings[1]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // hasPendingBindings stays true from here until executeBindings clears the flag.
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
    public void setViewModel(@Nullable com.braletor.joy.controller.match.viewmodel.MatchViewModel viewModel) {
        // No dirty bit is set and no rebind is requested, so a new model does not lead to an
        // executeBindings pass.
        this.mViewModel = viewModel;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

	@Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With zero observable slots there is nothing to dispatch.
		return false;
    }

}
