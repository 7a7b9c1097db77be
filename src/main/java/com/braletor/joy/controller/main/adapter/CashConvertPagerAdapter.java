/*
 * Supplies ViewPager pages from a single inflated layout, styled by position. Pages 0 and 1 show a
 * title and a background, and page 2 hides the title and shows the conversion view bound to the
 * CashConvertInfo. getCount drops to two pages when the info is null, so the page that binds it is
 * only created when there is data. instantiateItem adds the page's root view to the container and
 * returns that same view as the page key, which isViewFromObject compares by identity and
 * destroyItem removes.
 */
package com.braletor.joy.controller.main.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braletor.joy.R;
import com.braletor.joy.binding.CashConvertBaseBinding;
import com.evlaza.model.cash.types.CashConvertInfo;

public class CashConvertPagerAdapter extends PagerAdapter {
    private CashConvertInfo cashConvertInfo;

    public CashConvertPagerAdapter(CashConvertInfo cashConvertInfo) {
        super();
        this.cashConvertInfo = cashConvertInfo;
    }

    @Override
    public int getCount() {
        // With null info there are two pages, so position 2, the only case that reads
        // cashConvertInfo, is never instantiated.
        return cashConvertInfo == null? 2 : 3;
    }

    @Override
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent and not attached here, so the root can be added to the
        // container explicitly below and removed again in destroyItem.
        CashConvertBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.ui_cash_convert_item, null, false);
        switch (position) {
            case 0: {
                binding.titleText.setVisibility(View.VISIBLE);
                binding.convertView.setVisibility(View.GONE);
                binding.titleText.setText(R.string.money_joy);
                binding.backgroundView.setBackgroundResource(R.drawable.ic_cash_convert_0);
                break;
            }
            case 1: {
                binding.titleText.setVisibility(View.VISIBLE);
                binding.convertView.setVisibility(View.GONE);
                binding.titleText.setText(R.string.money_chips);
                binding.backgroundView.setBackgroundResource(R.drawable.ic_cash_convert_1);
                break;
            }
            case 2: {
                binding.titleText.setVisibility(View.GONE);
                binding.convertView.setVisibility(View.VISIBLE);
                binding.backgroundView.setBackgroundResource(R.drawable.ic_cash_convert_2);
                // The only page that binds data; pages 0 and 1 rely on a fixed string and drawable
                // instead.
                binding.setConvertInfo(cashConvertInfo);
                break;
            }
        }
        container.addView(binding.getRoot());
        // return a key for the item object
        // this item object is used on several methods to differentiate
        // each item from each other.
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view returned by instantiateItem, so removing it undoes the
        // addView done there.
        container.removeView((ViewGroup) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the page's own root view as its key.
        return view == object;
    }
}
