/*
 * Base for policies whose cooldown, per-session maximum and enabled flag come from a held user
 * state, with subclass defaults used when none is held.
 */
package app.playback;

import app.config2.UserState;
import e.e.k.cue.ProductCue;

public abstract class CooldownPolicy extends d.q.o_2<UserState> {
    /**
     * Set back to null by onDataChanged here; AdCooldownPolicy does so only for a null state.
     */
    public ProductCue cachedValue = null;

    public abstract int defaultCooldownSeconds();

    public abstract int defaultMaxPerSession();

    public int getCooldownSeconds() {
        return d() != null ? ((UserState) d()).getCooldownSeconds() : defaultCooldownSeconds();
    }

    public int getMaxPerSession() {
        return d() != null ? ((UserState) d()).getMaxPerSession() : defaultMaxPerSession();
    }

    public void onDataChanged(UserState userState) {
        j(null);
        this.cachedValue = null;
    }

    /**
     * Without a user state the policy counts as disabled, whereas the two getters fall back to the
     * subclass defaults.
     */
    public boolean isEnabled() {
        if (d() != null) {
            return ((UserState) d()).isEnabled();
        }
        return false;
    }
}
