// Stand-in for the anbetter danmaku library (not served): a view on which comments (danmaku) fly
// from right to left in lanes. Items wait in a queue by priority, enter when their lane is free,
// and leave when they have crossed the view; a touchable item tells its listener when tapped.
package com.anbetter.danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.model.Placement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Moves items with a frame Runnable that reposts itself every 16 ms: each step shifts shown items
 * left by 2 dp, drops those wholly past the left edge, then places waiting items, highest priority
 * first and equal ones in insertion order, at the right edge in the first lane, stepped down from
 * the top by the item's height, whose shown items have all cleared that edge. Frames run only
 * while prepared, awake and some item is shown or waiting; prepare, forceWake and add restart them
 * through schedule(). On ACTION_UP the first touch-enabled shown item under the finger gets its
 * callback.
 */
public class DanMuView extends View {
    private static final float SPEED_DP_PER_FRAME = 2f;
    private static final int FRAME_MS = 16;

    private final List<DanMuModel> waiting = new ArrayList<>();
    private final List<DanMuModel> flying = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean prepared;
    private boolean awake = true;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            step();
            if (isRunning()) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public DanMuView(Context context) {
        super(context);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanMuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Gets the view ready to show items; until then added items wait. */
    public void prepare() {
        prepared = true;
        schedule();
    }

    /** Drops every item and stops. */
    public void release() {
        prepared = false;
        removeCallbacks(frame);
        synchronized (waiting) {
            waiting.clear();
        }
        flying.clear();
        invalidate();
    }

    /** Starts moving the items again. */
    public void forceWake() {
        awake = true;
        schedule();
    }

    /** Holds the items where they are. */
    public void forceSleep() {
        awake = false;
        removeCallbacks(frame);
    }

    public void add(DanMuModel model) {
        synchronized (waiting) {
            int i = 0;
            while (i < waiting.size() && waiting.get(i).getPriority() >= model.getPriority()) {
                i++;
            }
            waiting.add(i, model);
        }
        schedule();
    }

    /** Items shown now. */
    public List<DanMuModel> getShownItems() {
        return new ArrayList<>(flying);
    }

    /** Items waiting for a free lane. */
    public int getWaitingCount() {
        synchronized (waiting) {
            return waiting.size();
        }
    }

    private boolean isRunning() {
        return prepared && awake && (!flying.isEmpty() || getWaitingCount() > 0);
    }

    private void schedule() {
        removeCallbacks(frame);
        if (isRunning()) {
            post(frame);
        }
    }

    private void step() {
        float density = getResources().getDisplayMetrics().density;
        float speed = SPEED_DP_PER_FRAME * density;
        for (Iterator<DanMuModel> it = flying.iterator(); it.hasNext(); ) {
            DanMuModel model = it.next();
            Placement.move(model, -speed);
            if (model.getX() + model.getWidth() < 0) {
                it.remove();
            }
        }
        synchronized (waiting) {
            while (!waiting.isEmpty()) {
                DanMuModel next = waiting.get(0);
                float[] size = measure(next);
                float lane = freeLane(size[1]);
                if (lane < 0) {
                    break;
                }
                waiting.remove(0);
                Placement.place(next, Math.max(getWidth(), 1), lane, size[0], size[1]);
                flying.add(next);
            }
        }
        invalidate();
    }

    /** The top of a lane whose right end is free, or -1. */
    private float freeLane(float height) {
        int viewHeight = getHeight() > 0 ? getHeight() : (int) height;
        for (float top = 0; top + height <= Math.max(viewHeight, height); top += height) {
            boolean free = true;
            for (DanMuModel model : flying) {
                boolean sameLane = model.getY() < top + height && model.getY() + model.getHeight() > top;
                if (sameLane && model.getX() + model.getWidth() + model.marginRight > getWidth()) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return top;
            }
        }
        return -1;
    }

    private float[] measure(DanMuModel model) {
        paint.setTextSize(model.textSize > 0 ? model.textSize : 14 * getResources().getDisplayMetrics().scaledDensity);
        String text = model.text == null ? "" : model.text.toString();
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float textHeight = paint.descent() - paint.ascent();
        float width = model.avatarWidth + model.textMarginLeft + paint.measureText(text) + model.marginRight;
        float height = Math.max(model.avatarHeight,
                textHeight + model.textBackgroundPaddingTop + model.textBackgroundPaddingBottom);
        return new float[]{width, height};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DanMuModel model : flying) {
            float x = model.getX();
            float y = model.getY();
            if (model.textBackground != null) {
                model.textBackground.setBounds((int) x, (int) y, (int) (x + model.getWidth()), (int) (y + model.getHeight()));
                model.textBackground.draw(canvas);
            }
            if (model.avatar != null && model.avatarWidth > 0 && model.avatarHeight > 0) {
                RectF dst = new RectF(x, y + (model.getHeight() - model.avatarHeight) / 2,
                        x + model.avatarWidth, y + (model.getHeight() + model.avatarHeight) / 2);
                canvas.drawBitmap(model.avatar, null, dst, paint);
                if (model.avatarStrokes) {
                    Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
                    stroke.setStyle(Paint.Style.STROKE);
                    stroke.setColor(0xFFFFFFFF);
                    canvas.drawOval(dst, stroke);
                }
            }
            paint.setTextSize(model.textSize > 0 ? model.textSize : 14 * getResources().getDisplayMetrics().scaledDensity);
            paint.setColor(model.textColor != 0 ? model.textColor : 0xFFFFFFFF);
            float baseline = y + (model.getHeight() - (paint.descent() + paint.ascent())) / 2;
            canvas.drawText(model.text == null ? "" : model.text.toString(),
                    x + model.avatarWidth + model.textMarginLeft, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (DanMuModel model : new ArrayList<>(flying)) {
                if (model.isTouchEnabled() && model.contains(event.getX(), event.getY())
                        && model.getOnTouchCallBackListener() != null) {
                    model.getOnTouchCallBackListener().callBack(model);
                    return true;
                }
            }
        }
        return event.getAction() == MotionEvent.ACTION_DOWN && hasTouchableItem() || super.onTouchEvent(event);
    }

    private boolean hasTouchableItem() {
        for (DanMuModel model : flying) {
            if (model.isTouchEnabled()) {
                return true;
            }
        }
        return false;
    }
}
