/*
 * Draws one dashed stroke across the middle of its content area. The constructor reads colour,
 * dash and gap once into a reused Paint, and onDraw rebuilds a reused Path on each draw from the
 * current size and padding.
 */
package com.evlaza.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.evlaza.common.R;

/**
 * A dashed line through the middle of the view: horizontal when the view is wider than tall,
 * vertical otherwise. Colour, dash and gap come from the dashColor, dashWidth and dashGap
 * attributes.
 */
public class DashLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DashLineView);
        // Defaults are light grey, 4 dp dashes and 3 dp gaps, converted to pixels with the
        // density.
        int color = a.getColor(R.styleable.DashLineView_dashColor, Color.LTGRAY);
        float dash = a.getDimension(R.styleable.DashLineView_dashWidth, 4 * density);
        float gap = a.getDimension(R.styleable.DashLineView_dashGap, 3 * density);
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(Math.max(1f, density));
        // With phase 0 the pattern starts with a full dash at the line's start.
        paint.setPathEffect(new DashPathEffect(new float[]{dash, gap}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is a shared field, so it is cleared before each draw.
        path.reset();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke is as thick as the content's thinner side, and at least 1 px; this replaces
        // the width set in the constructor. Example: 200 x 2 content draws a 2 px horizontal line
        // at y = paddingTop + 1.
        paint.setStrokeWidth(Math.max(1f, Math.min(w, h)));
        // A square content area picks the horizontal line.
        if (w >= h) {
            float y = getPaddingTop() + h / 2f;
            path.moveTo(getPaddingLeft(), y);
            path.lineTo(getPaddingLeft() + w, y);
        } else {
            float x = getPaddingLeft() + w / 2f;
            path.moveTo(x, getPaddingTop());
            path.lineTo(x, getPaddingTop() + h);
        }
        canvas.drawPath(path, paint);
    }
}
