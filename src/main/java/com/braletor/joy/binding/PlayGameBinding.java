/*
 * Connects the play-game layout to AbstractPlayGameBinding: it finds five views by id, passes them
 * to the base constructor and keeps the root layout. The layout has no binding expressions. So
 * executeBindings only clears dirtyFlags, the view model is stored without a rebind, and
 * onFieldChange never reports a change.
 */
package com.braletor.joy.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.joy.R;

public class PlayGameBinding extends AbstractPlayGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root layout; these ids fill slots 1 to 5 of the six-element array returned
        // by mapBindings.
        sViewsWithIds.put(R.id.controller, 1);
        sViewsWithIds.put(R.id.opposite_volume, 2);
        sViewsWithIds.put(R.id.speaker, 3);
        sViewsWithIds.put(R.id.self_volume, 4);
        sViewsWithIds.put(R.id.microphone, 5);
    }
    
    @NonNull
    private final RelativeLayout rootLayout;
    
    private long dirtyFlags = -1L;
    
    public PlayGameBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    private PlayGameBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Position decides each view's role. controller becomes overlay, microphone becomes icon,
        // opposite_volume becomes volumeOpponent, self_volume becomes volumeSelf and speaker
        // becomes speakerIcon. Zero observable slots are requested.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1], (android.widget.ImageView) bindings[5], (com.braletor.joy.widget.SonicView) bindings[2]
                , (com.braletor.joy.widget.SonicView) bindings[4], (android.widget.ImageView) bindings[3]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the initial -1, and hasPendingBindings reports true until the next
            // executeBindings.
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
    public void setViewModel(@Nullable com.braletor.joy.controller.play_game.viewmodel.PlayGameViewModel viewModel) {
        // Only stores the model; nothing in executeBindings reads it.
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
		return false;
    }

}
