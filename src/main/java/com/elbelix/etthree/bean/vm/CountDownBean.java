package com.elbelix.etthree.bean.vm;

/**
 * Countdown to the next class: its hh:mm:ss text and whether the bell is shown.
 */
public class CountDownBean {
    private String countDownTxt;
    private boolean visible;

    public String getCountDownTxt() {
        return countDownTxt;
    }

    public void setCountDownTxt(String countDownTxt) {
        this.countDownTxt = countDownTxt;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
