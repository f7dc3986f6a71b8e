/*
 * Forwards the value of the chosen option to the consumer as a Video; the open-downloads entry
 * carries null, which DownloadToggleConsumer treats as a request for the downloads screen.
 */
package app.widgets;

import app.content.model.Video;
import app.ui.handlers.KeyValuePair;
import app.ui.handlers.ResultCallback;

public final class DownloadResultCallback implements ResultCallback {
    public final h.a.i0.d_2 consumer;

    public DownloadResultCallback(h.a.i0.d_2 consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void onResult(KeyValuePair _keyValuePair) {
        
    	h.a.i0.d_2 consumer = this.consumer;
    	
        KeyValuePair keyValuePair = _keyValuePair;
        consumer.accept((Video) keyValuePair.value);
    }
}
