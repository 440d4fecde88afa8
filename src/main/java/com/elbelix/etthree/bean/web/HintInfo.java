package com.elbelix.etthree.bean.web;

/**
 * Sent as JSON to the wrong-word page's callHintFromApp handler: state "1" highlights the item,
 * "0" clears it.
 */
public class HintInfo {
    private String state;
    private String itemId;

    public void setState(String state) {
        this.state = state;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
