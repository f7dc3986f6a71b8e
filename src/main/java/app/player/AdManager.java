package app.player;

import app.content.model.RadioTrack;
import app.content.model.Video;

/**
 * Holds what plays now, for the whole app: the one StreamController (the radio or the TV remote),
 * the radio track and the episode it plays, and the ad that runs before the episode. The files
 * reach the same source as current(), getCurrent(), getInstance(), getPlayer() and getController().
 */
public class AdManager {
    public static StreamController current;
    public static RadioTrack currentStation;
    // The station asked for before its first track arrived.
    public static String pendingStation;
    public static Video episode;
    public static Ad ad;

    /**
     * An ad that plays before the episode on the TV.
     */
    public static class Ad {
        public boolean started;

        public boolean isStarted() {
            return started;
        }
    }

    public static StreamController current() {
        return current;
    }

    public static StreamController getCurrent() {
        return current;
    }

    public static StreamController getInstance() {
        return current;
    }

    public static StreamController getPlayer() {
        return current;
    }

    public static void setPlayer(StreamController player) {
        current = player;
    }

    public static StreamController getController() {
        return current;
    }

    public static void setController(StreamController controller) {
        current = controller;
    }

    public static RadioTrack getCurrentStation() {
        return currentStation;
    }

    public static void setCurrentStation(RadioTrack track) {
        currentStation = track;
    }

    public static RadioTrack getCurrentTrack() {
        return currentStation;
    }

    public static RadioTrack getRadio() {
        return currentStation;
    }

    public static String getPendingStation() {
        return pendingStation;
    }

    public static Video getEpisode() {
        return episode;
    }

    public static void setEpisode(Video video) {
        episode = video;
    }

    public static Video getCurrentEpisode() {
        return episode;
    }

    public static Video getCurrentVideo() {
        return episode;
    }

    public static Ad getAd() {
        return ad;
    }

    public static void setAd(Ad value) {
        ad = value;
    }
}
