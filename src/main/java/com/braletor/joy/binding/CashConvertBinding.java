/*
 * Binds a CashConvertInfo to the cash conversion layout, writing formatted counts into six
 * TextViews: four source amounts and two target amounts. setConvertInfo sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock; when
 * either bit is set, it reads the info, formats every amount with NumberFormatter.formatCount and
 * writes all six strings together. Slot 0 is the root, slots 1 to 6 are the bound text views and
 * slots 7 to 11 come from the ids in sViewsWithIds.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletor.joy.R;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.model.cash.types.CashConvertFrom;
import com.evlaza.model.cash.types.CashConvertInfo;
import com.evlaza.model.cash.types.CashConvertTo;

public class CashConvertBinding extends CashConvertBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that have no binding expression to their slots in the array
     * built by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.convert_layout, 8);
        sViewsWithIds.put(R.id.money_old, 9);
        sViewsWithIds.put(R.id.old_coin, 10);
        sViewsWithIds.put(R.id.money_new, 11);
    }
    // variables
    private long mDirtyFlags = -1L;
    public CashConvertBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the size of the bindings array: the root, the six bound text views and the
        // five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CashConvertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so no observable fields are tracked. The casts must follow
        // CashConvertBaseBinding's constructor parameter order, not slot order.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[0]
            );
        // Clears the tags mapBindings used to find the bound views. setRootTag then associates
        // this binding with the root view.
        this.fromContestCardView.setTag(null);
        this.fromTreasureView.setTag(null);
        this.toChipView.setTag(null);
        this.toJoyView.setTag(null);
        this.fromChipView.setTag(null);
        this.fromJoyView.setTag(null);
        this.backgroundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 is folded into the full rebind. 0x2
                // alone still passes the 0x3 mask in executeBindings.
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
    public void setConvertInfo(@Nullable CashConvertInfo convertInfo) {
        // The field is stored before the flag is set, so the next executeBindings reads the new
        // value. Observers are notified before the rebind is scheduled.
        this.convertInfo = convertInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, there are no observed fields whose changes
        // could need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter running during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CashConvertInfo convertInfo = this.convertInfo;
        CashConvertTo to = null;
        CashConvertFrom from = null;
        // These defaults stand whenever convertInfo, to or from is null, so each missing amount is
        // shown as the formatted count of 0.
        int toChipAmount = 0;
        int toJoyAmount = 0;
        int fromJoyAmount = 0;
        int fromChipAmount = 0;
        int contestCardAmount = 0;
        int treasureCardAmount = 0;
        String toChipText = null;
        String toJoyText = null;
        String fromJoyText = null;
        String fromChipText = null;
        String contestCardText = null;
        String treasureCardText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (convertInfo != null) {
                    // read convertInfo.to
                    to = convertInfo.to();
                    // read convertInfo.from
                    from = convertInfo.from();
                }

                // to and from are checked separately, so info with only one side filled still
                // formats the other side's amounts as 0.
                if (to != null) {
                    // read convertInfo.to.chip_amount
                    toChipAmount = to.chip_amount();
                    // read convertInfo.to.joy_amount
                    toJoyAmount = to.joy_amount();
                }

                if (from != null) {
                    // read convertInfo.from.joy_amount
                    fromJoyAmount = from.joy_amount();
                    // read convertInfo.from.chip_amount
                    fromChipAmount = from.chip_amount();
                    // read convertInfo.from.contest_card_amount
                    contestCardAmount = from.contest_card_amount();
                    // read convertInfo.from.treasure_card_amount
                    treasureCardAmount = from.treasure_card_amount();
                }
            // Formatting runs even for a null convertInfo; for example, a null info yields
            // formatCount(0) for all six strings.
            toChipText = NumberFormatter.formatCount(toChipAmount);
            toJoyText = NumberFormatter.formatCount(toJoyAmount);
            fromJoyText = NumberFormatter.formatCount(fromJoyAmount);
            fromChipText = NumberFormatter.formatCount(fromChipAmount);
            contestCardText = NumberFormatter.formatCount(contestCardAmount);
            treasureCardText = NumberFormatter.formatCount(treasureCardAmount);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.fromContestCardView, contestCardText);
            TextViewBindingAdapter.setText(this.fromTreasureView, treasureCardText);
            TextViewBindingAdapter.setText(this.toChipView, toChipText);
            TextViewBindingAdapter.setText(this.toJoyView, toJoyText);
            TextViewBindingAdapter.setText(this.fromChipView, fromChipText);
            TextViewBindingAdapter.setText(this.fromJoyView, fromJoyText);
        }
    }
}
