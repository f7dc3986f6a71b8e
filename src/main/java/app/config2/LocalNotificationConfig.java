/*
 * Holds local-notification settings: an on/off flag, a repeat interval and a nested notification.
 * A missing flag reads as false and a missing interval as 0, while the notification may be null.
 */
package app.config2;

import app.config2.ConfigKey;

import java.io.Serializable;

public class LocalNotificationConfig extends ConfigBase implements Serializable {
    @ConfigKey("enabled") private Boolean enabled;
    @ConfigKey("interval") private Integer interval;
    @ConfigKey("local_notification") private LocalNotification localNotification;

    public int getInterval() {
        return interval != null ? interval : 0;
    }

    public LocalNotification getLocalNotification() {
        return localNotification;
    }

    public boolean isEnabled() {
        return enabled != null ? enabled : false;
    }
}
