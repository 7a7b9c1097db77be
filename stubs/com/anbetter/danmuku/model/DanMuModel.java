// Stand-in for the anbetter danmaku library (not served): one comment that flies across a
// DanMuView, with its text, its avatar and how they are drawn.
package com.anbetter.danmuku.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class DanMuModel {
    public CharSequence text;
    public float textSize;
    public int textColor;
    public int textMarginLeft;
    public Drawable textBackground;
    public int textBackgroundPaddingTop;
    public int textBackgroundPaddingBottom;
    public Bitmap avatar;
    public int avatarWidth;
    public int avatarHeight;
    public boolean avatarStrokes;
    public int marginRight;

    private boolean touchEnabled;
    private int displayType;
    private int priority;
    private OnTouchCallBackListener onTouchCallBackListener;

    /** Where the item is now, in the view's pixels; the view moves it. */
    float x;
    float y;
    float width;
    float height;

    public void enableTouch(boolean enable) {
        this.touchEnabled = enable;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getDisplayType() {
        return displayType;
    }

    /** Items of a higher priority are shown first. */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setOnTouchCallBackListener(OnTouchCallBackListener listener) {
        this.onTouchCallBackListener = listener;
    }

    public OnTouchCallBackListener getOnTouchCallBackListener() {
        return onTouchCallBackListener;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean contains(float px, float py) {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    public interface OnTouchCallBackListener {
        void callBack(DanMuModel model);
    }
}
