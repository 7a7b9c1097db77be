/*
 * Renders one HomeRecommend as a row. The tag goes in a shaped label that is hidden when the tag
 * is empty, and the name goes in its own view. The player count is formatted into a string
 * resource. setRecommend sets dirty bit 0x1 and invalidateAll sets the full-refresh bit 0x2. When
 * either bit is present, executeBindings writes all four views together. The icon is matched by
 * id, and no binding here writes to it.
 */
package com.braletor.joy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.R;

public class HomeRecommendItemBindingImpl extends HomeRecommendBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The icon takes slot 4 by id; the root, tag label, name and player-count views take slots
        // 0 to 3 by binding tag.
        sViewsWithIds.put(R.id.icon, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.braletor.joy.widget.shaped.ShapeTextView tagText;

    public HomeRecommendItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeRecommendItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0: fields inside HomeRecommend are read once per pass and are never
        // observed.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagText = (com.braletor.joy.widget.shaped.ShapeTextView) bindings[3];
        this.tagText.setTag(null);
        this.nameText.setTag(null);
        this.playerNumText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops partial bits, since the full-refresh bit already triggers every
                // write.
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
    public void setRecommend(@Nullable com.evlaza.model.common.types.HomeRecommend recommend) {
        this.recommend = recommend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.evlaza.model.common.types.HomeRecommend recommend = this.recommend;
        boolean recommendTagEmpty = false;
        java.lang.String recommendName = null;
        int tagVisibility = 0;
        java.lang.String recommendTag = null;
        int playerNumber = 0;
        java.lang.String playerNumberText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null recommend leaves the tag and name null and the count 0. These values
                // still run through the format and visibility steps below.
                if (recommend != null) {
                    // read recommend.tag
                    recommendTag = recommend.tag();
                    // read recommend.name
                    recommendName = recommend.name();
                    // read recommend.player_num
                    playerNumber = recommend.player_num();
                }


                // read TextUtils.isEmpty(recommend.tag)
                recommendTagEmpty = android.text.TextUtils.isEmpty(recommendTag);
                // Example: player_num 25 puts 25 into home_training_number; with no recommend the
                // string is built with 0.
                playerNumberText = playerNumText.getResources().getString(R.string.home_training_number, playerNumber);
            // Bits 0x8 and 0x4 record in the local copy whether the empty-tag or the non-empty-tag
            // branch was taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(recommendTagEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read TextUtils.isEmpty(recommend.tag) ? View.GONE : View.VISIBLE
                tagVisibility = (recommendTagEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a null or "" tag sets the label text and then hides it with GONE, while a
            // tag "new" is set and shown.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, recommendTag);
            this.tagText.setVisibility(tagVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, recommendName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.playerNumText, playerNumberText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recommend
        flag 1 (0x2L): null
    flag mapping end*/
}
