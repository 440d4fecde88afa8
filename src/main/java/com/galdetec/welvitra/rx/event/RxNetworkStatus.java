package com.galdetec.welvitra.rx.event;

/**
 * Posted by NetWorkChangeReceiver: status 1 when a network is connected, 0 when none is.
 */
public class RxNetworkStatus {

    private int status;

    public RxNetworkStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
