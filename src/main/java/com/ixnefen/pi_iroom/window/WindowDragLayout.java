/*
 * Hosts window views in a FrameLayout and turns touches into drags, clicks and long presses using
 * ViewDragHelper. A press records the child under the finger and schedules a long-press check. A
 * move past the touch slop starts a drag, and each drag step writes the new position to the tagged
 * UserWindow through the manager and to the view's margins. On release, a click is reported only
 * if nothing was dragged and the press was shorter than the long-press timeout.
 */
package com.ixnefen.pi_iroom.window;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WindowDragLayout extends FrameLayout {
    private final LayoutWindowManager windowManager;
    private final Handler handler;
    private final int touchSlop;
    private final long longPressTimeout;
    private final boolean dragEnabled;
    private long pressTime;
    private long releaseTime;
    private ViewDragHelper dragHelper;

    private float touchX, touchY, downX, downY;
    private View draggedView;
    /**
     * Set once the helper moves a view; for the current gesture it suppresses both the click and
     * the long press.
     */
    private boolean dragged;

    public WindowDragLayout(
            @NonNull Context context,
            LayoutWindowManager windowManager,
            int touchSlop,
            long longPressTimeout,
            boolean dragEnabled) {
        super(context);
        this.windowManager = windowManager;
        // The handler runs on the main looper, so the long-press runnable fires on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.touchSlop = touchSlop;
        this.longPressTimeout = longPressTimeout;
        this.dragEnabled = dragEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        // Ending the gesture resets the helper and does not intercept, so the up or cancel event
        // still reaches the children.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The touch methods rely on this helper, which is created here when the layout is
        // attached.
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // On down, the helper asks tryCaptureView about the child under the finger, which
                // sets draggedView. A null value here means the press hit no child.
                dragHelper.processTouchEvent(event);
                if (draggedView == null) {
                    break;
                }
                pressTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs only while the finger is still down, because up and cancel
                                // clear all pending callbacks. A drag that started in the meantime
                                // blocks it.
                                if (!dragged && draggedView.getTag() instanceof UserWindow) {
                                    UserWindow userWindow = (UserWindow) draggedView.getTag();
                                    windowManager.notifyLongPress(draggedView, userWindow.getUid());
                                }
                            }
                        },
                        longPressTimeout);
                break;
            case MotionEvent.ACTION_UP:
                releaseTime = System.currentTimeMillis();
                dragHelper.processTouchEvent(event);
                // For example, with a 500 ms timeout, a 300 ms press that never moved past the
                // slop is a click. A 600 ms press is not, since the long press has already fired.
                if (!dragged
                        && draggedView != null
                        && releaseTime - pressTime < longPressTimeout
                        && draggedView.getTag() instanceof UserWindow) {
                    UserWindow userWindow = (UserWindow) draggedView.getTag();
                    windowManager.notifyClick(draggedView, userWindow.getUid());
                }
                handler.removeCallbacksAndMessages(null);
                draggedView = null;
                dragged = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragHelper.processTouchEvent(event);
                handler.removeCallbacksAndMessages(null);
                draggedView = null;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, with touchSlop 8 and a press at (100, 100), a move to (105, 103) is
                // ignored, while a move to (109, 100) reaches the helper.
                this.touchX = event.getX();
                this.touchY = event.getY();
                // only moves beyond the touch slop start a drag, and only when dragging is enabled
                if ((Math.abs(touchX - downX) >= touchSlop || Math.abs(touchY - downY) >= touchSlop)
                        && dragEnabled) {
                    dragHelper.processTouchEvent(event);
                }
                break;
            default:
                dragHelper.processTouchEvent(event);
        }
        return true;
    }

    class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the first pointer can capture, and a child that fills the parent in both
            // dimensions cannot be dragged. draggedView is recorded even when capture is refused,
            // so clicks and long presses still work on such children.
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            final boolean dragEnabled =
                    pointerId == 0
                            && (lp.width != LayoutParams.MATCH_PARENT || lp.height != LayoutParams.MATCH_PARENT);
            draggedView = child;
            return dragEnabled;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            final int leftBound = getPaddingLeft();
            final int rightBound = getWidth() - getPaddingRight() - child.getWidth();
            // Keeps the child inside the padded bounds. For example, in a 1000 px wide layout with
            // no padding, a 300 px child may have left from 0 to 700, so 750 becomes 700 and -20
            // becomes 0.
            return Math.min(Math.max(left, leftBound), rightBound);
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            final int topBound = getPaddingTop();
            final int bottomBound = getHeight() - getPaddingBottom() - child.getHeight();
            return Math.min(Math.max(top, topBound), bottomBound);
        }

        @Override
        public void onViewPositionChanged(
                @NonNull View changedView, int left, int top, int dx, int dy) {
            updateMargins(changedView, top, left);
            dragged = true;
        }

        private void updateMargins(View changedView, int top, int left) {
            if (changedView.getTag() instanceof UserWindow) {
                UserWindow userWindow = (UserWindow) changedView.getTag();
                // moveWindow throws IllegalStateException if the tagged window is not in the
                // manager's list; otherwise it notifies the listener of the move.
                windowManager.moveWindow(userWindow, top, left);
            }
            LayoutParams lp = (LayoutParams) changedView.getLayoutParams();
            // The margins hold the dragged position so that the next layout pass keeps it. API 17
            // and later set the start margin, older versions the left margin.
            lp.topMargin = top;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                lp.setMarginStart(left);
            } else {
                lp.leftMargin = left;
            }
            changedView.setLayoutParams(lp);
        }
    }
}
