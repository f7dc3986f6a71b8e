/*
 * Narrows a ContentItem to ProductOfferingCue with a plain cast, which throws ClassCastException
 * for any other item. INSTANCE is shared and stateless.
 */
package app.playback.ads;

import app.content.model.ContentItem;
import e.e.k.cue.ProductOfferingCue;

import h.a.i0.g_2;

public final class CueAsPollMapper implements g_2<ContentItem, ProductOfferingCue> {
    public static final CueAsPollMapper INSTANCE = new CueAsPollMapper();

    @Override
    public final ProductOfferingCue apply(ContentItem optCue) {
        return (ProductOfferingCue)optCue;
    }
}
