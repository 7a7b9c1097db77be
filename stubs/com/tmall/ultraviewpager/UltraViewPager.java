// Stand-in for Alibaba's UltraViewPager (not served): a pager in a frame, with an optional row of
// dots that shows which page is current.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Only plain paging and the dot indicator are present here; UltraViewPager also offers infinite
 * looping, auto-scroll and vertical paging, none of which this stub has, so the pages never wrap
 * around or advance by themselves.
 */
public class UltraViewPager extends RelativeLayout {
    private final ViewPager viewPager;
    private UltraViewPagerIndicator indicator;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltraViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.invalidate();
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (indicator != null) {
            indicator.invalidate();
        }
    }

    public PagerAdapter getAdapter() {
        return viewPager.getAdapter();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** Starts a dot indicator for the pages; the builder it returns sets it up and shows it. */
    public IUltraIndicatorBuilder initIndicator() {
        if (indicator != null) {
            removeView(indicator);
        }
        indicator = new UltraViewPagerIndicator(getContext(), viewPager);
        return indicator;
    }

    void showIndicator(UltraViewPagerIndicator indicator, LayoutParams params) {
        if (indicator.getParent() == null) {
            addView(indicator, params);
        }
    }
}
