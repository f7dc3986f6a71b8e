package app.playback;

import app.config2.UserState;

/**
 * The user state of linear (channel) videos: while it is enabled, linear videos always go through
 * the access checks.
 */
public class LinearState extends d.q.o_2<UserState> {
    public static final LinearState INSTANCE = new LinearState();

    public boolean isEnabled() {
        return d() != null && ((UserState) d()).isEnabled();
    }
}
