/*
 * Builds a RankBinding from an inflated ranking layout. The static id map gives each of the 22
 * icon ids a slot, mapBindings fills a 23-slot array with the root at slot 0, and the constructor
 * casts each slot into the matching parent field. There are no variables, so the dirty flags only
 * track whether the first pass has run.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.joy.R;

public class RankBindingImpl extends RankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots follow the order in which the ids are registered, which interleaves top and vs ids:
     * top_1 at 1, vs_1 at 2, top_2 at 3. Slot numbers therefore differ from icon numbers. Adding
     * an id also requires raising the array size passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.top_1, 1);
        viewIdMap.put(R.id.vs_1, 2);
        viewIdMap.put(R.id.top_2, 3);
        viewIdMap.put(R.id.top_3, 4);
        viewIdMap.put(R.id.vs_2, 5);
        viewIdMap.put(R.id.vs_3, 6);
        viewIdMap.put(R.id.top_4, 7);
        viewIdMap.put(R.id.top_5, 8);
        viewIdMap.put(R.id.top_6, 9);
        viewIdMap.put(R.id.top_7, 10);
        viewIdMap.put(R.id.vs_4, 11);
        viewIdMap.put(R.id.vs_5, 12);
        viewIdMap.put(R.id.vs_6, 13);
        viewIdMap.put(R.id.vs_7, 14);
        viewIdMap.put(R.id.top_8, 15);
        viewIdMap.put(R.id.top_9, 16);
        viewIdMap.put(R.id.top_10, 17);
        viewIdMap.put(R.id.top_11, 18);
        viewIdMap.put(R.id.top_12, 19);
        viewIdMap.put(R.id.top_13, 20);
        viewIdMap.put(R.id.top_14, 21);
        viewIdMap.put(R.id.top_15, 22);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // 0x1: rebind everything
    private long dirtyFlags = -1L;

    public RankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        // 23 is the root plus the 22 mapped ids.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 23, includes, viewIdMap));
    }
    private RankBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Arguments follow the parent's parameter list, so each slot is chosen by id. For example,
        // topIcon10 gets slot 17 because top_10 maps to 17, and vsIcon4 gets slot 11 from vs_4. A
        // wrong index would put a view into another icon's field.
        super(bindingComponent, root_, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[17]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[18]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[19]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[20]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[21]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[22]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[15]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
        );
        // The root RelativeLayout from slot 0 is kept privately; only the root has its tag cleared
        // here.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings runs, because the
     * constructor's invalidateAll sets 0x1.
     */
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        // Reading and clearing the flags is the whole pass, which is why hasPendingBindings
        // reports false once the first scheduled pass has run.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
