/*
 * Lists HomeRecommend items; each row is bound to its recommend through HomeRecommendBinding, and
 * its icon is loaded from the recommend's image URL after ImageUrlUtils.toWebp converts it.
 * convert forwards every row to bindRecommend.
 */
package com.braletor.joy.controller.main.adapter;

import android.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.HomeRecommendBinding;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;
import com.evlaza.model.common.types.HomeRecommend;

public class RecommendAdapter extends BaseRecyclerAdapter<HomeRecommend> {

    public RecommendAdapter() {
        super(R.layout.ui_home_recommend_item);
    }

    protected void bindRecommend(BaseViewHolder holder, HomeRecommend homeRecommend) {
        HomeRecommendBinding binding = DataBindingUtil.bind(holder.itemView);
        if (binding != null) {
            binding.setRecommend(homeRecommend);
            // Set directly on the view, alongside setting the recommend on the binding, before the
            // pending bindings are flushed.
            binding.icon.setImageURI(ImageUrlUtils.toWebp(homeRecommend.image_url()));
            binding.executePendingBindings();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommend homeRecommend) {
        bindRecommend(helper, homeRecommend);
    }


}
