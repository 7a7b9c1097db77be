/*
 * RelativeLayout with a shape background built from XML attributes. Its constructors chain to the
 * four-argument form, and the helper is kept so the gradient and solid colours can be changed at
 * runtime.
 */
package com.braletor.joy.widget.shaped;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShapeRelativeLayout extends RelativeLayout {

    private ShapeHelper shapeHelper;

    public ShapeRelativeLayout(Context context) {
        this(context,null);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyle, int defStyle2) {
        super(context, attrs, defStyle, defStyle2);
        shapeHelper = ShapeHelper.create(this, attrs, defStyle, defStyle2);
    }

    /**
     * Needs at least two colours; a shorter array makes the helper throw a RuntimeException.
     */
    public void setColors(@ColorInt int colors[]) {
        shapeHelper.setColors2(this, colors);
    }

    public void setColor(@ColorInt int color){
        shapeHelper.setSolidColor(this, color);
    }

}
