/*
 * Mutable holder for one wish string, null until setWish is called.
 */
package com.galdetec.welvitra.rx.event;

public class RxWish {

    String wish;

    public String getWish() {
        return wish;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }
}
