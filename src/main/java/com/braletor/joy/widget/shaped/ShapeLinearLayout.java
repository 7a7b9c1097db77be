/*
 * LinearLayout whose background is a shape drawable built from its XML attributes; each shorter
 * constructor chains to the four-argument one, which calls the four-argument super constructor
 * available from API 21.
 */
package com.braletor.joy.widget.shaped;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {

    public ShapeLinearLayout(Context context) {
        this(context,null);
    }

    public ShapeLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ShapeLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyle, int defStyle2) {
        super(context, attrs, defStyle, defStyle2);
        // The helper is not kept, so the shape is fixed after inflation.
        ShapeHelper.create(this, attrs, defStyle, defStyle2);
    }
}
