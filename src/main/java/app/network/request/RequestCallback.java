package app.network.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.prinorix.event.MessageEvent;
import com.prinorix.model.message.MessageContent;
import com.prinorix.network.exception.DataRequestException;

import app.config2.DialogUtils;
import timber.log.Timber;

/**
 * Receives the raw reply of an executed request on the main thread. This base class shows the
 * messages a reply carries (the "messages" endpoint's for the section opened) in the main
 * screen's message dialog; ResponseHandler and UploadCallback parse it for their listeners.
 */
public class RequestCallback {
    // False delivers the reply on the worker thread, for a caller that blocks the main thread
    // waiting for it.
    public boolean mainThread = true;

    public void onSuccess(String body) {
        JsonElement reply;
        try {
            reply = DialogUtils.getGson().fromJson(body, JsonElement.class);
        } catch (JsonParseException e) {
            onFailure(new DataRequestException("Unreadable reply", e));
            return;
        }
        if (reply != null && reply.isJsonObject() && reply.getAsJsonObject().has("messages")) {
            for (MessageContent message : DialogUtils.getGson().fromJson(reply.getAsJsonObject().get("messages"), MessageContent[].class)) {
                n.c.a.c_2.b().g(new MessageEvent(message));
            }
        }
    }

    public void onFailure(DataRequestException error) {
        Timber.e(error);
    }
}
