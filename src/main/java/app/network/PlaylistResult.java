package app.network;

/**
 * The reply to a playlist change: whether it was done, and how many items the playlist still has.
 */
public class PlaylistResult {
    private boolean success;
    private int count;

    public boolean isSuccess() {
        return success;
    }

    /**
     * True when the playlist has no items left.
     */
    public boolean isEmpty() {
        return count == 0;
    }
}
