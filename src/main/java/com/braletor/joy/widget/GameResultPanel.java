/*
 * Draws a white filled panel across the whole view, with square top corners, a V-shaped notch
 * dipping into the top edge and rounded bottom corners.
 */
package com.braletor.joy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.evlaza.common.utils.ui.ScreenUtils;

public class GameResultPanel extends View {
    private Paint paint;
    private Path path;

    public GameResultPanel(Context context) {
        this(context, null);
    }

    public GameResultPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameResultPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        path = new Path();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // r is a diameter: the arc rectangles are r wide, so each bottom corner has a 10dp radius.
        int r = ScreenUtils.dpToPx(getContext(), 20);
        // After reset the current point is the origin, so the outline starts at the top-left
        // corner (0,0).
        path.reset();
        // The notch runs from 56dp to 84dp along the top, with its tip at (70dp, 13dp).
        path.lineTo(ScreenUtils.dpToPx(getContext(), 56), 0);
        path.lineTo(ScreenUtils.dpToPx(getContext(), 70), ScreenUtils.dpToPx(getContext(), 13));
        path.lineTo(ScreenUtils.dpToPx(getContext(), 84), 0);
        path.lineTo(w, 0);
        path.lineTo(w, h - ScreenUtils.dpToPx(getContext(), 10));
        // Angle 0 is the rectangle's right middle, (w, h-10dp), exactly where the edge line
        // stopped. Sweeping 90 degrees clockwise ends at (w-10dp, h).
        path.arcTo(new RectF(w - r, h - r, w, h), 0, 90);
        path.lineTo(r, h);
        // arcTo joins along the bottom from (20dp, h) to the arc start (10dp, h) and ends at (0,
        // h-10dp). close then runs up the left edge to the origin.
        path.arcTo(new RectF(0, h - r, r, h), 90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }
}
