/*
 * Stand-in for MagicIndicator's title geometry
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData), written from
 * the project's callers; it is not the library's code.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Where one title sits in the tab strip, in the strip's pixels: its view bounds and the bounds of
 * its content (the text of a TextView title).
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
