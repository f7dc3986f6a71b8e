package app.network.request;

import com.prinorix.network.exception.DataRequestException;

/**
 * Receives the raw reply of an executed request on the main thread. This base class ignores it;
 * ResponseHandler and UploadCallback parse it for their listeners.
 */
public class RequestCallback {
    // False delivers the reply on the worker thread, for a caller that blocks the main thread
    // waiting for it.
    public boolean mainThread = true;

    public void onSuccess(String body) {
    }

    public void onFailure(DataRequestException error) {
        o.a.a.d.c(error);
    }
}
