/*
 * Casts a ContentItem to PackageRequestCue and returns it unchanged, throwing ClassCastException
 * for items of any other type.
 */
package app.playback.rx;

import app.content.model.ContentItem;
import e.e.k.cue.PackageRequestCue;

public final class CueItemCaster implements h.a.i0.g_2 {
    public static final CueItemCaster INSTANCE = new CueItemCaster();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return (PackageRequestCue) ((ContentItem) obj);
    }
}
