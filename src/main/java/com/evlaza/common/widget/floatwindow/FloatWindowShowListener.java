/*
 * Two-method callback interface that lets outside code react when something is shown and when it
 * is hidden.
 */
package com.evlaza.common.widget.floatwindow;

/**
 * 外部显示回调监听
 */
public interface FloatWindowShowListener {

    void show();

    void hide();

}
