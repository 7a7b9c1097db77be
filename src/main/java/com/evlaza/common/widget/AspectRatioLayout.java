/*
 * Turns the width the parent offers into an exact width and height before the normal FrameLayout
 * measure, so the children are measured inside that box. measureByRatio does the height step and
 * is shared with AspectRationImageView.
 */
package com.evlaza.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evlaza.common.R;

/**
 * A FrameLayout whose height follows its width by the aspect ratio (width / height, the
 * {@code aspectRatio} attribute); a ratio of 0 measures as a plain FrameLayout.
 */
public class AspectRatioLayout extends FrameLayout {

    private float aspectRatio;

    public AspectRatioLayout(Context context) {
        this(context, null);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioLayout);
        // The default of 0 leaves the ratio rule off until a ratio is set.
        aspectRatio = a.getFloat(R.styleable.AspectRatioLayout_aspectRatio, 0f);
        a.recycle();
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // The new ratio takes effect at the next measure pass, which requestLayout asks for.
        requestLayout();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width carries no usable size, so the ratio is skipped in that case.
        if (aspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: ratio 1.5 and width 300 give round(200) = 200 px of height.
            int height = Math.round(width / aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            // Both specs become EXACTLY so FrameLayout takes the size as given.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Does not check the ratio itself; both callers only reach it with a ratio above 0.
     */
    static int measureByRatio(float ratio, int widthMeasureSpec) {
        return MeasureSpec.makeMeasureSpec(Math.round(MeasureSpec.getSize(widthMeasureSpec) / ratio), MeasureSpec.EXACTLY);
    }
}
