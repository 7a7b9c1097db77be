/*
 * Holds one window's placement (top, left, width, height, zIndex) and its binding to a rid, uid
 * and veName. Most accessors and mutators lock on the instance. copy takes a snapshot, which
 * UserWindowManager hands to listeners as before and after states. swap trades placement and
 * leaves bindings in place, while bind and unbind change only the binding, so a window keeps its
 * slot on screen as users come and go.
 */
package com.ixnefen.pi_iroom.window;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.utils.RoomUtils;
import com.ixnefen.pi_iroom.utils.TextUtils;

import java.util.Locale;

public class UserWindow {
    /**
     * A width or height of -1 means filling the parent; UserWindowManager creates its detached
     * windows as 0, 0, -1, -1.
     */
    public static final int MATCH_PARENT = -1;
    int top, left, width, height, zIndex;

    String rid, uid, veName;

    /**
     * The ObjectiveCName annotations fix the selector names used when j2objc translates these
     * constructors and methods.
     */
    @ObjectiveCName("initWithTop:withLeft:withWidth:withHeight:withZIndex:")
    public UserWindow(int top, int left, int width, int height, int zIndex) {
        this(top, left, width, height, zIndex, "", null, null);
    }

    @ObjectiveCName("initWithTop:withLeft:withWidth:withHeight:withZIndex:withUid:")
    public UserWindow(int top, int left, int width, int height, int zIndex, String uid) {
        this(top, left, width, height, zIndex, "", uid, null);
    }

    @ObjectiveCName("init2WithTop:withLeft:withWidth:withHeight:withZIndex:withRid:withUid:withVeName:")
    public UserWindow(
            int top, int left, int width, int height, int zIndex, String rid, String uid, String veName) {
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
        this.zIndex = zIndex;
        this.rid = rid;
        this.uid = uid;
        this.veName = veName;
    }

    @Deprecated
    @ObjectiveCName("initWithTop:withLeft:withWidth:withHeight:withZIndex:withRid:withUid:withVeName:")
    public UserWindow(
            int top, int left, int width, int height, int zIndex, long rid, String uid, String veName) {
        // A numeric rid is stored as its decimal text, so 42 becomes "42".
        this(top, left, width, height, zIndex, String.valueOf(rid), uid, veName);
    }

    @ObjectiveCName("assignZIndex:")
    public synchronized void assignZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    @ObjectiveCName("updateWithTop:withLeft:withWidth:withHeight:")
    public synchronized void update(int top, int left, int width, int height) {
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
    }

    public synchronized int getTop() {
        return top;
    }

    public synchronized int getLeft() {
        return left;
    }

    public synchronized int getWidth() {
        return width;
    }

    public synchronized int getHeight() {
        return height;
    }

    public synchronized int getZIndex() {
        return zIndex;
    }

    public synchronized String getRid() {
        return rid;
    }

    public synchronized String getUid() {
        return uid;
    }

    public synchronized String getVeName() {
        return veName;
    }

    public void setVeName(String veName) {
        this.veName = veName;
    }

    @Deprecated
    public synchronized long getLongRid() {
        return RoomUtils.parseLongOrZero(rid);
    }

    @ObjectiveCName("moveWithTop:withLeft:")
    synchronized void move(int top, int left) {
        this.top = top;
        this.left = left;
    }

    /**
     * Decided by the uid alone; rid and veName play no part.
     */
    synchronized boolean userPresent() {
        return !TextUtils.isEmpty(uid);
    }

    @ObjectiveCName("isBoundTo:andVeName:")
    synchronized boolean isBoundTo(String uid, String veName) {
        // Both uid and veName must match, so one uid can hold several windows that differ only in
        // veName.
        return TextUtils.equals(this.uid, uid) && TextUtils.equals(this.veName, veName);
    }

    @ObjectiveCName("bindWithRid:andUid:andVeName:")
    synchronized void bind(String rid, String uid, String veName) {
        this.rid = rid;
        this.uid = uid;
        this.veName = veName;
    }

    synchronized void unbind() {
        this.rid = null;
        this.uid = null;
        this.veName = null;
    }

    @ObjectiveCName("swap:")
    synchronized void swap(UserWindow other) {
        int tTop = top;
        top = other.top;
        other.top = tTop;

        int tLeft = left;
        left = other.left;
        other.left = tLeft;

        int tWidth = width;
        width = other.width;
        other.width = tWidth;

        int tHeight = height;
        height = other.height;
        other.height = tHeight;

        int tZIndex = zIndex;
        zIndex = other.zIndex;
        other.zIndex = tZIndex;
    }

    synchronized UserWindow copy() {
        return new UserWindow(top, left, width, height, zIndex, rid, uid, veName);
    }

    @Override
    public String toString() {
        return String.format(
                Locale.ENGLISH,
                "UserWindow: %dx%d@%d,%d,%d - %s, %s, %s",
                width,
                height,
                top,
                left,
                zIndex,
                rid,
                uid,
                veName);
    }

    @ObjectiveCName("isSame:")
    boolean isSame(UserWindow other) {
        return top == other.top
                && left == other.left
                && width == other.width
                && height == other.height
                && zIndex == other.zIndex
                && TextUtils.equals(rid, other.rid)
                && TextUtils.equals(uid, other.uid)
                && TextUtils.equals(veName, other.veName);
    }
}
