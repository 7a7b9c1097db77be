/*
 * Binds a four-item joy contest picker held in a scroll view. Each item gets a click listener that
 * reports a position back to this object, and onItemClick maps that position to a MatchConfig
 * passed to the bound SelectContestActivity. invalidateAll sets dirty bit 0x2, which attaches the
 * four listeners. setActivity sets bit 0x1, which executeBindings does not act on because the
 * click handler reads the activity when the click happens. No observable fields are registered.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.controller.select_contest.SelectContestActivity;
import com.braletor.joy.widget.JoyContestItem;
import com.evlaza.model.cash_fights.types.MatchConfig;

public class JoyContestBinding extends SelectContestActivityBinding implements PositionClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bit 0x1 comes from setActivity and 0x2 from invalidateAll. The field starts with all bits
     * set until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final JoyContestItem firstItem;
    @NonNull
    private final JoyContestItem secondItem;
    @NonNull
    private final JoyContestItem thirdItem;
    @NonNull
    private final JoyContestItem fourthItem;

    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener fourthClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener thirdClickListener;

    public JoyContestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged views: index 0 is the scroll view and 1 to 4 are the items in order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private JoyContestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable is ever registered or reported through
        // onFieldChange.
        super(bindingComponent, root, 0);

        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);

        firstItem = (JoyContestItem) bindings[1];
        firstItem.setTag(null);
        secondItem = (JoyContestItem) bindings[2];
        secondItem.setTag(null);
        thirdItem = (JoyContestItem) bindings[3];
        thirdItem.setTag(null);
        fourthItem = (JoyContestItem) bindings[4];
        fourthItem.setTag(null);

        setRootTag(root);

        // Each listener's number is the position onItemClick switches on: 1 first item, 2 second,
        // 3 third, 4 fourth.
        firstClickListener = new PositionClickListener(this, 1);
        fourthClickListener = new PositionClickListener(this, 4);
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
    public void setActivity(@Nullable SelectContestActivity activity) {
        // The activity is stored before the dirty bit is set, so a click arriving after this call
        // already sees the new activity.
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SelectContestActivity activity = this.activity;
        // Only the full-rebind bit attaches listeners. The listeners are final, so attaching them
        // after invalidateAll is enough, and a pass triggered only by setActivity (0x1) leaves the
        // views alone.
        if ((dirtyFlags & 0x2L) != 0) {

            firstItem.setOnClickListener(firstClickListener);
            secondItem.setOnClickListener(secondClickListener);
            thirdItem.setOnClickListener(thirdClickListener);
            fourthItem.setOnClickListener(fourthClickListener);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg) {

        // Position 1 passes joyLevel_0, 2 passes joyLevel_1, 3 passes joyLevel_2 and 4 passes
        // joyLevel_3. With no activity, or any other position, nothing happens.
        switch (position) {
        case 1: {
            SelectContestActivity activity = this.activity;
            if (activity != null) {
                MatchConfig.joyLevel_0();
                activity.selectMatchConfig(MatchConfig.joyLevel_0());
            }
            break;
        }
        case 2: {
            SelectContestActivity activity = this.activity;
            if (activity != null) {
                MatchConfig.joyLevel_1();
                activity.selectMatchConfig(MatchConfig.joyLevel_1());
            }
            break;
        }
        case 3: {
            SelectContestActivity activity = this.activity;
            if (activity != null) {
                MatchConfig.joyLevel_2();
                activity.selectMatchConfig(MatchConfig.joyLevel_2());
            }
            break;
        }
        case 4: {
            SelectContestActivity activity = this.activity;
            if (activity != null) {
                MatchConfig.joyLevel_3();
                activity.selectMatchConfig(MatchConfig.joyLevel_3());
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
