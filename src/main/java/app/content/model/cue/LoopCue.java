package app.content.model.cue;

import e.e.k.cue.TrimmedMediaCue;

/**
 * A cue of type "loop": it seeks back to its seek point for its remaining iterations, which
 * MediaCue counts.
 */
public class LoopCue extends TrimmedMediaCue {
}
