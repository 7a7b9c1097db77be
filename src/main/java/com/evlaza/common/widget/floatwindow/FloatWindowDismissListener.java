/*
 * Package-private callback interface with one no-argument method, onDismiss, for reacting to a
 * dismissal.
 */
package com.evlaza.common.widget.floatwindow;

interface FloatWindowDismissListener {
    void onDismiss();
}
