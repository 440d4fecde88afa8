package com.galdetec.welvitra.home.webactivity.bean;

/**
 * Web view life-cycle state sent to the page through "webviewLifecycle": 3 when its card is
 * selected, 4 when another card is.
 */
public class WordState {

    private int state;

    public void setState(int state) {
        this.state = state;
    }
}
