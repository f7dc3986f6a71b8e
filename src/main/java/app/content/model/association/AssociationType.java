package app.content.model.association;

import com.giant.babyeinstein.R;

import h.a.s;

/**
 * The kinds of item that can be associated with a video, each with the title shown for it, for
 * example in the download choices.
 */
public enum AssociationType {
    AUDIO("audio", R.string.audio),
    VIDEO("video", R.string.video);

    private final String type;
    private final int titleRes;

    AssociationType(String type, int titleRes) {
        this.type = type;
        this.titleRes = titleRes;
    }

    /**
     * Exact, case-sensitive match on the association type string; empty when none matches.
     */
    public static s<AssociationType> from(String type) {
        for (AssociationType associationType : values()) {
            if (associationType.type.equals(type)) {
                return s.g(associationType);
            }
        }
        return s.g(null);
    }

    public int getTitleRes() {
        return titleRes;
    }
}
