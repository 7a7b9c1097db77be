/*
 * A RecyclerView that takes no touch input and is moved only from code. scrollToPositionSmoothly
 * builds a LinearSmoothScroller that keeps the default per-pixel speed but logs it through Timber.
 * It then hands the scroller to the current layout manager, so a layout manager must be set before
 * calling it.
 */
package com.evlaza.common.widget.recyclerview;

import timber.log.Timber;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

public class AutoScrollRecyclerView extends RecyclerView{



    public AutoScrollRecyclerView(@NonNull Context context) {
        this(context,null);
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void scrollToPositionSmoothly(int position){
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(getContext()){
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The value from super is returned unchanged, so the scroll speed matches the
                // default scroller; the override only traces it.
                float result = super.calculateSpeedPerPixel(displayMetrics);
                Timber.d("calculateSpeedPerPixel ---- " + result);
                return result;
            }
        };
        // The target must be set before startSmoothScroll. The position is an adapter index, and
        // the scroller keeps moving until that item is visible.
        linearSmoothScroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(linearSmoothScroller);
    }

    //拦截所有触摸事件，不向子View分发
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }
}
