package com.galdetec.welvitra.bases;

/**
 * Base of the contract views. The presenter hands itself over through setPresenter, and checks
 * isActive before it calls back into a view that may be gone.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

    void showLoadingIndicator(boolean active);

    void showMessage(String message);

    boolean isActive();
}
