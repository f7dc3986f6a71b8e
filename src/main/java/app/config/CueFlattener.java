package app.config;

import e.e.k.cue.MediaCue;
import e.e.k.cue.TrimmedMediaCue;

/**
 * Copies a mid-roll cue into a TrimmedMediaCue: type, link, remaining iterations, seek, creatives
 * and VAST ads.
 */
public final class CueFlattener implements h.a.i0.g_2 {

        public static final CueFlattener INSTANCE = new CueFlattener();

        @Override
        public final Object apply(Object o) {
            MediaCue cue = (MediaCue) o;
            TrimmedMediaCue trimmed = new TrimmedMediaCue();
            trimmed.setCueType(cue.getEffectiveCueType());
            trimmed.setLink(cue.getLink());
            trimmed.setNumIterations(cue.getRemainingIterations());
            trimmed.setSeek(cue.getSeek());
            trimmed.setPackages(cue.getPackages());
            trimmed.setVastAds(cue.getVastAds());
            return trimmed;
        }
    }
