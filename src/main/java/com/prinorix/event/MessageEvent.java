package com.prinorix.event;

import com.prinorix.model.message.MessageContent;

/**
 * Asks the main screen to show a server message.
 */
public class MessageEvent {
    public final MessageContent message;

    public MessageEvent(MessageContent message) {
        this.message = message;
    }
}
