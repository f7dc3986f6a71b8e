package com.prinorix.network.exception;

/**
 * A request that failed: no connection, an HTTP error status, or a reply that could not be read.
 * code is the HTTP status, or 0 when no reply came.
 */
public class DataRequestException extends Exception {
    public final int code;

    public DataRequestException(String message, int code) {
        super(message);
        this.code = code;
    }

    public DataRequestException(String message, Throwable cause) {
        super(message, cause);
        this.code = 0;
    }
}
