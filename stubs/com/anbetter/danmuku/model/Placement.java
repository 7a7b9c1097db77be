// Stand-in for the anbetter danmaku library (not served): sets where an item is; only DanMuView
// moves items.
package com.anbetter.danmuku.model;

public final class Placement {
    private Placement() {
    }

    public static void place(DanMuModel model, float x, float y, float width, float height) {
        model.x = x;
        model.y = y;
        model.width = width;
        model.height = height;
    }

    public static void move(DanMuModel model, float dx) {
        model.x += dx;
    }
}
