package app.core.video;

/**
 * Progress tracking slot of PlaybackController; the controller only holds the field.
 */
public final class ProgressTracker {
}
