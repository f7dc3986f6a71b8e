/*
 * Cooldown policy for ads whose defaults, used while no user state is held, are 3600 per session
 * and a 20 second cooldown.
 */
package app.playback;

import app.config2.UserState;

public class AdCooldownPolicy extends CooldownPolicy {
    public static AdCooldownPolicy INSTANCE = new AdCooldownPolicy();

    public boolean loaded = false;

    @Override
    public int defaultMaxPerSession() {
        return 3600;
    }

    @Override
    public int defaultCooldownSeconds() {
        return 20;
    }

    @Override
    public void onDataChanged(UserState userState) {
        // The base version passes null to j, but this one passes the given state on. The cached
        // cue is cleared only for a null state, and loaded is true exactly when a state was given.
        j(userState);
        if (userState == null) {
            this.cachedValue = null;
        }
        this.loaded = userState != null;
    }
}
