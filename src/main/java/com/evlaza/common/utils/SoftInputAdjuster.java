/*
 * Resizes an activity's content view to follow the window's visible display frame on each global
 * layout. attach() must come after the content is set, because the constructor takes the first
 * child of android.R.id.content and expects FrameLayout layout params. detach() unregisters the
 * listener.
 */
package com.evlaza.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.evlaza.common.utils.ui.ScreenUtils;

public class SoftInputAdjuster {
    public static SoftInputAdjuster attach(Activity activity) {
        SoftInputAdjuster entity = new SoftInputAdjuster(activity);
        return entity;
    }

    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;

    private SoftInputAdjuster(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private int lastVisibleHeight;

    private void onGlobalLayout() {
        int newHeight = computeVisibleHeight();
        if (newHeight != lastVisibleHeight) {
            // Adds the status bar height back, capped at the root view's height. For example, with
            // root 1920, status bar 72 and a frame of 1848, visibleHeight is 1920 and diffHeight
            // is 72, so the height becomes 1920.
            int visibleHeight = Math.min(contentView.getRootView().getHeight(), newHeight + ScreenUtils.getStatusBarHeight());
            int diffHeight = visibleHeight - newHeight;
            // a hidden part larger than a quarter of the screen means the soft keyboard is shown
            if (diffHeight > visibleHeight / 4) {
                contentLayoutParams.height = visibleHeight - diffHeight;
            } else {
                contentLayoutParams.height = visibleHeight;
            }
            contentView.requestLayout();
            // lastVisibleHeight starts at 0, so the first layout always sets a height; later
            // passes act only when the frame height changes.
            lastVisibleHeight = newHeight;
        }
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    public void detach() {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        layoutListener = null;
        contentView = null;
    }

    /**
     * Field initializers run before the constructor body, so this listener is already non-null
     * when the constructor registers it, even though it is declared last.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> onGlobalLayout();
}
