/*
 * Mutable pair of WebView width and height ints, set together in the constructor and changeable
 * one at a time through the setters. No unit or bounds are enforced.
 */
package com.galdetec.welvitra.home.webactivity.bean;

public class WebViewSize {

    private int webViewWidth;

    private int webViewHeight;

    public WebViewSize(int webViewWidth, int webViewHeight) {
        this.webViewWidth = webViewWidth;
        this.webViewHeight = webViewHeight;
    }

    public int getWebViewWidth() {
        return webViewWidth;
    }

    public void setWebViewWidth(int webViewWidth) {
        this.webViewWidth = webViewWidth;
    }

    public int getWebViewHeight() {
        return webViewHeight;
    }

    public void setWebViewHeight(int webViewHeight) {
        this.webViewHeight = webViewHeight;
    }

    /**
     * Prints both ints unquoted, for example WebViewSize{webViewWidth=720, webViewHeight=1280}.
     */
    @Override
    public String toString() {
        return "WebViewSize{" +
                "webViewWidth=" + webViewWidth +
                ", webViewHeight=" + webViewHeight +
                '}';
    }
}
