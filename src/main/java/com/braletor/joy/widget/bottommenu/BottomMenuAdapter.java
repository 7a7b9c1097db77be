/*
 * Fills bottom-menu rows from BottomMenuItem data using BaseQuickAdapter. Each row is inflated
 * from the bottom_menu_item layout and wrapped in a VH, so its views are bound once; convert then
 * applies the item's text, text colour and background to that row.
 */
package com.braletor.joy.widget.bottommenu;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;

import java.util.List;

public class BottomMenuAdapter extends BaseQuickAdapter<BottomMenuItem, BaseViewHolder> {
    public BottomMenuAdapter(@Nullable List<BottomMenuItem> data) {
        super(R.layout.bottom_menu_item, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new VH(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, BottomMenuItem item) {
        VH vh = (VH) helper;

        bindItem(vh, item);
    }

    /**
     * A resource id of 0 skips that attribute and leaves whatever the row view already shows. For
     * example, an item built with (textRes, 0, 0) sets only the text.
     */
    protected void bindItem(VH holder, BottomMenuItem entity) {
        if (entity.getTextRes() != 0)
            holder.mTvItem.setText(entity.getTextRes());
        if (entity.getBackgroundRes() != 0)
            holder.mMenuLayout.setBackgroundResource(entity.getBackgroundRes());

        if (entity.getColorRes() != 0)
            holder.mTvItem.setTextColor(ContextCompat.getColor(mContext, entity.getColorRes()));
    }

    public static class VH extends BaseViewHolder {
        @BindView(R.id.mTvItem)
        TextView mTvItem;
        @BindView(R.id.mMenuLayout)
        View mMenuLayout;

        public VH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
