/*
 * Maps a notification config to whether its interval is nonzero; saveFreeToPlayTimestamp uses the
 * result to decide whether to store a start timestamp.
 */
package app.playback;

import app.config2.LocalNotificationConfig;

public final class HasTimestampMapper implements h.a.i0.g_2 {
    public static final HasTimestampMapper INSTANCE = new HasTimestampMapper();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        LocalNotificationConfig localNotificationConfig = (LocalNotificationConfig) obj;
        FreeToPlayState freeToPlayState = FreeToPlayState.INSTANCE;
        return Boolean.valueOf(localNotificationConfig.getInterval() != 0);
    }
}
