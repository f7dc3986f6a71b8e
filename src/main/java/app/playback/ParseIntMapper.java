/*
 * Maps a string to an int through LabelUtils.parseInt, passing 0 as the default for text that
 * can't be parsed.
 */
package app.playback;

import app.ui.handlers.LabelUtils;

public final class ParseIntMapper implements h.a.i0.g_2 {
    public static final ParseIntMapper INSTANCE = new ParseIntMapper();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        String str = (String) obj;
        SessionState sessionState = SessionState.INSTANCE;
        return LabelUtils.parseInt(str, 0);
    }
}
