package com.galdetec.welvitra.rx;

/**
 *The wrapper class of exception in service.
 */
class ApiException extends RuntimeException {

    /**
     * Package-private, so only the rx package throws it. Its message carries the server error
     * code.
     */
    public ApiException() {
    }

    public ApiException(String message) {
        super(message);
    }
}
