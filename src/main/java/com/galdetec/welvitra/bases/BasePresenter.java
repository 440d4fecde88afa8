package com.galdetec.welvitra.bases;

/**
 * Base of every contract's Presenter. start() is where a presenter may load its first data.
 */
public interface BasePresenter {

    void start();
}
