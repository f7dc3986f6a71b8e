package app.network;

import com.prinorix.network.exception.DataRequestException;

/**
 * The outcome of a request handed to an EventListener: the same reply-or-failure as a
 * PlaylistResponse, under the name the listeners use.
 */
public class ApiResponse<T> extends PlaylistResponse<T> {

    public ApiResponse(T data, DataRequestException error) {
        super(data, error);
    }
}
