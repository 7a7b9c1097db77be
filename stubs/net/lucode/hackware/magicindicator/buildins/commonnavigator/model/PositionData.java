// Stand-in for hackware1993's MagicIndicator (not served): where one title sits in the navigator, so an indicator can be drawn under it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentRight;

    public int width() {
        return right - left;
    }

    public int contentWidth() {
        return contentRight - contentLeft;
    }
}
