/*
 * Binds the voice controls of the match screen to a MatchViewModel, so a click on leftImage
 * reaches the model's toggleVoice. setViewModel sets bit 0x1 and requests a rebind.
 * executeBindings then attaches a reused MatchClickHandler that points at the current model, or
 * removes the listener when no model is set. No observable fields are registered, so only
 * setViewModel and invalidateAll cause rebinds.
 */
package com.braletor.joy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.R;
import com.braletor.joy.controller.match.viewmodel.MatchViewModel;

public class MatchVoiceBinding extends MatchFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.controller, 2);
        sViewsWithIds.put(R.id.opposite_volume, 3);
        sViewsWithIds.put(R.id.speaker, 4);
        sViewsWithIds.put(R.id.self_volume, 5);
        sViewsWithIds.put(R.id.microphone, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Created on the first bind that has a view model and reused afterwards, so a rebind only
     * retargets it and never allocates a new listener.
     */
    private com.braletor.joy.binding.MatchVoiceBinding.MatchClickHandler clickHandler;
    // dirty bits: 0x1 viewModel, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public MatchVoiceBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }
    private MatchVoiceBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means this binding observes no fields, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.braletor.joy.widget.SonicView) bindings[3]
            , (com.braletor.joy.widget.SonicView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        this.leftImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 on its own passes the 0x3 mask in executeBindings, so this forces the
                // listener to be applied again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable MatchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braletor.joy.binding.MatchVoiceBinding.MatchClickHandler viewModelForClickGetHandlerAndroidContentContextVOID = null;
        MatchViewModel viewModel = this.viewModel;

        // Example: after setViewModel(null) the flags are 0x1 and the mask passes. The handler
        // variable stays null, so leftImage loses its click listener.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // withViewModel returns this for a non-null model, so the cached handler
                    // itself becomes the listener.
                    viewModelForClickGetHandlerAndroidContentContextVOID = (((clickHandler == null) ? (clickHandler = new com.braletor.joy.binding.MatchVoiceBinding.MatchClickHandler()) :clickHandler)).withViewModel(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftImage.setOnClickListener(viewModelForClickGetHandlerAndroidContentContextVOID);
        }
    }
    // Forwards clicks to the bound view model; null when no view model is bound.
    public static class MatchClickHandler implements android.view.View.OnClickListener {
        private MatchViewModel viewModel;
        public MatchClickHandler withViewModel(MatchViewModel value) {
            this.viewModel = value;
            return this.viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only while the handler is attached to leftImage, and executeBindings
            // attaches it only after withViewModel has received a non-null model.
            viewModel.toggleVoice(arg0);
        }
    }
}
