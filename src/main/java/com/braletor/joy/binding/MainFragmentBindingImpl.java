/*
 * Concrete binding for the main screen. It observes two things through registration slots: the
 * model's user cache (slot 0) and its joyBalance ObservableLong (slot 1). Change callbacks and
 * setViewModel set bits in mDirtyFlags. executeBindings reads and clears those bits, then uses
 * masks to recompute only the affected views: the avatar URL, a formatted count in nameText, and
 * distanceText, which shows either the username or a "not logged in" string depending on whether
 * uid equals -1. Dirty bits: 0x1 user as a whole, 0x2 joyBalance, 0x4 model, 0x8 avatarUrl, 0x10
 * uid, 0x20 username, 0x40 full refresh. Bits 0x80 and 0x100 are set only during a bind.
 */
package com.braletor.joy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;

public class MainFragmentBindingImpl extends MainFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only two views are mapped by id. Slots 1 to 4 (avatar, distanceText, nameText, recycler)
        // are filled from the layout's binding tags.
        sViewsWithIds.put(R.id.top_bar, 5);
        sViewsWithIds.put(R.id.refresh_view, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;

    public MainFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and views 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match the two registration slots used in executeBindings. Trace:
        // bindings[5], top_bar, becomes rootLayout, and bindings[6], refresh_view, becomes
        // refreshLayout.
        super(bindingComponent, root, 2
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Tags on the tag-mapped views and the root are cleared once they are mapped.
        this.avatarView.setTag(null);
        this.nameText.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.distanceText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit. Each mask in executeBindings includes it, so a
                // full refresh redraws every view and also sets the list's fixed size.
                mDirtyFlags = 0x40L;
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
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        // The model is stored before the bit is set, so the bind that follows reads the new value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 reaches every mask, so a new model recomputes the avatar, count and distance
            // text.
            mDirtyFlags |= 0x4L;
        }
        // Property id 21 is reported to this binding's own observers before the rebind is
        // requested.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the index given to updateRegistration. 0 is the user cache and 1 is
        // joyBalance.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((com.braletor.joy.utils.observable.UserObservable) object, fieldId);
            case 1 :
                return onChangeTimestamp((android.databinding.ObservableLong) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(com.braletor.joy.utils.observable.UserObservable User, int fieldId) {
        // Each recognised property sets its own bit and returns true, which asks for a rebind.
        // Unknown properties return false and are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.avatarUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.uid) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.username) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimestamp(android.databinding.ObservableLong Timestamp, int fieldId) {
        // Only a whole-value change of the ObservableLong is recognised, and it sets 0x2 for the
        // count text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and zeroed under the lock. Changes during this pass set new bits and
            // cause another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braletor.joy.controller.main.viewmodel.MainViewModel viewModel = mViewModel;
        boolean viewModelUserCacheGetJidEquals = false;
        com.braletor.joy.utils.observable.UserObservable viewModelUserCache;
        java.lang.String viewModelTimestampCount;
        java.lang.String viewModelUserCacheGetAvatarUrl;

        // 0x7f covers all seven input bits. If none is set, every computed value stays null.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x7d is every input bit except 0x2. When only joyBalance changed, the user cache is
            // not read or re-registered.
            if ((dirtyFlags & 0x7dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.userCache
                    viewModelUserCache = viewModel.userCache;
                }
                else {
                    viewModelUserCache = null;
                }
                // Registers the current cache in slot 0. With a null model the cache is null, and
                // the slot then observes nothing.
                updateRegistration(0, viewModelUserCache);

                // 0x75 combines 0x1, 0x4, 0x10, 0x20 and 0x40, the bits that affect distanceText.
                // An avatarUrl change (0x8) is excluded.
                long userStateDirtyFlags = dirtyFlags & 0x75L;
                if (userStateDirtyFlags != 0) {
                    // read viewModel.userCache.jid == -1
                    if ((viewModelUserCache != null ? viewModelUserCache.getUid() : 0L) == -1L) {
                        viewModelUserCacheGetJidEquals = true;
                    }
                    if (userStateDirtyFlags != 0) {
                        // Records the chosen branch in the local flags. 0x100 means uid is -1 and
                        // 0x80 means a username should be shown.
                        if (viewModelUserCacheGetJidEquals) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                }
                // 0x4d combines 0x1, 0x4, 0x8 and 0x40, so the URL is read only when the user,
                // model or avatar changed, or on a full refresh.
                if ((dirtyFlags & 0x4dL) != 0 && viewModelUserCache != null) {
                    // read viewModel.userCache.avatarUrl
                    viewModelUserCacheGetAvatarUrl = viewModelUserCache.getAvatarUrl();
                }
                else {
                    viewModelUserCacheGetAvatarUrl = null;
                }
            }
            else {
                viewModelUserCache = null;
                viewModelUserCacheGetAvatarUrl = null;
            }
            // 0x46 combines 0x2, 0x4 and 0x40. Trace: a joyBalance change sets only 0x2, which
            // passes here and skips the user block above.
            if ((dirtyFlags & 0x46L) != 0) {

                android.databinding.ObservableLong viewModelTimestamp;
                if (viewModel != null) {
                    // read viewModel.timestamp
                    viewModelTimestamp = viewModel.joyBalance;
                }
                else {
                    viewModelTimestamp = null;
                }
                // Registers joyBalance in slot 1 so that its changes come back as
                // onChangeTimestamp.
                updateRegistration(1, viewModelTimestamp);

                // read NumberFormatter.formatCount(viewModel.timestamp.get())
                viewModelTimestampCount = com.evlaza.common.utils.NumberFormatter.formatCount(viewModelTimestamp != null ? viewModelTimestamp.get() : 0L);
            }
            else {
                viewModelTimestampCount = null;
            }
        }
        else {
            viewModelTimestampCount = null;
            viewModelUserCache = null;
            viewModelUserCacheGetAvatarUrl = null;
        }
        // read viewModel.userCache.nickname
        java.lang.String distanceTextValue = (dirtyFlags & 0x80L) != 0 && viewModelUserCache != null ? viewModelUserCache.getUsername() : null;
        long distanceTextDirtyFlags = dirtyFlags & 0x75L;
        // Trace: uid -1 with 0x10 dirty gives the not_login_in string. uid 5 with 0x20 dirty gives
        // the cache's username.
        if (distanceTextDirtyFlags != 0) {
            if (viewModelUserCacheGetJidEquals) {
                distanceTextValue = this.distanceText.getResources().getString(R.string.not_login_in);
            }
        }
        else {
            // Outside the distanceText mask the value is not applied, so it is set to null.
            distanceTextValue = null;
        }
        if ((dirtyFlags & 0x4dL) != 0) {

            String javaLangStringNull = null;
            // Passes the URL with every other argument null or zero. A null URL is passed through
            // as it is.
            com.evlaza.common.utils.binding.ImageBindings.loadImage(this.avatarView, viewModelUserCacheGetAvatarUrl, javaLangStringNull, javaLangStringNull, javaLangStringNull, javaLangStringNull, 0, 0, 0);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            // nameText receives the formatted joyBalance count.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelTimestampCount);
        }
        if (distanceTextDirtyFlags != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, distanceTextValue);
        }
        // Applied only on a full refresh, which happens once at construction unless invalidateAll
        // is called again.
        if ((dirtyFlags & 0x40L) != 0) {

            this.recyclerView.setHasFixedSize(true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
