/*
 * Binds a DynamicActivityInfo into a banner image. setActivityInfo stores the value and sets a
 * dirty bit, requestRebind schedules executeBindings, and that pass reads the info's image string
 * and hands it to the shared image loader. Dirty bits are read and cleared under the object lock,
 * so the setter and the pass may run on different threads.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evlaza.model.common.types.DynamicActivityInfo;

public class DynamicActivityBindingImpl extends DynamicActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // 0x1: activityInfo changed, 0x2: rebind everything
    private long dirtyFlags = -1L;

    public DynamicActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 2, includes, viewIdMap));
    }
    private DynamicActivityBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        );
        // The tags that marked these views for lookup are cleared so the views' tags are free once
        // mapping is done.
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivityInfo(@Nullable DynamicActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read once into a local so the whole pass works with one value even if the
        // setter runs meanwhile.
        com.evlaza.model.common.types.DynamicActivityInfo ActivityInfo = activityInfo;
        java.lang.String activityInfoImage = null;

        // Mask 0x3 covers both the value-changed bit and the rebind-everything bit. After
        // setActivityInfo alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the image is
        // reloaded. A null info leaves the image string null, and it is still passed on.
        if ((dirtyFlags & 0x3L) != 0) {



            if (ActivityInfo != null) {
                // read activityInfo.image
                activityInfoImage = ActivityInfo.image();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Only the fifth string argument carries data; the other four strings are null and
                // the three ints are 0.
                com.evlaza.common.utils.binding.ImageBindings.loadImage(this.imageView, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, activityInfoImage, 0, 0, 0);
        }
    }
}
