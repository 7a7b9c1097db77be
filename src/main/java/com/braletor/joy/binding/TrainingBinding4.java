/*
 * Binds a training screen of two buttons and a title. Each of the three views gets a click
 * listener that reports a position back to this object, and onItemClick calls the matching
 * TrainingViewModel method. invalidateAll sets dirty bit 0x2, which attaches the listeners.
 * setViewModel sets bit 0x1, which executeBindings does not act on because clicks read the view
 * model when they happen. No observable fields are registered.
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

import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.controller.training.viewmodel.TrainingViewModel;

public class TrainingBinding4 extends TrainingBaseBinding implements PositionClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView firstButton;
    @NonNull
    private final TextView secondButton;

    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener thirdClickListener;

    public TrainingBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: index 0 is the root layout, 1 the first button, 2 the second button
        // and 3 the title text handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private TrainingBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3]);

        titleText.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        firstButton = (TextView) bindings[1];
        firstButton.setTag(null);
        secondButton = (TextView) bindings[2];
        secondButton.setTag(null);

        setRootTag(root);

        // These positions match onItemClick's cases: 1 first button, 2 second button, and 3 the
        // title text, as attached in executeBindings.
        firstClickListener = new PositionClickListener(this, 1);
        secondClickListener = new PositionClickListener(this, 2);
        thirdClickListener = new PositionClickListener(this, 3);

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
    public void setViewModel(@Nullable TrainingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners before scheduling the rebind; the view model is already
        // stored, so clicks see it at once.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TrainingViewModel viewModel = this.viewModel;
        // Listeners are attached only on the full-rebind bit; after setViewModel alone (0x1)
        // nothing is rebound.
        if ((dirtyFlags & 0x2L) != 0) {

            titleText.setOnClickListener(thirdClickListener);
            firstButton.setOnClickListener(firstClickListener);
            secondButton.setOnClickListener(secondClickListener);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg) {

        // Position 1 calls openShootGuide, 2 calls openInstructions and 3 calls openChampionship.
        // With no view model, or any other position, the click does nothing.
        switch (position) {
        case 1: {

            TrainingViewModel viewModel = this.viewModel;

            if (viewModel != null) {
                viewModel.openShootGuide();
            }
            break;
        }
        case 2: {
            TrainingViewModel viewModel = this.viewModel;

            if (viewModel != null) {
                viewModel.openInstructions();
            }
            break;
        }
        case 3: {
            TrainingViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.openChampionship();
            }
            break;
        }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
