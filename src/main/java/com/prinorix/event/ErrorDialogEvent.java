package com.prinorix.event;

/**
 * Asks the main screen to show an error dialog with the message.
 */
public class ErrorDialogEvent {
    public final String message;

    public ErrorDialogEvent(String message) {
        this.message = message;
    }
}
