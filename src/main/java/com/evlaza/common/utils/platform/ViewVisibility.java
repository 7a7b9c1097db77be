package com.evlaza.common.utils.platform;

import android.view.View;

/**
 * Shows or hides a view; a hidden view takes no space (GONE).
 */
public final class ViewVisibility {

    private ViewVisibility() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
