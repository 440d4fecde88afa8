package com.elbelix.etthree.bean.vm;

import android.graphics.Color;

/**
 * The teacher side's audio and video delay. The shown delay is the larger of the two, and its
 * colour grades the network: green up to 300 ms, yellow up to 800 ms, red above.
 */
public class AVDelay {
    private static final int DELAY_GOOD = 300;
    private static final int DELAY_POOR = 800;

    private int videoDelay;
    private int audioDelay;

    public AVDelay(int videoDelay, int audioDelay) {
        this.videoDelay = videoDelay;
        this.audioDelay = audioDelay;
    }

    public int getDelay() {
        return Math.max(videoDelay, audioDelay);
    }

    public int getColor() {
        int delay = getDelay();
        if (delay <= DELAY_GOOD) {
            return Color.GREEN;
        } else if (delay <= DELAY_POOR) {
            return Color.YELLOW;
        }
        return Color.RED;
    }
}
