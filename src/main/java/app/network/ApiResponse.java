package app.network;

import com.prinorix.network.exception.DataRequestException;

/**
 * The outcome of a request handed to an EventListener: the parsed reply, or the failure, which
 * getData() throws.
 */
public class ApiResponse<T> {
    public final T data;
    public final DataRequestException error;

    public ApiResponse(T data, DataRequestException error) {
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
        return error != null ? "ApiResponse{error=" + error.getMessage() + "}" : "ApiResponse{" + data + "}";
    }
}
