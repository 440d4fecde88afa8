/*
 * Groups the presenter and view types for the message screen; the view is typed to this presenter.
 */
package com.galdetec.welvitra.presenter.contract;

import com.galdetec.welvitra.bases.BasePresenter;
import com.galdetec.welvitra.bases.BaseView;

public interface MessageContract {
    interface Presenter extends BasePresenter {
    }

    interface MessageInterface extends BaseView<Presenter> {
    }
}
