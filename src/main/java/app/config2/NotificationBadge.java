package app.config2;

import e.i.e.a0.c_2;

import java.io.Serializable;

/**
 * The badge a toolbar button shows while there are unseen notifications: its colour.
 */
public class NotificationBadge implements Serializable {

    @c_2("color")
    private String color;

    public String getColor() {
        return color;
    }
}
