/*
 * Shows DynamicActivityInfo items as banner rows; convert passes each item to bindActivity, which
 * sets it on the row's data binding and flushes it immediately.
 */
package com.braletor.joy.controller.main.adapter;

import android.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.DynamicActivityBinding;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;
import com.evlaza.model.common.types.DynamicActivityInfo;

public class DynamicActivityAdapter extends BaseRecyclerAdapter<DynamicActivityInfo> {

    public DynamicActivityAdapter() {
        super(R.layout.ui_activity_banner_item);
    }

    protected void bindActivity(BaseViewHolder holder, DynamicActivityInfo dynamicActivityInfo) {
        DynamicActivityBinding binding = DataBindingUtil.bind(holder.itemView);
        if (binding != null) {
            binding.setActivityInfo(dynamicActivityInfo);
            // Applying at once keeps a recycled row from briefly showing the previous item's
            // values.
            binding.executePendingBindings();
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicActivityInfo dynamicActivityInfo) {
        bindActivity(baseViewHolder, dynamicActivityInfo);
    }
}
