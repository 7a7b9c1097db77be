/*
 * AppCompat text view with a shape background built from XML attributes; the helper is kept so the
 * gradient, solid and stroke colours can be changed afterwards.
 */
package com.braletor.joy.widget.shaped;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class ShapeTextView extends AppCompatTextView {

    private ShapeHelper shapeHelper;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // AppCompatTextView has no four-argument constructor, so 0 is passed as the default style
        // resource.
        shapeHelper = ShapeHelper.create(this, attrs, defStyleAttr, 0);
    }

    /**
     * An array shorter than two makes the helper throw.
     */
    public void setColors(@ColorInt int colors[]) {
        shapeHelper.setColors2(this, colors);
    }

    public void setColor(@ColorInt int color) {
        shapeHelper.setSolidColor(this, color);
    }

    public void setStrokeColor(@ColorInt int color){
        shapeHelper.setStrokeColor(this,color);
    }
}
