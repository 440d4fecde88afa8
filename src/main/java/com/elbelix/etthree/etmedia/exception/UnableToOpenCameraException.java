/*
 * Checked exception carrying a message and an optional cause; the three-argument form joins both
 * messages with a newline.
 */
package com.elbelix.etthree.etmedia.exception;

public class UnableToOpenCameraException extends Exception {
    public UnableToOpenCameraException(String msg) {
        super(msg);
    }

    public UnableToOpenCameraException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

    public UnableToOpenCameraException(String msg, Throwable throwable, String msg2){
        super(msg+"\n"+msg2,throwable);
    }
}
