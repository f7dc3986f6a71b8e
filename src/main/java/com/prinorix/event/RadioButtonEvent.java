package com.prinorix.event;

/**
 * Shows or hides the global radio button.
 */
public class RadioButtonEvent {
    public final boolean visible;

    public RadioButtonEvent(boolean visible) {
        this.visible = visible;
    }
}
