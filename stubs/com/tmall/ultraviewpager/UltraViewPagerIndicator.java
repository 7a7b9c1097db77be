// Stand-in for Alibaba's UltraViewPager (not served): one dot per page, the current one in the
// focus colour.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

public class UltraViewPagerIndicator extends View implements IUltraIndicatorBuilder {
    private final ViewPager viewPager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UltraViewPager.Orientation orientation = UltraViewPager.Orientation.HORIZONTAL;
    private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    private int focusColor = 0xFFFFFFFF;
    private int normalColor = 0x80FFFFFF;
    private int radius = 8;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    UltraViewPagerIndicator(Context context, ViewPager viewPager) {
        super(context);
        this.viewPager = viewPager;
    }

    @Override
    public IUltraIndicatorBuilder setOrientation(UltraViewPager.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setFocusColor(int color) {
        this.focusColor = color;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setNormalColor(int color) {
        this.normalColor = color;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    @Override
    public void build() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        params.addRule(vertical == Gravity.TOP ? RelativeLayout.ALIGN_PARENT_TOP
                : vertical == Gravity.BOTTOM ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.CENTER_VERTICAL);
        params.addRule(horizontal == Gravity.LEFT ? RelativeLayout.ALIGN_PARENT_LEFT
                : horizontal == Gravity.RIGHT ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        ((UltraViewPager) viewPager.getParent()).showIndicator(this, params);
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        int along = count == 0 ? 0 : count * 2 * radius + (count - 1) * radius;
        int across = 2 * radius;
        boolean horizontal = orientation == UltraViewPager.Orientation.HORIZONTAL;
        setMeasuredDimension(horizontal ? along : across, horizontal ? across : along);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            float along = radius + i * 3f * radius;
            paint.setColor(i == current ? focusColor : normalColor);
            if (orientation == UltraViewPager.Orientation.HORIZONTAL) {
                canvas.drawCircle(along, radius, radius, paint);
            } else {
                canvas.drawCircle(radius, along, radius, paint);
            }
        }
    }
}
