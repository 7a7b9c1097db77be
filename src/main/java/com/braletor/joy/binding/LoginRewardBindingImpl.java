/*
 * Renders one LoginReward as a day cell. setLoginReward stores the model and schedules a rebind.
 * executeBindings compares the reward's continuous_count with its day to choose the background,
 * which amount text is visible and the cell's alpha. Texts come from string resources formatted
 * with the day and the joy reward, while the chip amount is shown as plain digits. Five views are
 * mapped by tag, including the RelativeLayout root, and only dayText is exposed through the base
 * class.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletor.joy.R;
import com.evlaza.model.joy.types.LoginReward;

public class LoginRewardBindingImpl extends LoginRewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mRoot;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView chipAmountText;
    @NonNull
    private final TextView joyAmountText;
    /**
     * Bit 0x1 marks a new LoginReward and 0x2 a full rebind. Either one passes the 0x3 tests
     * below.
     */
    private long mDirtyFlags = -1L;

    public LoginRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LoginRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.chipAmountText = (TextView) bindings[3];
        this.chipAmountText.setTag(null);
        this.joyAmountText = (TextView) bindings[4];
        this.joyAmountText.setTag(null);
        this.dayText.setTag(null);
        this.setRootTag(root);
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
    public void setLoginReward(@Nullable LoginReward LoginReward) {
        this.loginReward = LoginReward;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told that property id 20 changed before the rebind is scheduled.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LoginReward loginReward = this.loginReward;
        String titleTextResourcesGetStringR4StringLoginDailyFormatterDayJavaLangStringValueOfJavaLangIntegerDay = null;
        int continuous_countJavaLangIntegerContinuousCount = 0;
        // All reward numbers start at 0, so a null reward binds as day 0 with a count of 0.
        int day = 0;
        int chip_amountJavaLangIntegerValueOfChipAmount$2 = 0;
        String chip_amount = null;
        int joy_reward = 0;
        String joy_reward_ = null;
        Drawable OptionalmRootMRootStringResBg = null;
        boolean continuous_countEqualsDay = false;
        boolean continuous_countMoreThanDay = false;
        int joyAmountTextAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        float javaLangFloat9Float0f = 0;
        int chipAmountTextAndroidViewViewVISIBLE = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if (loginReward != null) {
                continuous_countJavaLangIntegerContinuousCount = loginReward.continuous_count();
                day = loginReward.day();
                chip_amountJavaLangIntegerValueOfChipAmount$2 = loginReward.chip_amount();
                joy_reward = loginReward.joy_reward();
            }
            // Formats login_daily_formatter with the day as an int argument; day 3 passes 3.
            titleTextResourcesGetStringR4StringLoginDailyFormatterDayJavaLangStringValueOfJavaLangIntegerDay = this.titleText.getResources().getString(R.string.login_daily_formatter, day);
            // These two tests drive the styling. Count 3 with day 3 gives equal true and more
            // false. Count 5 with day 3 gives more true and equal false. A null reward, 0 and 0,
            // counts as equal.
            continuous_countEqualsDay = continuous_countJavaLangIntegerContinuousCount == day;
            continuous_countMoreThanDay = continuous_countJavaLangIntegerContinuousCount > day;
            // String.valueOf gives bare digits with no resource format; for example, 250 becomes
            // "250".
            chip_amount = String.valueOf(chip_amountJavaLangIntegerValueOfChipAmount$2);
            // The joy reward is formatted with joy_formatter, and the result is later set on
            // chipAmountText.
            joy_reward_ = this.chipAmountText.getResources().getString(R.string.joy_formatter, joy_reward);
            if ((dirtyFlags & 0x3L) != 0) {
                if (continuous_countEqualsDay) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (continuous_countMoreThanDay) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            // The background is ic_consecutive_login_1 when the count equals the day and
            // ic_consecutive_login_0 otherwise, resolved through the root view.
            OptionalmRootMRootStringResBg = getDrawableFromResource(continuous_countEqualsDay ?
                    this.mRoot : this.mRoot, continuous_countEqualsDay ? R.drawable.ic_consecutive_login_1 :
                    R.drawable.ic_consecutive_login_0);
            // When the count has passed the day, joyAmountText shows, chipAmountText hides and the
            // root fades to alpha 0.3. Otherwise the reverse holds at full alpha 1.0, so count 5
            // with day 3 gives a faded cell.
            joyAmountTextAndroidViewViewGONEAndroidViewViewVISIBLE = continuous_countMoreThanDay ? View.VISIBLE : View.GONE;
            javaLangFloat9Float0f = continuous_countMoreThanDay ? 0.3f : 1.0f;
            chipAmountTextAndroidViewViewVISIBLE = continuous_countMoreThanDay ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.mRoot, OptionalmRootMRootStringResBg);
            TextViewBindingAdapter.setText(this.titleText, titleTextResourcesGetStringR4StringLoginDailyFormatterDayJavaLangStringValueOfJavaLangIntegerDay);
            TextViewBindingAdapter.setText(this.chipAmountText, joy_reward_);
            this.chipAmountText.setVisibility(chipAmountTextAndroidViewViewVISIBLE);
            this.joyAmountText.setVisibility(joyAmountTextAndroidViewViewGONEAndroidViewViewVISIBLE);
            TextViewBindingAdapter.setText(this.dayText, chip_amount);
            // View.setAlpha exists only from API level 11, so older platforms keep the default
            // opacity.
            if (getBuildSdkInt() >= 11) {
                this.mRoot.setAlpha(javaLangFloat9Float0f);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside the same LoginReward object
        // shows only after setLoginReward is called again.
        return false;
    }

}
