package com.galdetec.welvitra.rx.event;

/**
 * Sticky event with the cached start-page cover, for the page that shows it.
 */
public class RxWebPage {

    private String path;

    public RxWebPage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
