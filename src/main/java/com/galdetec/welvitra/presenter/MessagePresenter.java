/*
 * Connects a message view to MessageRepository: the presenter holds the repository from
 * construction and is linked to its view by setmMessageInterface.
 */
package com.galdetec.welvitra.presenter;

import android.support.annotation.NonNull;

import com.galdetec.welvitra.data.source.repository.MessageRepository;
import com.galdetec.welvitra.presenter.contract.MessageContract;

public class MessagePresenter implements MessageContract.Presenter {
    private MessageRepository mMessageRepository;
    private MessageContract.MessageInterface mMessageInterface;

    public MessagePresenter(@NonNull MessageRepository messageMessageRepository) {
        mMessageRepository = messageMessageRepository;
    }

    public void setmMessageInterface(MessageContract.MessageInterface mMessageInterface) {
        this.mMessageInterface = mMessageInterface;
        // Hands this presenter back to the view, so both sides hold each other after this one
        // call.
        mMessageInterface.setPresenter(this);
    }

    @Override
    public void start() {

    }
}
