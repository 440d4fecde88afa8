package com.galdetec.welvitra.home.webactivity.bean;

/**
 * A view's bounds as exchanged with the page: left, top, right, bottom.
 */
public class WebViewPos {

    private int left;
    private int top;
    private int right;
    private int bottom;

    public WebViewPos(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    @Override
    public String toString() {
        return "WebViewPos{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }
}
