package com.ixnefen.pi_iroom.window;

import android.view.View;

/**
 * Android window listener: the shared window changes plus clicks and long presses on a window's
 * view, with the uid shown in it.
 */
public interface UserWindowUpdateListener extends UserWindowUpdateListenerShared {
    void onWindowClick(View view, String peerId);

    void onWindowLongPress(View view, String peerId);
}
