/*
 * Stand-in for the Aliyun push SDK's message (com.alibaba.sdk.android.push.notification.CPushMessage),
 * written from the project's callers; it is not the SDK's code.
 */
package com.alibaba.sdk.android.push.notification;

/** A pushed message (not a notification): a title and a content. */
public class CPushMessage {

    private final String title;
    private final String content;

    public CPushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
