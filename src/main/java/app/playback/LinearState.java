package app.playback;

import app.config2.UserState;
import com.prinorix.config.model.LinearConfig;

/**
 * The user state of linear (channel) videos: while it is enabled, linear videos always go through
 * the access checks.
 */
public class LinearState extends d.q.o_2<UserState> {
    public static final LinearState INSTANCE = new LinearState();

    public boolean isEnabled() {
        return d() != null && ((UserState) d()).isEnabled();
    }

    /**
     * Whether the named section plays the linear channel: one of the linear offer's sections.
     * False without a user state, an offer or a name.
     */
    public boolean isLinearSection(String sectionName) {
        if (sectionName == null || d() == null) return false;
        LinearConfig config = ((UserState) d()).getLinearConfig();
        return config != null && config.getSectionNames() != null && config.getSectionNames().contains(sectionName);
    }
}
