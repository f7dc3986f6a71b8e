package app.content.model.cue.ads;

/**
 * An image creative, shown for its duration.
 */
public class StaticCreative extends AdCreative {
}
