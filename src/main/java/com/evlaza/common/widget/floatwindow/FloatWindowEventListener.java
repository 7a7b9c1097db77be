/*
 * Public callback interface with six no-argument notifications, plus onMove, which receives
 * integer x and y positions.
 */
package com.evlaza.common.widget.floatwindow;

public interface FloatWindowEventListener {


    void onShow();

    void onMove(int x, int y);

    void onHide();

    void onClose();

    void onDrag();

    void onClick();

    void onTouch();
}
