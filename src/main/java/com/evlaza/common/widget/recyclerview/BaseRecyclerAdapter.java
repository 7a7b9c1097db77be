/*
 * Thin abstract layer over BaseQuickAdapter that fixes the holder type to BaseViewHolder, so
 * subclasses choose only the item type T. Its three constructors pass the layout id and data
 * straight to the parent.
 */
package com.evlaza.common.widget.recyclerview;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseRecyclerAdapter(int layoutResId,@Nullable List<T> data){
        super(layoutResId,data);
    }

    public BaseRecyclerAdapter(@Nullable List<T> data){
        super(data);
    }

    public BaseRecyclerAdapter(int layoutResId){
         super(layoutResId);
    }

}
