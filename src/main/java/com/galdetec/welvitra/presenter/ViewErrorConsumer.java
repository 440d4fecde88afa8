package com.galdetec.welvitra.presenter;

import com.galdetec.welvitra.bases.BaseView;

import io.reactivex.functions.Consumer;

/**
 * The error handler the presenters give their streams: the failure's message goes to the view
 * that asked, while that view is still active.
 */
class ViewErrorConsumer implements Consumer<Throwable> {

    private final BaseView<?> view;

    ViewErrorConsumer(BaseView<?> view) {
        this.view = view;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        if (!view.isActive()) {
            return;
        }
        view.showMessage(e.getMessage());
    }
}
