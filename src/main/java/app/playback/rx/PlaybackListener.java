/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package app.playback.rx;

public interface PlaybackListener {
}
