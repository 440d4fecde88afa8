package com.galdetec.welvitra.rx.event;

/**
 * Posted when a push needs the home page to react; type is the push type (3 teacher changed, 4
 * urgent notice acknowledged).
 */
public class RxPush {

    private int type;

    public RxPush(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
