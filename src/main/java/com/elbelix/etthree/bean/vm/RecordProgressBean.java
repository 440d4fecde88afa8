package com.elbelix.etthree.bean.vm;

/**
 * Playback position of a recorded class: the current frame out of the total.
 */
public class RecordProgressBean {
    private int current;
    private int total;

    public RecordProgressBean(int current, int total) {
        this.current = current;
        this.total = total;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }
}
