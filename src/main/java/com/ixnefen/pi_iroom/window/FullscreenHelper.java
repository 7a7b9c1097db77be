package com.ixnefen.pi_iroom.window;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnefen.pi_iroom.api.PlayerWindowController;
import com.ixnefen.transcoder.Transcoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Moves a user's window to full screen in a WindowDragLayout and lays the window views out again
 * from their UserWindow tags.
 */
public final class FullscreenHelper {
    private FullscreenHelper() {
    }

    /**
     * Toggles the window of uid/veName: a small window becomes full screen, trading places with
     * the full-screen one; a full-screen window of another user trades places with this peer's own
     * window (selfUid/selfVeName).
     */
    public static void toggleFullscreen(PlayerWindowController controller, LayoutWindowManager windowManager,
                                        WindowDragLayout layout, String selfUid, String selfVeName,
                                        Transcoder transcoder, String uid, String veName) {
        switchFullscreen(controller, windowManager, layout, selfUid, selfVeName, transcoder, uid, veName);
    }

    /**
     * As toggleFullscreen; returns whether the windows changed.
     */
    public static boolean switchFullscreen(PlayerWindowController controller, LayoutWindowManager windowManager,
                                           WindowDragLayout layout, String selfUid, String selfVeName,
                                           Transcoder transcoder, String uid, String veName) {
        UserWindow target = windowManager.findWindow(uid, veName);
        if (target == null) {
            return false;
        }
        if (controller.isFullscreen(target.getWidth(), target.getHeight())) {
            UserWindow self = windowManager.findWindow(selfUid, selfVeName);
            if (self == null || self == target) {
                return false;
            }
            windowManager.swapWindow(target, self);
        } else {
            UserWindow fullscreen = null;
            synchronized (windowManager) {
                for (UserWindow window : windowManager.windows) {
                    if (controller.isFullscreen(window.getWidth(), window.getHeight())) {
                        fullscreen = window;
                        break;
                    }
                }
            }
            if (fullscreen != null) {
                windowManager.swapWindow(target, fullscreen);
            } else {
                windowManager.forceFullscreen(target);
            }
        }
        refresh(layout, true);
        if (transcoder != null && transcoder.getViewContainer() != null) {
            transcoder.getViewContainer().requestLayout();
        }
        return true;
    }

    /**
     * Gives each child view the size and place of the UserWindow in its tag; with reorder the views
     * are also stacked by zIndex, the lowest at the bottom.
     */
    public static void refresh(WindowDragLayout layout, boolean reorder) {
        if (layout == null) {
            return;
        }
        List<View> views = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            if (!(view.getTag() instanceof UserWindow)) {
                continue;
            }
            UserWindow window = (UserWindow) view.getTag();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            FrameLayout.LayoutParams lp = params instanceof FrameLayout.LayoutParams
                    ? (FrameLayout.LayoutParams) params
                    : new FrameLayout.LayoutParams(window.getWidth(), window.getHeight());
            lp.width = window.getWidth();
            lp.height = window.getHeight();
            lp.topMargin = window.getTop();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                lp.setMarginStart(window.getLeft());
            } else {
                lp.leftMargin = window.getLeft();
            }
            view.setLayoutParams(lp);
            views.add(view);
        }
        if (reorder) {
            Collections.sort(views, (a, b) -> ((UserWindow) a.getTag()).getZIndex() - ((UserWindow) b.getTag()).getZIndex());
            for (View view : views) {
                view.bringToFront();
            }
        }
        layout.requestLayout();
        layout.invalidate();
    }

    /**
     * The same as refresh.
     */
    public static void relayout(WindowDragLayout layout, boolean reorder) {
        refresh(layout, reorder);
    }
}
