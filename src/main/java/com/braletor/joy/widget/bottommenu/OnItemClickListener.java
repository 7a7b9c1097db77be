/*
 * Callback for a tapped bottom-menu row, called with the row's zero-based position in the list.
 */
package com.braletor.joy.widget.bottommenu;

public interface OnItemClickListener {
    void onItemClick(int postion);
}
