package app.playback.handlers;

/**
 * The ads manager's listener for the timed ad countdown; it keeps the manager whose current cue
 * gives the ad's length.
 */
public abstract class VideoCountdownListener implements VideoCountdownController.Listener {
    public final AdsManager owner;

    public VideoCountdownListener(AdsManager owner) {
        this.owner = owner;
    }
}
