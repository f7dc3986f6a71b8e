package app.cast;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import timber.log.Timber;

/**
 * Once the close succeeds or fails it clears the controller's session and callbacks, which also
 * stops the position poll, and runs onClosed.
 */
public class SessionCloseListener implements ResponseListener<Object> {

    public final CastStreamController stream;
    public final Runnable onClosed;

    public SessionCloseListener(CastStreamController stream, Runnable onClosed) {
        this.stream = stream;
        this.onClosed = onClosed;
    }

    @Override
    public void onError(ServiceCommandError error) {
        String str = "Close session error: ";
        Timber.e(str + error);
        onSuccess(null);
    }

    @Override
    public void onSuccess(Object obj) {
        stream.launchSession = null;
        stream.callbacks = null;
        if (onClosed != null) {
            onClosed.run();
        }
    }
}
