package com.galdetec.welvitra.rx.event;

/**
 * Posted on RxBus when bookings change, so the course list reloads. It carries nothing; its type
 * is the signal.
 */
public class RxRefresh {
}
