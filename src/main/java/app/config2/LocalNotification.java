package app.config2;

import java.io.Serializable;

/**
 * The text of a local notification: its title and message.
 */
public class LocalNotification extends ConfigBase implements Serializable {
    @ConfigKey("title") private String title;
    @ConfigKey("message") private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
