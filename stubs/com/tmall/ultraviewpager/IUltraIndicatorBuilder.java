// Stand-in for Alibaba's UltraViewPager (not served): sets up the pager's dot indicator.
package com.tmall.ultraviewpager;

public interface IUltraIndicatorBuilder {
    IUltraIndicatorBuilder setOrientation(UltraViewPager.Orientation orientation);

    IUltraIndicatorBuilder setGravity(int gravity);

    IUltraIndicatorBuilder setFocusColor(int color);

    IUltraIndicatorBuilder setNormalColor(int color);

    IUltraIndicatorBuilder setRadius(int radius);

    IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom);

    /** Puts the indicator on the pager. */
    void build();
}
