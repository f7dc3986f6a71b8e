package e.e.k.cue;

/**
 * Adds nothing to MediaCue and keeps all of its behaviour.
 */
public class BasicMediaCue extends MediaCue {
}
