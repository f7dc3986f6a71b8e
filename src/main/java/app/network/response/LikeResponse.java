package app.network.response;

/**
 * The reply to a radio track like.
 */
public class LikeResponse {
    private boolean liked;

    public boolean isLiked() {
        return liked;
    }

    @Override
    public String toString() {
        return "LikeResponse{liked=" + liked + "}";
    }
}
