package com.prinorix.helpers.json;

/**
 * Thrown when JSON or XML text cannot be read, or a value is missing or of another type.
 */
public class JSONException extends RuntimeException {

    public JSONException(String message) {
        super(message);
    }

    public JSONException(String message, Throwable cause) {
        super(message, cause);
    }
}
