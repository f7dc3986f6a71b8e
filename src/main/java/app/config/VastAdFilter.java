/*
 * Accepts every cue that is not VAST. A VAST cue is accepted only when its ad list is non-empty
 * and its first entry has parsed ad data.
 */
package app.config;

import com.prinorix.entity.VAST;

import e.e.k.cue.MediaCue;

public final class VastAdFilter implements h.a.i0.n_2 {

        public static final VastAdFilter INSTANCE = new VastAdFilter();

        @Override
        public final boolean a(Object o) {
            MediaCue item = (MediaCue) o;

            if (item.isVast()) {

                // Only the first VAST ad is checked, so later entries do not matter. An empty
                // list, a null first entry or an unparsed first entry rejects the cue.
                if (item.getVastAds() != null
                        && item.getVastAds().size() > 0
                        && item.getVastAds().get(0) != null
                        && ((VAST) item.getVastAds().get(0)).mParsedAd != null) {

                    return true;

                } else {

                    return false;
                }
            }

            return true;
        }
    }
