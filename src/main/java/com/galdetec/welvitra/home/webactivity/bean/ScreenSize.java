package com.galdetec.welvitra.home.webactivity.bean;

/**
 * Screen size in px, sent to the page. Note the constructor takes the height first.
 */
public class ScreenSize {

    private int screenHeight;
    private int screenWidth;

    public ScreenSize(int screenHeight, int screenWidth) {
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
    }
}
