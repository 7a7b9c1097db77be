/*
 * Keeps the edit-profile views in step with an EditProfileViewModel through a bit mask of pending
 * changes. Setting the view model, invalidating, or a change reported by one of four observed
 * objects sets bits in mDirtyFlags. The data binding framework later calls executeBindings, which
 * takes and clears the mask, re-reads only the values whose bits are set, re-registers each
 * observed object and pushes the results into the menu items and the avatar. Each method reads and
 * writes the mask only while holding the binding's own lock.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.controller.edit_profile.viewmodel.EditProfileViewModel;
import com.braletor.joy.utils.observable.UserObservable;
import com.evlaza.common.utils.binding.ImageBindings;

public class EditProfileBindingImpl extends EditProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id rather than by binding tag: the toolbar goes to slot 8, edit_avatar
        // (the profile header) to 9 and enter to 10.
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.edit_avatar, 9);
        sViewsWithIds.put(R.id.enter, 10);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bits 0x1 to 0x8 stand for the observables registered as local fields 0 to 3, 0x10 for a new
     * view model, 0x20 to 0x100 for the avatarUrl, username, gender and birthday properties of the
     * user observable, and 0x200 for a full invalidation. The mask starts as all ones until the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public EditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root LinearLayout, 1 to 7 the tagged views, and 8 to 10 the views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private EditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, matching ids 0 to 3 passed to updateRegistration and dispatched in
        // onFieldChange; array slots are passed in constructor-parameter order, not index order.
        super(bindingComponent, root, 4,
            (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.braletor.joy.widget.MenuItemLayout) bindings[7]
            , (com.braletor.joy.widget.MenuItemLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.braletor.joy.widget.MenuItemLayout) bindings[4]
            , (com.braletor.joy.widget.MenuItemLayout) bindings[5]
            , (com.braletor.joy.widget.MenuItemLayout) bindings[3]
            , (com.braletor.joy.widget.MenuItemLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (com.braletor.joy.widget.TitleBar) bindings[8]
        );
        // Clears the binding tags on the views that receive bound values.
        this.avatarView.setTag(null);
        this.birthdayItem.setTag(null);
        this.phoneItem.setTag(null);
        this.locationItem.setTag(null);
        this.nicknameItem.setTag(null);
        this.genderItem.setTag(null);
        this.facebookItem.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x200 is part of every mask in executeBindings, so the next pass re-reads and
                // rewrites every bound value and re-registers all four observables; plain
                // assignment is enough because this bit already covers any bits it overwrites.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any setter
            // call or observed change until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@Nullable EditProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 is also in every mask, so a new view model makes every value be re-read from
            // it, much like a full invalidation, while any other pending bits are kept.
            mDirtyFlags |= 0x10L;
        }
        // Notifies this binding's property listeners of the change, then schedules the pass that
        // applies it.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings; an unknown id
        // returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onNicknameChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onIntroChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onUserProfileChanged((UserObservable) object, fieldId);
            case 3 :
                return onBirthdayChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onNicknameChanged(ObservableField<String> ViewModel, int fieldId) {
        // Only a whole-object change counts; any other field id returns false and leaves the mask
        // alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIntroChanged(ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The user observable reports either a whole change or one of four named properties, and each
     * sets its own bit so executeBindings refreshes only the views that depend on it. Example: an
     * avatarUrl change sets 0x20. Beyond the outer check, that bit matches only the 0x3f4 and
     * 0x234 masks, so the pass re-reads the avatar URL and reloads the image while every text item
     * is left untouched.
     */
    private boolean onUserProfileChanged(UserObservable ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.avatarUrl) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.username) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.gender) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.birthday) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered as local field 3 with the object read from facebookIdText, so bit 0x8 drives the
     * facebookItem text.
     */
    private boolean onBirthdayChanged(ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask in one locked step means changes reported during this
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value stays null unless its mask matched and its source was non-null; a null value
        // is still written to its view whenever that view's mask matched.
        String nicknameViewModelGetStringNickname = null;
        String viewModelPhoneString = null;
        String avatarUserProfile = null;
        String usernameUserProfile = null;
        String viewModelBirthdayString = null;
        String viewModelGenderUserProfileString = null;
        String parserFacebookIdLong = null;
        EditProfileViewModel viewModel = this.viewModel;

        // 0x3ff covers every bit, so the read phase is skipped only when nothing is pending, and
        // then every write below is skipped too.
        if ((dirtyFlags & 0x3ffL) != 0) {

                if ((dirtyFlags & 0x211L) != 0) {
                        ObservableField<String> viewModelNickname = null;
                        if (viewModel != null) {
                            // read viewModel.nickname
                            viewModelNickname = viewModel.locationText;
                        }
                        // Re-registering under id 0 moves the listener to whatever object is
                        // current; passing null drops the previous registration, so a replaced
                        // observable stops triggering this binding.
                        updateRegistration(0, viewModelNickname);

                        if (viewModelNickname != null) {
                            nicknameViewModelGetStringNickname = viewModelNickname.get();
                        }
                }
                if ((dirtyFlags & 0x212L) != 0) {
                        ObservableField<String> viewModelPhone = null;
                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhone = viewModel.phoneText;
                        }
                        updateRegistration(1, viewModelPhone);

                        if (viewModelPhone != null) {
                            viewModelPhoneString = viewModelPhone.get();
                        }
                }
                // The user observable is read and re-registered when any of its bits, a new view
                // model or a full invalidation is pending; the inner checks then fetch only the
                // properties whose bits are set.
                if ((dirtyFlags & 0x3f4L) != 0) {
                        UserObservable viewModelUserProfile = null;
                        if (viewModel != null) {
                            // read viewModel.userProfile
                            viewModelUserProfile = viewModel.selfInfoUpdater;
                        }
                        updateRegistration(2, viewModelUserProfile);

                        if ((dirtyFlags & 0x234L) != 0 && viewModelUserProfile != null) {
                            // read viewModel.userProfile.avatar
                            avatarUserProfile = viewModelUserProfile.getAvatarUrl();
                        }
                        if ((dirtyFlags & 0x254L) != 0 && viewModelUserProfile != null) {
                            // read viewModel.userProfile.username
                            usernameUserProfile = viewModelUserProfile.getUsername();
                        }
                        if ((dirtyFlags & 0x314L) != 0 && viewModelUserProfile != null) {
                            // read viewModel.userProfile.birthday
                            viewModelBirthdayString = viewModelUserProfile.getBirthday();
                        }
                        // Gender text depends on both objects: a missing user observable yields
                        // gender 0, which the view model still turns into text, while a missing
                        // view model leaves the text null.
                        if ((dirtyFlags & 0x294L) != 0) {
                            // read viewModel.userProfile.gender
                            int viewModelUserProfileGender = viewModelUserProfile != null ? viewModelUserProfile.getGender() : 0;
                            if (viewModel != null) {
                                viewModelGenderUserProfileString = viewModel.getGenderText(viewModelUserProfileGender);
                            }
                        }
                }
                if ((dirtyFlags & 0x218L) != 0) {
                        ObservableField<String> viewModelFacebookId = null;
                        if (viewModel != null) {
                            // read viewModel.facebookId
                            viewModelFacebookId = viewModel.facebookIdText;
                        }
                        updateRegistration(3, viewModelFacebookId);

                        if (viewModelFacebookId != null) {
                            parserFacebookIdLong = viewModelFacebookId.get();
                        }
                }
        }
        // Uses the same mask as the read above, so the URL passed here is the one just fetched, or
        // null.
        if ((dirtyFlags & 0x234L) != 0) {
            ImageBindings.loadImage(this.avatarView, avatarUserProfile, (String) null, (String) null, (String) null, (String) null, 0, 0, 0
 );
        }
        if ((dirtyFlags & 0x218L) != 0) {
            this.facebookItem.setContentText(parserFacebookIdLong);
        }
        if ((dirtyFlags & 0x212L) != 0) {
            this.phoneItem.setContentText(viewModelPhoneString);
        }
        if ((dirtyFlags & 0x314L) != 0) {
            this.birthdayItem.setContentText(viewModelBirthdayString);
        }
        // locationItem shows the value registered as local field 0, so it refreshes on bit 0x1 as
        // well as on 0x10 and 0x200.
        if ((dirtyFlags & 0x211L) != 0) {
            this.locationItem.setContentText(nicknameViewModelGetStringNickname);
        }
        // Example: after invalidateAll the mask is 0x200, which matches 0x294, so the gender text
        // is recomputed and rewritten even though no gender change was reported.
        if ((dirtyFlags & 0x294L) != 0) {
            this.genderItem.setContentText(viewModelGenderUserProfileString);
        }
        if ((dirtyFlags & 0x254L) != 0) {
            this.nicknameItem.setContentText(usernameUserProfile);
        }
    }
}
