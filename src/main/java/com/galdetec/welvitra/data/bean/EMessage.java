package com.galdetec.welvitra.data.bean;

/**
 * 消息. MessageRepository caches these by message id.
 */
public class EMessage {

    private long messageId;

    public long getMessageId() {
        return messageId;
    }
}
