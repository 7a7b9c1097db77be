package com.braletor.joy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.youth.banner.Banner;

public class RatioBanner extends Banner {
    public RatioBanner(Context context) {
        super(context);
        setClipChildren(true);
    }

    public RatioBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(true);
    }

    public RatioBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to 30% of the width given by the parent as an exact size, so 1080 px wide
        // gives 324 px.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int newHeight = (int) (width * .3f);
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY));
    }
}
