package app.cast;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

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
        o.a.a.d.b(str + error, new Object[0]);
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
