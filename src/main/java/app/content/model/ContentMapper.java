/*
 * Maps a ProductCue to a result by passing the cue, its SKU and the provider's data to d.c0.f_2.d.
 */
package app.content.model;

import e.e.k.cue.ProductCue;
import app.store.source.ContentSource;
import h.a.i0.g_2;

public final class ContentMapper implements g_2 {
    public final ContentSource provider;

    public ContentMapper(ContentSource provider) {
        this.provider = provider;
    }

    /**
     * Input that is not a ProductCue throws ClassCastException at the cast.
     */
    @Override
    public final Object apply(Object o) {
        return d.c0.f_2.d((ProductCue) o, ((ProductCue) o).getSku(), provider.data);
    }
}
