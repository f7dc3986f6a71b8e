/*
 * Maps any notification config to Boolean.TRUE without reading it; hasFreeToPlayAccess applies it
 * after its checks, so a config that passes them yields true.
 */
package app.playback;

import app.config2.LocalNotificationConfig;

public final class AlwaysTrueMapper implements h.a.i0.g_2 {
    public static final AlwaysTrueMapper INSTANCE = new AlwaysTrueMapper();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        LocalNotificationConfig localNotificationConfig = (LocalNotificationConfig) obj;
        FreeToPlayState freeToPlayState = FreeToPlayState.INSTANCE;
        return Boolean.TRUE;
    }
}
