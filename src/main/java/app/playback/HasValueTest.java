/*
 * Predicate that passes a notification config only when its interval is nonzero;
 * hasFreeToPlayAccess applies it to the user's config.
 */
package app.playback;

import app.config2.LocalNotificationConfig;

public final class HasValueTest implements h.a.i0.n_2 {
    public static final HasValueTest INSTANCE = new HasValueTest();

    @Override // h.a.i0.n_2
    public final boolean a(Object obj) {
        LocalNotificationConfig localNotificationConfig = (LocalNotificationConfig) obj;
        FreeToPlayState freeToPlayState = FreeToPlayState.INSTANCE;
        return localNotificationConfig.getInterval() != 0;
    }
}
