package com.galdetec.welvitra.rx.event;

/**
 * Result of a WeChat share, posted back to the page that asked for it.
 */
public class RxWx {

    private int code;

    public RxWx(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
