/*
 * Keeps one shared seconds value: getInstance creates the single instance on its first call and
 * returns that same object afterwards, so a value stored with setSec is what every later getSec
 * caller reads.
 */
package com.elbelix.etthree.bean.rx;

public class RxCountDown {

    private static RxCountDown INSTANCE;

    private long sec;

    private RxCountDown() {
    }


    public static RxCountDown getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RxCountDown();
        }
        return INSTANCE;
    }

    public long getSec() {
        return sec;
    }

    public void setSec(long sec) {
        this.sec = sec;
    }
}
