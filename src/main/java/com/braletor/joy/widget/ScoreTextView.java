/*
 * A TextView that paints a two-tone background behind its text. The whole view is filled with the
 * accent colour, then a red quadrilateral is drawn over the left part, and finally the normal text
 * is drawn on top.
 */
package com.braletor.joy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.braletor.joy.R;
import com.evlaza.common.utils.ui.ScreenUtils;

public class ScoreTextView extends AppCompatTextView {

    private Path arrowPath;

    private Paint fillPaint;

    public ScoreTextView(Context context) {
        this(context, null);
    }

    public ScoreTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.red_light));

        // The path is allocated once and reset on each draw to avoid allocating during onDraw.
        arrowPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

        int height = getHeight();
        int width = getWidth();
        int arrowWidth = ScreenUtils.dpToPx(getContext(), 5);
        // After reset, the path starts at the origin, so the first lineTo draws the top edge from
        // (0, 0).
        arrowPath.reset();

        // The right edge slants from half width plus arrowWidth at the top to half width minus
        // arrowWidth at the bottom. With width 200 and arrowWidth 15 it runs from x = 115 down to
        // x = 85.
        arrowPath.lineTo(width / 2 + arrowWidth, 0);
        arrowPath.lineTo(width / 2 - arrowWidth, height);
        arrowPath.lineTo(0, height);
        arrowPath.close();

        canvas.drawPath(arrowPath, fillPaint);

        // The text is drawn last so it sits above both fills.
        super.onDraw(canvas);
    }
}
