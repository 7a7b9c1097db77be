/*
 * Keeps the ordered list of windows for a room view and assigns users to them. setWindows
 * validates a proposed layout, stores it sorted by zIndex, then has the subclass sync its views.
 * allocWindow, releaseWindow and findWindow bind, free and look up windows by uid and veName.
 * Moves, swaps and forced fullscreen rewrite placements under the instance lock, then report
 * before and after copies to the listener outside it. Whether a window is fullscreen is decided by
 * a PlayerWindowController held through a weak reference.
 */
package com.ixnefen.pi_iroom.window;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.PlayerWindowController;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.pi_iroom.utils.RoomUtils;
import com.ixnefen.pi_iroom.utils.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class UserWindowManager {

    private static final String TAG = "UserWindowManager";
    /**
     * Kept in ascending zIndex order by sortWindows; the list is read or changed only while the
     * instance lock is held.
     */
    protected final List<UserWindow> windows = new ArrayList<>();
    protected final UserWindowUpdateListenerShared listener;
    private final Logger logger;
    private final ErrorReporter errorReporter;
    /**
     * The reference is weak, so this manager does not keep the controller alive. Each method
     * fetches it once per call; when it is null, fullscreen checks and recycling are skipped.
     */
    private final WeakReference<PlayerWindowController> guiWrapperRef;

    @ObjectiveCName("init:listener:guiWrapper:errorReporter:")
    public UserWindowManager(
            Logger logger,
            UserWindowUpdateListenerShared listener,
            PlayerWindowController guiWrapper,
            ErrorReporter errorReporter) {
        this.logger = logger;
        this.listener = listener;
        this.errorReporter = errorReporter;
        this.guiWrapperRef = new WeakReference<>(guiWrapper);
    }

    /**
     * Returns copies, so callers cannot change the live windows. Only windows that pass
     * userPresent are included, in zIndex order.
     */
    public synchronized List<UserWindow> getPresentWindows() {
        List<UserWindow> result = new ArrayList<>();
        for (UserWindow userWindow : windows) {
            if (userWindow.userPresent()) {
                result.add(userWindow.copy());
            }
        }
        logger.s(TAG, "presentUserWindows " + result);
        return result;
    }

    @ObjectiveCName("setWindows:")
    public synchronized void setWindows(List<UserWindow> userWindows) {
        logger.s(TAG, "setWindows: " + userWindows);
        // An invalid layout leaves the current list and views untouched; the failure goes to the
        // ErrorReporter.
        if (!validateWindows(userWindows)) {
            return;
        }
        this.windows.clear();
        this.windows.addAll(userWindows);
        sortWindows();
        syncViews();
        logger.s(TAG, "setWindows result: " + windows);
    }

    private boolean validateWindows(List<UserWindow> userWindows) {
        PlayerWindowController guiWrapper = guiWrapperRef.get();

        // 校验 zIndex 唯一
        Set<Integer> zIndexSet = new HashSet<>();
        // 校验 uid 在原 windows 集合存在
        Map<String, UserWindow> remainWindowMap = new HashMap<>();
        boolean fullscreenExist = false;
        for (UserWindow userWindow : userWindows) {
            // The checks run in one pass in list order, so the first failure wins. A repeated
            // zIndex reports 2018, a second fullscreen window reports 2019, and a fullscreen
            // window with a nonzero zIndex reports 2020.
            if (RoomUtils.containsInt(zIndexSet, userWindow.getZIndex())) {
                reportError(2018);
                return false;
            }
            zIndexSet.add(userWindow.getZIndex());

            // 校验全屏窗口唯一
            if (guiWrapper != null
                    && guiWrapper.isFullscreen(userWindow.getWidth(), userWindow.getHeight())) {
                if (fullscreenExist) {
                    reportError(2019);
                    return false;
                }
                if (userWindow.getZIndex() != 0) {
                    reportError(2020);
                    return false;
                }
                fullscreenExist = true;
            }

            if (userWindow.userPresent()) {
                remainWindowMap.put(userWindow.getUid(), userWindow);
            }
        }

        // Each view on screen must map to a window whose uid appears among the new bound windows,
        // or 2021 is reported. The match is by uid only, not veName. With no views attached, this
        // check passes.
        for (int i = 0; i < getViewCount(); i++) {
            UserWindow userWindow = getWindowOfView(i);
            if (userWindow == null || remainWindowMap.get(userWindow.getUid()) == null) {
                reportError(2021);
                return false;
            }
        }

        return true;
    }

    protected void reportError(int error) {
        if (errorReporter != null) {
            errorReporter.reportError(error, "");
        } else {
            logger.e(TAG, "errorCallback null ErrorReporter");
        }
    }

    @ObjectiveCName("allocWindowWithRid:andUid:andVeName:andExcludeFullscreen:")
    public UserWindow allocWindow(
            String rid, String uid, String veName, boolean excludeFullscreen) {
        // Without views, every call appends a new window that fills the parent at 0, 0 with zIndex
        // 0, and an existing binding is not looked for.
        if (!isViewAttached()) {
            final UserWindow userWindow = new UserWindow(0, 0, -1, -1, 0, rid, uid, veName);
            synchronized (this) {
                windows.add(userWindow);
            }
            return userWindow;
        }
        UserWindow recycledWindow = null;
        synchronized (this) {
            logger.s(TAG, "allocWindow " + rid + " " + uid + " " + veName + " " + excludeFullscreen);
            PlayerWindowController guiWrapper = guiWrapperRef.get();
            // One pass does two jobs. An existing binding for this uid and veName is returned at
            // once; otherwise the first unbound window is remembered, skipping fullscreen ones
            // when excludeFullscreen is set.
            for (UserWindow userWindow : windows) {
                if (userWindow.isBoundTo(uid, veName)) {
                    logger.s(TAG, "allocWindow allocated " + userWindow);
                    return userWindow;
                }
                if (guiWrapper != null
                        && !userWindow.userPresent()
                        && (!excludeFullscreen
                        || !guiWrapper.isFullscreen(userWindow.getWidth(), userWindow.getHeight()))
                        && recycledWindow == null) {
                    recycledWindow = userWindow;
                }
            }
        }

        if (recycledWindow == null) {
            logger.s(TAG, "allocWindow null");
            return null;
        }

        // The chosen window is bound in place and keeps its position and zIndex. A null return
        // means no free window qualified.
        recycledWindow.bind(rid, uid, veName);
        logger.s(TAG, "allocWindow " + recycledWindow + " " + windows);
        return recycledWindow;
    }

    @ObjectiveCName("isFullscreen:andVeName:")
    public boolean isFullscreen(String uid, String veName) {
        synchronized (this) {
            PlayerWindowController guiWrapper = guiWrapperRef.get();
            // Only the first bound fullscreen window in list order is checked. The answer is true
            // only if that window belongs to this exact uid and veName.
            for (UserWindow userWindow : windows) {
                if (guiWrapper != null
                        && userWindow.userPresent()
                        && guiWrapper.isFullscreen(userWindow.getWidth(), userWindow.getHeight())) {
                    logger.s(
                            TAG,
                            "isFullscreen "
                                    + uid
                                    + " "
                                    + veName
                                    + " "
                                    + (TextUtils.equals(userWindow.getUid(), uid)
                                    && TextUtils.equals(userWindow.getVeName(), veName)));
                    return TextUtils.equals(userWindow.getUid(), uid)
                            && TextUtils.equals(userWindow.getVeName(), veName);
                }
            }
        }
        logger.s(TAG, "isFullscreen " + uid + " " + veName + " false");
        return false;
    }

    public String getFirstNonFullscreenUid() {
        synchronized (this) {
            PlayerWindowController guiWrapper = guiWrapperRef.get();
            for (UserWindow userWindow : windows) {
                if (guiWrapper != null
                        && userWindow.userPresent()
                        && !guiWrapper.isFullscreen(userWindow.getWidth(), userWindow.getHeight())) {
                    logger.s(TAG, "getFirstNonFullscreenUid " + userWindow.getUid());
                    return userWindow.getUid();
                }
            }
            logger.s(TAG, "getFirstNonFullscreenUid null");
            return null;
        }
    }

    void moveWindow(final UserWindow srcWindow, int top, int left) {
        // Throws IllegalStateException for a window object that is not in the list. The listener
        // receives copies from before and after the move.
        checkWindowExists(srcWindow);
        UserWindow from = srcWindow.copy();
        srcWindow.move(top, left);
        if (listener != null) {
            listener.onWindowMoved(from, srcWindow.copy());
        }
    }

    @ObjectiveCName("swapWindow:other:")
    void swapWindow(final UserWindow window, final UserWindow other) {
        UserWindow windowFrom, otherFrom;
        synchronized (this) {
            logger.s(TAG, "swapWindow " + window + " " + other);
            checkWindowExists(window);
            checkWindowExists(other);
            windowFrom = window.copy();
            otherFrom = other.copy();
            // Window objects and bindings stay put while placements are traded. Sorting afterwards
            // moves each object to the list slot of its new zIndex.
            window.swap(other);
            sortWindows();
            logger.s(TAG, "swapWindow " + windows);
        }
        if (listener != null) {
            listener.onWindowMoved(windowFrom, window.copy());
            listener.onWindowMoved(otherFrom, other.copy());
        }
    }

    @ObjectiveCName("forceFullscreen:")
    void forceFullscreen(UserWindow fullscreenWindow) {
        logger.s(TAG, "forceFullscreen " + fullscreenWindow);
        UserWindow from = null;
        synchronized (this) {
            PlayerWindowController guiWrapper = guiWrapperRef.get();
            UserWindow fullscreenUserWindow = null;
            UserWindow bottomUserWindow = null;
            // Both searches keep the last match in list order: the window at zIndex 0, and the
            // window whose size the controller reports as fullscreen.
            for (UserWindow userWindow : windows) {
                if (userWindow.getZIndex() == 0) {
                    bottomUserWindow = userWindow;
                }
                if (guiWrapper != null
                        && guiWrapper.isFullscreen(userWindow.getWidth(), userWindow.getHeight())) {
                    fullscreenUserWindow = userWindow;
                }
            }

            if (fullscreenUserWindow != null) {
                logger.s(TAG, "forceFullscreen has old");
                // The old fullscreen window takes over the target's placement. If no fullscreen
                // window exists, nothing changes and no event is sent.
                fullscreenUserWindow.update(
                        fullscreenWindow.getTop(),
                        fullscreenWindow.getLeft(),
                        fullscreenWindow.getWidth(),
                        fullscreenWindow.getHeight());

                if (bottomUserWindow == fullscreenWindow || bottomUserWindow == null) {
                    logger.s(TAG, "forceFullscreen self z == 0");
                    from = fullscreenWindow.copy();
                    fullscreenWindow.update(0, 0, -1, -1);
                    fullscreenWindow.assignZIndex(0);
                } else {
                    logger.s(TAG, "forceFullscreen self z > 0");
                    from = fullscreenWindow.copy();
                    // The bottom window takes the target's zIndex before the target is set to 0;
                    // swapping these two steps would give the bottom window 0. For example, with
                    // the bottom window at z 0 and the target at z 2, the bottom window becomes 2
                    // and the target becomes 0 at 0, 0, -1, -1.
                    bottomUserWindow.assignZIndex(fullscreenWindow.getZIndex());
                    fullscreenWindow.update(0, 0, -1, -1);
                    fullscreenWindow.assignZIndex(0);
                }
                sortWindows();
            }
            logger.s(TAG, "forceFullscreen " + windows);
        }

        if (listener != null && from != null) {
            // Only the target's move is reported; the window that took its old placement gets no
            // event here.
            listener.onWindowMoved(from, fullscreenWindow.copy());
        }
    }

    @ObjectiveCName("releaseWindow:andVeName:")
    public UserWindow releaseWindow(String uid, String veName) {
        logger.s(TAG, "releaseWindow " + uid + " " + veName);
        final UserWindow releasedWindow;
        synchronized (this) {
            int n = windows.size();
            int i = 0;
            UserWindow found = null;
            for (; i < n; i++) {
                UserWindow userWindow = windows.get(i);
                if (userWindow.isBoundTo(uid, veName)) {
                    found = userWindow.copy();
                    userWindow.unbind();
                    break;
                }
            }

            releasedWindow = found;
            if (found == null) {
                i = n; // disable adjust window z index
            }

            boolean needAdjustZIndex = false;
            // The stack is reordered only when some bound window sits above the freed one. A freed
            // window that is already above every bound window stays where it is.
            for (int k = i + 1; k < n; k++) {
                if (windows.get(k).userPresent()) {
                    needAdjustZIndex = true;
                    break;
                }
            }

            if (needAdjustZIndex) {
                logger.s(TAG, "releaseWindow " + uid + " " + veName + " adjust ZIndex");
                // Each later window gets its index minus one as its zIndex, so zIndex keeps
                // following list position. For example, with A, B and C at 0, 1 and 2, releasing B
                // makes C 1 and moves B to the end as 2, giving the order A, C, B.
                for (int k = i + 1; k < n; k++) {
                    UserWindow window = windows.get(k);
                    window.assignZIndex(k - 1);
                }
                // the now unbound window moves to the top of the stack
                UserWindow unboundWindow = windows.get(i);
                unboundWindow.assignZIndex(windows.size() - 1);
                windows.remove(i);
                windows.add(unboundWindow);
            }
            logger.s(TAG, "releaseWindow " + windows);
        }

        if (releasedWindow == null) {
            logger.s(TAG, "releaseWindow " + uid + " " + veName + " not found");
            return null;
        }

        // The returned copy still carries the old binding, while the window in the list is now
        // free.
        return releasedWindow;
    }

    private synchronized void checkWindowExists(UserWindow window) {
        // contains goes by identity here, because UserWindow does not override equals, so a copy
        // fails this check.
        if (windows.contains(window)) {
            return;
        }
        throw new IllegalStateException("Window not exist: " + window + ", all windows: " + windows);
    }

    private synchronized void sortWindows() {
        Collections.sort(
                windows,
                new Comparator<UserWindow>() {
                    @Override
                    public int compare(UserWindow lhs, UserWindow rhs) {
                        // Sorts by ascending zIndex. Collections.sort is stable, so windows with
                        // equal zIndex keep their previous relative order.
                        return lhs.getZIndex() - rhs.getZIndex();
                    }
                });
    }

    public void notifyWindowAdded(UserWindow userWindow) {
        logger.s(TAG, "onWindowAdded " + userWindow);
        if (listener != null) {
            listener.onWindowAdded(userWindow);
        }
    }

    public void notifyWindowRemoved(UserWindow userWindow) {
        if (listener != null && userWindow != null) {
            logger.s(TAG, "onWindowRemoved " + userWindow);
            listener.onWindowRemoved(userWindow);
        } else {
            logger.e(TAG, "onWindowRemoved but userWindow is null");
        }
    }

    /**
     * Called from setWindows while the instance lock is held, after the list has been replaced and
     * sorted.
     */
    protected abstract void syncViews();

    protected abstract int getViewCount();

    @ObjectiveCName("getWindowOfView:")
    protected abstract UserWindow getWindowOfView(int i);

    public abstract boolean isViewAttached();

    public UserWindow findWindow(String uid, String veName) {
        synchronized (this) {
            // Returns the live window, not a copy, so changes made through it alter the stored
            // state.
            for (int i = 0, n = windows.size(); i < n; i++) {
                UserWindow userWindow = windows.get(i);
                if (userWindow.isBoundTo(uid, veName)) {
                    return userWindow;
                }
            }
        }

        return null;
    }
}
