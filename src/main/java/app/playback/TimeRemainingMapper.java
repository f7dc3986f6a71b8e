/*
 * Maps an epoch time in seconds to the milliseconds left until it: a moment 30 seconds ahead gives
 * about 30000, and a past moment gives a negative number.
 */
package app.playback;

import java.util.concurrent.TimeUnit;

public final class TimeRemainingMapper implements h.a.i0.g_2 {
    public static final TimeRemainingMapper INSTANCE = new TimeRemainingMapper();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        Long seconds = (Long) obj;
        ActiveSessionHolder activeSessionHolder = ActiveSessionHolder.INSTANCE;
        return Long.valueOf(TimeUnit.SECONDS.toMillis(seconds.longValue()) - System.currentTimeMillis());
    }
}
