package app.content.model.cue;

import e.e.k.cue.TrimmedMediaCue;

/**
 * A cue of type "loop", as AdsManager casts it and hands it to LocalCueHandler; MediaCue counts
 * its iterations.
 */
public class LoopCue extends TrimmedMediaCue {
}
