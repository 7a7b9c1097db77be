/*
 * Concrete binding for the login layout. It also acts as the click callback target for the divider
 * view. mapBindings fills nine slots. Slot 1, the divider, is not in the id table and is filled
 * from the layout's own binding tags. The constructor builds one listener with this object and id
 * 1, and the first bind attaches it to the divider. When onItemClick runs, it calls finishLogin on
 * whatever fragment setFragment last stored, if any.
 */
package com.braletor.joy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.braletor.joy.R;
import com.braletor.joy.controller.login.fragment.LoginFragment;
import com.braletor.joy.controller.login.viewmodel.LoginViewModel;

public class LoginFragmentBindingImpl extends LoginFragmentBinding implements com.braletor.joy.callback.listener.PositionClickListener.ClickCallback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The table starts at 2 because slot 0 is the root and slot 1, the divider, is mapped
        // through its tag rather than an id.
        sViewsWithIds.put(R.id.login_content, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.or_layout, 4);
        sViewsWithIds.put(R.id.login_button, 5);
        sViewsWithIds.put(R.id.facebook, 6);
        sViewsWithIds.put(R.id.google, 7);
        sViewsWithIds.put(R.id.user_agreement, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public LoginFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 to 8, including the divider, which has no entry in the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields. Trace: bindings[1] becomes divider and bindings[3], phone, becomes
        // phoneButton.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (View) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[3]
            , (TextView) bindings[8]
            );
        // Tags on the divider and root are cleared after mapping so that later tag lookups do not
        // find stale values.
        this.divider.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.braletor.joy.callback.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit. executeBindings uses it to attach the listener.
                mDirtyFlags = 0x4L;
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
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Stores the model without setting a bit or requesting a rebind.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setFragment(@Nullable LoginFragment Fragment) {
        // The fragment is stored first, so a click that arrives after this call sees it.
        this.mFragment = Fragment;
        synchronized(this) {
            // Sets bit 0x2. executeBindings does not test this bit, so a new fragment alone does
            // not reattach the listener.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property id 25 to observers of this binding, then requests a rebind.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so change reports return false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared atomically, so bits set during this pass survive for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braletor.joy.controller.login.fragment.LoginFragment fragment = mFragment;
        // Only the full-refresh bit attaches the listener, so after construction it is set once.
        // Later setFragment calls do not repeat it, because the listener reads mFragment when it
        // fires.
        if ((dirtyFlags & 0x4L) != 0) {

            this.divider.setOnClickListener(mCallback);
        }
    }
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // The field is copied to a local so that the null check and the call use the same
        // reference.
        com.braletor.joy.controller.login.fragment.LoginFragment fragment = mFragment;
        boolean fragmentJavaLangObjectNull = false;



        // A click with no fragment set does nothing instead of throwing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            fragment.finishLogin();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
