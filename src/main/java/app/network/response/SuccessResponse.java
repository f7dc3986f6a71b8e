package app.network.response;

/**
 * A reply that only says whether the server did what was asked.
 */
public class SuccessResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "SuccessResponse{success=" + success + "}";
    }
}
