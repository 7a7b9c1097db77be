/*
 * Applies the same ratio rule as AspectRatioLayout to an image view. It reads the same styleable
 * attribute and borrows measureByRatio for the height.
 */
package com.evlaza.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.evlaza.common.R;

/**
 * An ImageView whose height follows its width by the aspect ratio (width / height, the
 * {@code aspectRatio} attribute); a ratio of 0 measures as a plain ImageView.
 */
public class AspectRationImageView extends AppCompatImageView {

    private float aspectRatio;

    public AspectRationImageView(Context context) {
        this(context, null);
    }

    public AspectRationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Shares AspectRatioLayout's styleable, so the same aspectRatio attribute works on both
        // views.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioLayout);
        aspectRatio = a.getFloat(R.styleable.AspectRatioLayout_aspectRatio, 0f);
        a.recycle();
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // Example: ratio 16/9 and width 1080 give round(607.5) = 608 px of height.
            heightMeasureSpec = AspectRatioLayout.measureByRatio(aspectRatio, widthMeasureSpec);
            // The width is made exact too, so the image view cannot shrink it to fit its drawable.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
