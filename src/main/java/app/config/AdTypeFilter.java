/*
 * Rejects cues whose type name is "ad" or "product_offering" when adsOnly is true and accepts
 * every other cue; with adsOnly false, every cue passes.
 */
package app.config;

import e.e.k.cue.MediaCue;

public final class AdTypeFilter implements h.a.i0.n_2 {

        public final boolean adsOnly;

        public AdTypeFilter(boolean adsOnly) {
            this.adsOnly = adsOnly;
        }

        @Override
        public final boolean a(Object o) {
            MediaCue item = (MediaCue) o;
            boolean isAd = "ad".equals(item.getTypeName())
                    || "product_offering".equals(item.getTypeName());

            return !isAd || !adsOnly;
        }
    }
