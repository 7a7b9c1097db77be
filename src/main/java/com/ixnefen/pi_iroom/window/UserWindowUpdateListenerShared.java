package com.ixnefen.pi_iroom.window;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Window changes told by UserWindowManager: a user's window added or removed, or moved to another
 * place. The windows passed are copies.
 */
public interface UserWindowUpdateListenerShared {
    @ObjectiveCName("onWindowAdded:")
    void onWindowAdded(UserWindow userWindow);

    @ObjectiveCName("onWindowRemoved:")
    void onWindowRemoved(UserWindow userWindow);

    @ObjectiveCName("onWindowMoved:to:")
    void onWindowMoved(UserWindow from, UserWindow to);
}
