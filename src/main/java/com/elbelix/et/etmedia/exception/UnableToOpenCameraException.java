/*
 * Checked exception for camera-open failures; the three-argument form appends the path to the
 * message on a new line.
 */
package com.elbelix.et.etmedia.exception;

public class UnableToOpenCameraException extends Exception
{
    public UnableToOpenCameraException( String message ) {
        super( message );
    }

    public UnableToOpenCameraException( String message, Throwable cause ) {
        super( message, cause );
    }

    public UnableToOpenCameraException( String msg, Throwable cause, String path ) {
        super( msg + "\n" + path, cause );
    }
}
