/*
 * Paints the bubble shape behind its children, using a Path and RectF that are rebuilt from the
 * view's size on each draw. The extra bottom padding added in the constructor keeps the children
 * out of the arrow's strip.
 */
package com.evlaza.common.widget.bubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evlaza.common.R;

/**
 * A FrameLayout drawn as a speech bubble: a rounded box with a small arrow under its middle
 * (bubbleColor attribute). The children sit inside the box, above the arrow.
 */
public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private final float radius;
    private final float arrowSize;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout);
        paint.setColor(a.getColor(R.styleable.BubbleLayout_bubbleColor, Color.WHITE));
        a.recycle();
        // 8 dp corners and a 6 dp arrow, in pixels.
        radius = 8 * density;
        arrowSize = 6 * density;
        // ViewGroups skip onDraw by default; this turns it on so the bubble is painted.
        setWillNotDraw(false);
        // Adds the arrow's height to whatever bottom padding the attributes gave; a later
        // setPadding call replaces this extra space.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) arrowSize);
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        // Redraws so the new colour shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        // Example at density 1: a 100 x 50 view gives a 100 x 44 box, and the arrow runs from (44,
        // 44) down to (50, 50) and back up to (56, 44).
        float h = getHeight() - arrowSize;
        box.set(0, 0, w, h);
        path.reset();
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
        path.moveTo(w / 2 - arrowSize, h);
        path.lineTo(w / 2, h + arrowSize);
        path.lineTo(w / 2 + arrowSize, h);
        path.close();
        canvas.drawPath(path, paint);
        // The children are drawn afterwards in dispatchDraw, so they sit on top of the shape.
        super.onDraw(canvas);
    }
}
