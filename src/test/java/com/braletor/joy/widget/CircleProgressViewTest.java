package com.braletor.joy.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.evlaza.common.utils.ui.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The progress ring draws, inside its bounds less the stroke, an arc from the top for the share of
 * the circle given (from there it goes on filling over the rest of the minute).
 */
@RunWith(RobolectricTestRunner.class)
public class CircleProgressViewTest {

    @Test
    public void ringDrawsTheShareOfTheCircleGiven() {
        CircleProgressView ring = new CircleProgressView(RuntimeEnvironment.getApplication());
        int size = ScreenUtils.dpToPx(55);
        int stroke = ScreenUtils.dpToPx(3);
        ring.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        ring.layout(0, 0, size, size);

        ring.setProgress(50);
        assertTrue(ring.isRunning());
        Arc arc = Arc.of(ring);
        assertEquals(new RectF(stroke, stroke, size - stroke, size - stroke), arc.oval);
        assertEquals(270f, arc.start, 0f);
        assertEquals(180f, arc.sweep, 0f);

        ring.setProgress(100);
        assertEquals(360f, Arc.of(ring).sweep, 0f);
        ring.reset();
        assertFalse(ring.isRunning());
    }

    /** The arc the view draws, as a canvas records it. */
    private static final class Arc extends Canvas {
        RectF oval;
        float start;
        float sweep;

        Arc() {
            super(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }

        static Arc of(View view) {
            Arc arc = new Arc();
            view.draw(arc);
            return arc;
        }

        @Override
        public void drawArc(float left, float top, float right, float bottom, float startAngle,
                            float sweepAngle, boolean useCenter, Paint paint) {
            oval = new RectF(left, top, right, bottom);
            start = startAngle;
            sweep = sweepAngle;
        }
    }
}
