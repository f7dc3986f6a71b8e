package app.content.model.cue.ads;

/**
 * A creative that is a script tag rather than a media file; only its click URL and id are read.
 */
public class ScriptCreative extends AdCreative {
}
