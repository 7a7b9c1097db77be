/*
 * Binds a SettingsViewModel's email and nickname observables to the content text of two menu rows
 * and leaves the other settings views unbound. setViewModel and observable changes OR bits into
 * mDirtyFlags and request a rebind. executeBindings then copies and clears the bits under the
 * lock, re-registers each observable in its slot, and updates only the rows whose bits are set.
 */
package com.braletor.joy.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.controller.settings.viewmodel.SettingsViewModel;
import com.braletor.joy.widget.MenuItemLayout;
import com.braletor.joy.widget.NoEventSwitch;
import com.braletor.joy.widget.TitleBar;

public class SettingsBindingImpl2 extends SettingsBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id fill slots 3 to 13 of the bindings array; slots 0 to 2 (root,
     * nickname row and the row that receives the email) are the ones whose tags the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.calendar_remind, 4);
        sViewsWithIds.put(R.id.calendar_remind_menu, 5);
        sViewsWithIds.put(R.id.calendar_attendance, 6);
        sViewsWithIds.put(R.id.calendar_switch, 7);
        sViewsWithIds.put(R.id.float_window, 8);
        sViewsWithIds.put(R.id.float_window_attendance, 9);
        sViewsWithIds.put(R.id.float_window_switch, 10);
        sViewsWithIds.put(R.id.user_service_protocol, 11);
        sViewsWithIds.put(R.id.about, 12);
        sViewsWithIds.put(R.id.logout, 13);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bits: 0x1 email, 0x2 nickname, 0x4 view model, 0x8 full invalidation. The field starts with
     * every bit set, and the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;


    /**
     * Resolves 14 views from the inflated root into slots 0 to 13.
     */
    public SettingsBindingImpl2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * The 2 given to the super constructor is the number of observable slots, matching ids 0
     * (email) and 1 (nickname).
     */
    private SettingsBindingImpl2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (MenuItemLayout) bindings[12]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[5]
                , (NoEventSwitch) bindings[7]
                , (MenuItemLayout) bindings[2]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[9]
                , (NoEventSwitch) bindings[10]
                , (Button) bindings[13]
                , (MenuItemLayout) bindings[1]
                , (TitleBar) bindings[3]
                , (MenuItemLayout) bindings[11]
        );
        // Clears the tags on the three views that were not located by resource id.
        this.floatWindowMenu.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameMenu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 is in both write masks, 0xd and 0xe, so one invalidation refreshes both rows.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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

    /**
     * 0x4 is in both masks as well, so a new model re-reads and re-registers both fields.
     */
    @Override
    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * localFieldId matches the slot given to updateRegistration: 0 for the email field, 1 for the
     * nickname field. Returning true makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmail((android.databinding.ObservableField) object, fieldId);
            case 1:
                return onChangeNickname((android.databinding.ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Only whole-object notifications (BR._all) mark bit 0x1; other property ids are ignored.
     */
    private boolean onChangeEmail(android.databinding.ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as the email handler, marking bit 0x2.
     */
    private boolean onChangeNickname(android.databinding.ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a nickname change sets 0x2, so 0xe matches and 0xd does not; only nicknameMenu is
     * updated, and the email slot keeps its registration.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsViewModel viewModel = this.viewModel;
        // Starts as null because only the path with a non-null field assigns it; it is written
        // only when 0xe is set.
        String nicknameValue = null;
        String emailValue;
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                android.databinding.ObservableField<String> viewModelEmail;
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                } else {
                    viewModelEmail = null;
                }
                // Slot 0 ties the email field to onChangeEmail; null removes the slot's listener.
                updateRegistration(0, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    emailValue = viewModelEmail.get();
                } else {
                    emailValue = null;
                }
            } else {
                emailValue = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                android.databinding.ObservableField<String> viewModelNickname;
                if (viewModel != null) {
                    // read viewModel.nickname
                    viewModelNickname = viewModel.nickname;
                } else {
                    viewModelNickname = null;
                }
                // Slot 1 ties the nickname field to onChangeNickname.
                updateRegistration(1, viewModelNickname);


                if (viewModelNickname != null) {
                    // read viewModel.nickname.get()
                    nicknameValue = viewModelNickname.get();
                }
            }
        } else {
            emailValue = null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The email value is shown in floatWindowMenu, the row taken from slot 2.
            this.floatWindowMenu.setContentText(emailValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.nicknameMenu.setContentText(nicknameValue);
        }
    }
}
