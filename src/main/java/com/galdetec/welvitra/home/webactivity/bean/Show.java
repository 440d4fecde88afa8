package com.galdetec.welvitra.home.webactivity.bean;

/**
 * The page's "showWebView" request: isShow "1" shows the view, anything else hides it.
 */
public class Show {

    private String isShow;

    public String getIsShow() {
        return isShow;
    }
}
