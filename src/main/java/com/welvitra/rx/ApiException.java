/*
 * Unchecked exception that carries an error code or a message out of the Rx pipeline.
 */
package com.welvitra.rx;

class ApiException extends RuntimeException {

    public ApiException() {
    }

    public ApiException(String message) {
        super(message);
    }

}
