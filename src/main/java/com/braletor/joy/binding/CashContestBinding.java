/*
 * Binds a three-item cash contest picker. Each item gets a click listener that reports a position
 * back to this object, and onItemClick turns that position into a MatchConfig for the
 * SelectContestActivity. The third item also shows a count read from the view model's
 * competentCount observable. That observable is registered as local field 0, so its changes come
 * back through onFieldChange as dirty bit 0x1. invalidateAll sets bit 0x8, which both attaches the
 * listeners and rereads the count.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.braletor.joy.BR;
import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.controller.select_contest.SelectContestActivity;
import com.braletor.joy.controller.select_contest.viewmodel.SelectContestViewModel;
import com.braletor.joy.widget.CashContestItem;
import com.evlaza.model.cash_fights.types.MatchConfig;

public class CashContestBinding extends SelectContestBaseBinding implements PositionClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x8 before the
     * first binding pass.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    private final CashContestItem firstItem;
    @NonNull
    private final CashContestItem secondItem;
    @NonNull
    private final CashContestItem thirdItem;

    @Nullable
    private final View.OnClickListener thirdClickListener;
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;

    public CashContestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: index 0 is the root frame and 1 to 3 are the items in order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private CashContestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the competentCount observable registered in
        // executeBindings.
        super(bindingComponent, root, 1);

        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);

        firstItem = (CashContestItem) bindings[1];
        firstItem.setTag(null);
        secondItem = (CashContestItem) bindings[2];
        secondItem.setTag(null);
        thirdItem = (CashContestItem) bindings[3];
        thirdItem.setTag(null);

        setRootTag(root);

        // Each listener's number is the position onItemClick switches on: 1 for firstItem, 2 for
        // secondItem, 3 for thirdItem.
        thirdClickListener = new PositionClickListener(this, 3);
        firstClickListener = new PositionClickListener(this, 1);
        secondClickListener = new PositionClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            // Only local field 0 exists; any other id reports no change.
            return onObservableChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onObservableChanged(ObservableInt observableInt, int fieldId) {
        switch (fieldId) {
        // A change to the observable's value sets bit 0x1 and returns true, so a rebind is
        // scheduled.
        case BR._all:
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by another thread during this pass
            // start a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SelectContestActivity selectContestActivity = this.selectContestActivity;

        SelectContestViewModel viewModel = this.viewModel;

        ObservableInt viewModelCompetentCount = null;
        int viewModelCompetentCountGet = 0;

        // 0xd covers bits 0x1, 0x4 and 0x8. After an observable change dirtyFlags is 0x1, and 0x1
        // & 0xd = 0x1, so the count is reread but the listeners are not reattached; after
        // invalidateAll it is 0x8, so both happen.
        long flags = dirtyFlags & 0xdL;

        if (flags != 0) {

            if (viewModel != null) {
                viewModelCompetentCount = viewModel.competentCount;
            }
            // Re-registering on each pass moves the listener to whatever observable the current
            // view model holds; with no view model it registers null and the count stays 0.
            updateRegistration(0, viewModelCompetentCount);

            if (viewModelCompetentCount != null) {
                viewModelCompetentCountGet = viewModelCompetentCount.get();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            firstItem.setOnClickListener(firstClickListener);
            secondItem.setOnClickListener(secondClickListener);
            thirdItem.setOnClickListener(thirdClickListener);
        }

        if (flags != 0) {
            thirdItem.setLockProficient(viewModelCompetentCountGet);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg) {

        // Reads the activity at click time, so no rebind is needed after it changes. With no
        // activity, or any other position, the click does nothing. Position 1 passes cashLevel_2,
        // 2 passes cashLevel_3 and 3 passes cashLevel_4.
        switch (position) {
        case 1: {
            SelectContestActivity selectContestActivity = this.selectContestActivity;
            if (selectContestActivity != null) {
                MatchConfig.cashLevel_2();
                selectContestActivity.selectMatchConfig(MatchConfig.cashLevel_2());
            }
            break;
        }
        case 2: {

            SelectContestActivity selectContestActivity = this.selectContestActivity;

            if (selectContestActivity != null) {
                MatchConfig.cashLevel_3();
                selectContestActivity.selectMatchConfig(MatchConfig.cashLevel_3());
            }
            break;
        }
        case 3: {
            SelectContestActivity selectContestActivity = this.selectContestActivity;

            if (selectContestActivity != null) {
                MatchConfig.cashLevel_4();
                selectContestActivity.selectMatchConfig(MatchConfig.cashLevel_4());
            }
            break;
        }
        }
    }
}
