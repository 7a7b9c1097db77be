/*
 * Connects the window bookkeeping of UserWindowManager to a WindowDragLayout, whose child views
 * each carry a UserWindow as their tag. Until setDragLayout supplies a layout, the view count is 0
 * and isViewAttached is false, so the base class takes its detached path. After setWindows
 * replaces the list, syncViews re-points each child's tag at the new window object with the same
 * uid and veName. Click and long-press reports from the layout are forwarded to the listener.
 */
package com.ixnefen.pi_iroom.window;

import android.view.View;

import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.PlayerWindowController;
import com.ixnefen.pi_iroom.utils.ErrorReporter;

import java.util.HashMap;
import java.util.Map;

public class LayoutWindowManager extends UserWindowManager {
    private WindowDragLayout dragLayout;

    public LayoutWindowManager(
            Logger logger,
            UserWindowUpdateListener listener,
            PlayerWindowController guiWrapper,
            ErrorReporter errorReporter) {
        super(logger, listener, guiWrapper, errorReporter);
    }

    public void setDragLayout(WindowDragLayout dragLayout) {
        this.dragLayout = dragLayout;
    }

    /**
     * The stored listener is the UserWindowUpdateListener given to the constructor, which is why
     * this cast holds. WindowDragLayout calls this when its long-press delay passes without a
     * drag.
     */
    public void notifyLongPress(View v, String uid) {
        ((UserWindowUpdateListener) listener).onWindowLongPress(v, uid);
    }

    public void notifyClick(View v, String uid) {
        ((UserWindowUpdateListener) listener).onWindowClick(v, uid);
    }

    @Override
    protected void syncViews() {
        if (dragLayout == null) {
            return;
        }
        // The new list holds fresh objects, so each child is linked to its window by the uid and
        // veName pair, not by reference. Windows for which userPresent is false are left out. A
        // child with no match gets a null tag, which getWindowOfView then returns.
        if (dragLayout.getChildCount() > 0) {
            Map<WindowKey, UserWindow> map = new HashMap<>();
            for (UserWindow window : windows) {
                if (window.userPresent()) {
                    map.put(new WindowKey(window.getUid(), window.getVeName()), window);
                }
            }

            int n = dragLayout.getChildCount();
            for (int i = 0; i < n; i++) {
                View v = dragLayout.getChildAt(i);
                UserWindow oldWindow = (UserWindow) v.getTag();
                v.setTag(map.get(new WindowKey(oldWindow.getUid(), oldWindow.getVeName())));
            }
        }
        FullscreenHelper.refresh(dragLayout, true);
    }

    @Override
    protected int getViewCount() {
        return dragLayout == null ? 0 : dragLayout.getChildCount();
    }

    @Override
    protected UserWindow getWindowOfView(int i) {
        return dragLayout == null ? null : (UserWindow) dragLayout.getChildAt(i).getTag();
    }

    @Override
    public boolean isViewAttached() {
        return dragLayout != null;
    }

    /**
     * Value key for the uid and veName pair. Either part may be null, and two null parts count as
     * equal. For example, hashCode for uid "a" and veName null is 31 * (31 + 97) + 0 = 3968.
     */
    public static class WindowKey {
        private String uid;
        private String veName;

        public WindowKey(String uid, String veName) {
            this.uid = uid;
            this.veName = veName;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getVeName() {
            return veName;
        }

        public void setVeName(String veName) {
            this.veName = veName;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((uid == null) ? 0 : uid.hashCode());
            return prime * result + ((veName == null) ? 0 : veName.hashCode());
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            WindowKey other = (WindowKey) obj;
            if (uid == null) {
                if (other.uid != null) {
                    return false;
                }
            } else if (!uid.equals(other.uid)) {
                return false;
            }
            if (veName == null) {
                if (other.veName != null) {
                    return false;
                }
            } else if (!veName.equals(other.veName)) {
                return false;
            }
            return true;
        }
    }
}
