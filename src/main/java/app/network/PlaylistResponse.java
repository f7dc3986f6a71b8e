package app.network;

import com.prinorix.network.exception.DataRequestException;

/**
 * The outcome of a typed request handed to a PlaylistCallback: the reply parsed into the class the
 * ResponseHandler names, or the failure, which getData() throws.
 */
public class PlaylistResponse<T> {
    public final T data;
    public final DataRequestException error;

    public PlaylistResponse(T data, DataRequestException error) {
        this.data = data;
        this.error = error;
    }

    public T getData() throws DataRequestException {
        if (error != null) {
            throw error;
        }
        return data;
    }

    @Override
    public String toString() {
        return error != null ? "PlaylistResponse{error=" + error.getMessage() + "}" : "PlaylistResponse{" + data + "}";
    }
}
