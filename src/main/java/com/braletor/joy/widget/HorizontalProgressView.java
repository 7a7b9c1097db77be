/*
 * A fixed-height progress bar with a white rounded track along the bottom and a yellow fill sized
 * by progress. Faint diagonal stripes cross the track, and a dark bubble above it shows the
 * percentage and points at the end of the fill. setProgress only ever raises progress.
 * startAnimation runs an RxJava timer on the main thread that nudges progress upward in small
 * random steps for about two seconds. reset stops that timer and sets progress back to zero.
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
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.braletor.joy.R;
import com.braletor.joy.utils.RandomUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class HorizontalProgressView extends View {

    private Paint paint;
    private Path path;
    /**
     * [0,100]
     */
    private int progress;
    /**
     * Subscription of the current timer; startAnimation replaces it and reset disposes it.
     */
    private Disposable disposable;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // Stroke width, cap and join matter only for the stripe lines; the rectangles and the path
        // are filled.
        paint.setStrokeWidth(ScreenUtils.dpToPx(3));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextSize(ScreenUtils.spToPx(context, 10));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setDither(true);
        path = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always 49dp whatever the parent allows, while width follows the measure spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                ScreenUtils.dpToPx(getContext(), 49));
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        paint.setColor(Color.WHITE);
        int trackHeight = ScreenUtils.dpToPx(getContext(), 16);
        int trackCorner = ScreenUtils.dpToPx(getContext(), 8);
        int trackPadding = ScreenUtils.dpToPx(getContext(), 2);

        // The track fills the bottom 16dp, leaving the top 33dp for the bubble and its pointer.
        RectF trackRect = new RectF(0, height - trackHeight, width, height);
        canvas.drawRoundRect(trackRect, trackCorner, trackCorner, paint);

        paint.setColor(Color.parseColor("#FFCC00"));
        // Multiplying before dividing keeps integer precision. Example: width 204px, padding 2px,
        // progress 50 gives (200*50)/100 + 2 = 102. At 0 the fill rect has zero width.
        int progressRight = (width - trackPadding * 2) * progress / 100 + trackPadding;
        RectF progressRect = new RectF(trackPadding, height - trackHeight + trackPadding, progressRight, height - trackPadding);
        canvas.drawRoundRect(progressRect, trackCorner, trackCorner, paint);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.black_transparent_60));
        int popWidth = ScreenUtils.dpToPx(getContext(), 33);
        int popHeight = ScreenUtils.dpToPx(getContext(), 21);
        int popCorner = ScreenUtils.dpToPx(getContext(), 4);
        //弹窗尖角的顶点到弹窗边缘的距离
        int cs = popWidth / 2;
        // Centres the bubble on the fill's end, clamped inside the view. Example: width 204,
        // popWidth 33, cs 16, progressRight 200 gives min(184, 171) = 171.
        int popLeft = Math.max(0, Math.min(progressRight - cs, width - popWidth));
        RectF popRect = new RectF(popLeft, 0, popLeft + popWidth, popHeight);
        canvas.drawRoundRect(popRect, popCorner, popCorner, paint);

        path.reset();
        // The pointer's base spans from 13dp to popWidth-13dp, and its tip sits at cs, 4dp below
        // the bubble.
        path.moveTo(popLeft + ScreenUtils.dpToPx(getContext(), 13), popHeight);
        path.lineTo(popLeft + cs, popHeight + ScreenUtils.dpToPx(getContext(), 4));
        path.lineTo(popLeft + popWidth - ScreenUtils.dpToPx(getContext(), 13), popHeight);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.WHITE);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // top is negative and bottom positive relative to the baseline, so subtracting half their
        // sum puts the middle of the glyph box at the bubble centre.
        float fontHeight = fm.top + fm.bottom;
        int centerY = (int) (popRect.centerY() - fontHeight / 2);
        canvas.drawText(progress + "%", popRect.centerX(), centerY, paint);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.white_transparent_20));
        int spaceHorizontal = ScreenUtils.dpToPx(getContext(), 12);
        // Stripes fall every 12dp after trackCorner, each from x_i at the top to x_{i-1} at the
        // bottom, so they lean left. They span the whole track, over the filled and empty parts
        // alike.
        int lineNum = (width - trackCorner * 2) / spaceHorizontal;
        for (int i = 1; i <= lineNum; i++) {
            canvas.drawLine(trackCorner + spaceHorizontal * i, progressRect.top,
                    trackCorner + spaceHorizontal * (i - 1), progressRect.bottom, paint);
        }
    }

    public void setProgress(int newProgress) {
        // Equal or lower values are ignored; only reset lowers progress.
        if (newProgress > this.progress) {
            this.progress = newProgress;
            invalidate();
        }
    }

    public void startAnimation() {
        // Cancels any earlier run so two timers never add steps at once.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // interval ticks on RxJava's computation scheduler, and take(40) stops after 40 ticks at
        // 50ms, about 2 seconds. observeOn moves advance to the main thread, where progress and
        // invalidate are touched.
        disposable = Observable.interval(50L, TimeUnit.MILLISECONDS)
                .take(40L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::advance, RxUtils.ignoreErrorConsumer);
    }

    private void advance(Long aLong) throws Exception {
        // Stops adding once progress reaches 97, leaving completion to a later setProgress.
        if (progress < 97) {
            progress += RandomUtils.nextRandomBelow(3) + 1;
            invalidate();
        }
    }

    public void reset() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // No invalidate here, so the zero value appears at the next redraw.
        progress = 0;
    }
}
