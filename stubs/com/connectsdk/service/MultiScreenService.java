// Stands in for Connect SDK's com.connectsdk.service.MultiScreenService (a Samsung TV running the app's TV app).
// The TV app keeps its state from the commands the app sends: video://<id> makes that item active (loaded
// from the app's server, the setting server.url), state://playpause toggles it, state://next and
// state://previous move through its show as the server's get_next_content says, state://seek/<s> and
// state://rewind move it, state://close ends it, and state://retrieve answers that state.
package com.connectsdk.service;

import android.net.Uri;
import android.os.SystemClock;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.Launcher;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import timber.log.Timber;

public class MultiScreenService extends DeviceService {
    public static String applicationID;
    public static String channelID;

    public ConnectableDevice device;
    // Whether the TV app runs: launchApplication starts it.
    public boolean appRunning;

    // The TV app's active item (as the server sends it) and the name of its show; null while none.
    public JSONObject video;
    public String parentName;
    public boolean playing;
    // Where the item is, in ms, as of positionAt (uptime ms).
    public long positionMs;
    public long positionAt;

    // The TV app takes one command after another, off the main thread (it loads from the server).
    private final ExecutorService tvApp = Executors.newSingleThreadExecutor(run -> {
        Thread thread = new Thread(run, "tv-app");
        thread.setDaemon(true);
        return thread;
    });

    public MultiScreenService() {
        serviceName = "MultiScreen";
    }

    public static void setApplicationID(String id) {
        applicationID = id;
    }

    public static void setChannelID(String id) {
        channelID = id;
    }

    public boolean isTVConnected() {
        return device != null && device.isConnected() && appRunning;
    }

    public void launchApplication() {
        appRunning = true;
        if (device != null) {
            device.commands.add("launchApplication");
        }
    }

    /**
     * The TV app takes the command (kept in the device's commands), acts on it and answers it as
     * done; a "retrieve" answer carries its state.
     */
    public void sendTVCommand(final String command, final Launcher.AppInfoListener listener) {
        appRunning = true;
        if (device != null) {
            device.commands.add("tv " + command);
        }
        tvApp.execute(() -> {
            final JSONObject reply = new JSONObject();
            try {
                reply.put("result", "success");
                JSONObject state = act(Uri.parse(command));
                if (state != null) {
                    reply.put("state", state);
                }
            } catch (JSONException | IOException e) {
                Timber.e("TV app: %s failed: %s", command, e.getMessage());
            }
            if (listener != null) {
                Util.runOnUI(() -> listener.onSuccess(new AppInfo(reply)));
            }
        });
    }

    private synchronized JSONObject act(Uri command) throws JSONException, IOException {
        String scheme = command.getScheme();
        String name = command.getAuthority();
        if ("video".equals(scheme)) {
            show(load("get_item?id=" + Uri.encode(name)).getJSONArray("items").optJSONObject(0));
        } else if ("state".equals(scheme) && video != null) {
            switch (String.valueOf(name)) {
                case "playpause":
                    positionMs = position();
                    positionAt = SystemClock.uptimeMillis();
                    playing = !playing;
                    break;
                case "next":
                case "previous":
                    JSONObject reply = load("get_next_content?id=" + Uri.encode(video.getString("id"))
                            + "&progress=" + position() / 1000 + "&direction=" + name);
                    // the show's first or last item has none: the TV app keeps what it shows
                    if (reply.optJSONObject("nextContent") != null) {
                        show(reply.getJSONObject("nextContent"));
                    }
                    break;
                case "seek":
                    positionMs = Long.parseLong(command.getLastPathSegment()) * 1000;
                    positionAt = SystemClock.uptimeMillis();
                    break;
                case "rewind":
                    positionMs = 0;
                    positionAt = SystemClock.uptimeMillis();
                    break;
                case "close":
                    video = null;
                    playing = false;
                    break;
                case "retrieve":
                    JSONObject active = new JSONObject();
                    active.put("state", "active");
                    active.put("name", video.optString("name"));
                    active.put("parent_name", parentName != null ? parentName : "");
                    active.put("thumbnail_url", video.optString("thumbnailUrl"));
                    active.put("duration", video.optLong("duration"));
                    active.put("progress", position() / 1000);
                    active.put("is_playing", playing);
                    JSONObject state = new JSONObject();
                    state.put("video", active);
                    return state;
                default:
                    break;
            }
        }
        return null;
    }

    /** The item becomes active and plays from its start; its show's name is loaded too. */
    private void show(JSONObject item) throws JSONException, IOException {
        if (item == null) {
            return;
        }
        video = item;
        parentName = item.has("parentId")
                ? load("get_item?id=" + Uri.encode(item.getString("parentId"))).getJSONArray("items").getJSONObject(0).optString("name")
                : null;
        positionMs = 0;
        positionAt = SystemClock.uptimeMillis();
        playing = true;
    }

    /** Where the active item is now, in ms: it moves on while playing, up to its duration. */
    private long position() {
        long position = positionMs + (playing ? SystemClock.uptimeMillis() - positionAt : 0);
        return video == null ? 0 : Math.min(position, video.optLong("duration") * 1000);
    }

    private static JSONObject load(String request) throws IOException, JSONException {
        String server = System.getProperty("server.url", System.getenv("SERVER_URL"));
        HttpURLConnection connection = (HttpURLConnection) new URL(server.replaceAll("/+$", "") + "/" + request).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }
}
