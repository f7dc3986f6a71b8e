/*
 * Builds and sends the app's server requests. Each call resolves an endpoint name to a request
 * (request), fills its parameters and passes it to send, which first adds the signed-in session
 * (prepareRequest) and then hands it to the loader kept in client. Replies are read in one of
 * three ways: a ResponseHandler parses them into a given class for a PlaylistCallback, an
 * UploadCallback wraps an EventListener, and a bare RequestCallback leaves them unread for reports
 * such as progress and ad events. createPost runs one upload per attachment before the post
 * itself, and fetch and loadCachedPage skip send, so plain URL fetches carry no session.
 */
package app.network;

import com.google.gson.Gson;
import com.prinorix.network.exception.DataRequestException;

import app.config2.DialogUtils;
import app.config2.Section;
import app.content.model.Content;
import app.content.model.GroupInfo;
import app.content.model.UserProfile;
import app.data.ContentLoader;
import app.data.items.Item;
import app.data.items.ItemRepository;
import app.network.model.PlaybackInfo;
import app.network.model.SuggestionsResult;
import app.network.request.ApiRequest;
import app.network.request.RequestCallback;
import app.network.request.ResponseHandler;
import app.network.request.UploadCallback;
import app.network.response.GroupResponse;
import app.network.response.SuccessResponse;
import app.playback.SessionState;
import app.ui.config.settings.Session;
import device.ScreenInfo;
import social.composer.DraftPost;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

/**
 * The app's API client. Each call names its endpoint through the endpoint registry, fills in the
 * parameters, adds the session (prepareRequest) and hands the request to the ContentLoader, which
 * sends it off the main thread and answers on the main thread.
 */
public class ApiClient implements ApiProvider {
    public final ContentLoader client;
    public final EndpointRegistry endpoints;
    public final ItemRepository itemRepository;
    public final ScreenInfo device;
    public final Gson json;
    public final List<Item> items = new ArrayList<>();

    public ApiClient(ContentLoader client, ItemRepository itemRepository, ScreenInfo device) {
        this.client = client;
        // Taken from the loader once, here, so request() resolves names against the registry
        // object the loader held when this client was made.
        this.endpoints = client.endpoints;
        this.itemRepository = itemRepository;
        this.device = device;
        // Used only to serialize a DraftPost into the create_post parameter.
        this.json = DialogUtils.getGson();
    }

    /**
     * Adds the signed-in user's session to the request, which also makes it signed. The signing
     * key is the setting "api.key" (API_KEY), else the session token itself.
     */
    public void prepareRequest(String endpointName, ApiRequest request) {
        // endpointName serves only this log line; the request already carries its endpoint, so a
        // name that differs from the one given to request() changes nothing but the log.
        Timber.d("request %s", endpointName);
        Session session = currentSession();
        // With no session the request goes out without the "session" parameter and unsigned. This
        // runs inside send, after the caller has set its own parameters.
        if (session != null) {
            request.session = session;
            request.params.put("session", session.getToken());
        }
    }

    /**
     * The signed-in user's session; null while nobody with a token is signed in.
     */
    public Session currentSession() {
        // The observed current user is cast to UserProfile; no user gives a null token.
        UserProfile user = (UserProfile) SessionState.INSTANCE.observeCurrent().a;
        String token = user != null ? user.getAuthToken() : null;
        // An empty token counts as signed out, so a user whose token is "" sends unsigned
        // requests.
        if (token == null || token.isEmpty()) {
            return null;
        }
        // The system property wins and the environment variable is only its default. With the
        // property unset and API_KEY "k1" the key is "k1"; with the property set to "" that empty
        // value is found, API_KEY is not consulted, and the key falls back to the token.
        String key = System.getProperty("api.key", System.getenv("API_KEY"));
        return new Session(token, key == null || key.isEmpty() ? token : key);
    }

    public void addDeviceParams(ApiRequest request, String deviceId) {
        // String.valueOf turns a null id into the text "null" rather than dropping the parameter.
        request.params.put("device_id", String.valueOf(deviceId));
        // device_type is left out when no ScreenInfo was given.
        if (device != null) {
            request.params.put("device_type", device.getDeviceType());
        }
    }

    public void addGroupParams(GroupInfo group, ApiRequest request) {
        // A null group adds neither grouping parameter.
        if (group != null) {
            request.addParam("group_by", group.getGroupBy());
            request.addParam("group_filter", group.getGroupFilter());
        }
    }

    public boolean isConnected() {
        // isConnected and isAvailable make the same check, so they always agree.
        return NetworkUtils.isNetworkAvailable();
    }

    public boolean isAvailable() {
        return NetworkUtils.isNetworkAvailable();
    }

    public boolean isTrackingEnabled() {
        // No setting is read: tracking and stats reports are always on.
        return true;
    }

    public boolean isStatsEnabled() {
        return true;
    }

    public final ApiRequest request(String endpointName) {
        // find never returns null: a name missing from the configuration becomes a POST to a path
        // of that name, so a misspelt name fails at the server, not here.
        return client.createRequest(endpoints.find(endpointName));
    }

    public final void send(String endpointName, ApiRequest request, RequestCallback callback) {
        // Runs before execute so the session parameter and signing are in place when the loader
        // takes the request.
        prepareRequest(endpointName, request);
        client.execute(request, callback);
    }

    // ---- content and sections

    public void fetchItem(String id, String type, EventListener listener) {
        ApiRequest request = request("get_item");
        request.params.put("id", String.valueOf(id));
        request.addParam("type", type);
        // The reply goes to the listener through UploadCallback without a target class, unlike the
        // typed replies that use ResponseHandler.
        send("get_item", request, new UploadCallback<>(listener));
    }

    /**
     * Chosen over the other fetchItem by the callback type: the second argument is sent as
     * section_id, not as a type.
     */
    public void fetchItem(String id, String sectionId, PlaylistCallback<Section> callback) {
        fetchSection(id, sectionId, callback);
    }

    public void fetchSection(String id, String sectionId, PlaylistCallback<Section> callback) {
        ApiRequest request = request("get_section");
        request.params.put("id", String.valueOf(id));
        // section_id is put as given, with no String.valueOf.
        request.params.put("section_id", sectionId);
        send("get_section", request, new ResponseHandler<>(Section.class, callback));
    }

    public void loadSection(String id, String sectionId, PlaylistCallback<Section> callback) {
        // Sends the same request as fetchSection.
        fetchSection(id, sectionId, callback);
    }

    public void search(String query, String filter, String searchType, PlaylistCallback<Section> callback) {
        ApiRequest request = request("search");
        // Only the query is forced through String.valueOf; filter and type go through addParam.
        request.params.put("q", String.valueOf(query));
        request.addParam("filter", filter);
        request.addParam("type", searchType);
        send("search", request, new ResponseHandler<>(Section.class, callback));
    }

    public void requestCollectionItems(String parentId, String parentType, GroupInfo group, int start, String filter,
                                       int limit, PlaylistCallback<GroupResponse> callback) {
        // The collection and show lists differ only in endpoint name; paging and grouping are
        // shared in requestGroupItems.
        requestGroupItems("assets_collection", parentId, parentType, group, start, filter, limit, callback);
    }

    public void requestShowItems(String parentId, String parentType, GroupInfo group, int start, String filter,
                                 int limit, PlaylistCallback<GroupResponse> callback) {
        requestGroupItems("assets_show", parentId, parentType, group, start, filter, limit, callback);
    }

    public final void requestGroupItems(String endpointName, String parentId, String parentType, GroupInfo group,
                                        int start, String filter, int limit, PlaylistCallback<GroupResponse> callback) {
        ApiRequest request = request(endpointName);
        request.params.put("parent_id", String.valueOf(parentId));
        request.params.put("parent_type", parentType);
        // start is always sent, so a first page goes out as start "0".
        request.params.put("start", String.valueOf(start));
        request.addParam("filter", filter);
        // A limit of 0 or below leaves the parameter out; a limit of 20 is sent as "20".
        if (limit > 0) {
            request.params.put("limit", String.valueOf(limit));
        }
        // Grouping is added last and only for a non-null group.
        addGroupParams(group, request);
        send(endpointName, request, new ResponseHandler<>(GroupResponse.class, callback));
    }

    // ---- playlists

    public void removeFromPlaylist(String parentId, String id, String type, PlaylistCallback<PlaylistResult> callback) {
        ApiRequest request = request("playlists_remove");
        request.params.put("parent_id", String.valueOf(parentId));
        request.params.put("id", String.valueOf(id));
        request.addParam("type", type);
        // The reply is parsed as a PlaylistResult.
        send("playlists_remove", request, new ResponseHandler<>(PlaylistResult.class, callback));
    }

    // ---- social

    public void follow(String userId, PlaylistCallback<SuccessResponse> callback) {
        ApiRequest request = request("follow");
        request.params.put("id", String.valueOf(userId));
        send("follow", request, new ResponseHandler<>(SuccessResponse.class, callback));
    }

    public void unfollow(String userId, PlaylistCallback<SuccessResponse> callback) {
        ApiRequest request = request("unfollow");
        request.params.put("id", String.valueOf(userId));
        send("unfollow", request, new ResponseHandler<>(SuccessResponse.class, callback));
    }

    public void followUser(String userId, PlaylistCallback<SuccessResponse> callback) {
        // followUser and unfollowUser send exactly the follow and unfollow requests.
        follow(userId, callback);
    }

    public void unfollowUser(String userId, PlaylistCallback<SuccessResponse> callback) {
        unfollow(userId, callback);
    }

    /**
     * Publishes a post; the reply lists the created post. The picked media files are uploaded
     * first, one at a time, as the profile's avatar is; a failed upload is the listener's reply.
     */
    public void createPost(DraftPost post, EventListener listener) {
        // Starts the upload chain at the first attachment.
        uploadMedia(post, 0, listener);
    }

    private void uploadMedia(DraftPost post, int index, EventListener listener) {
        // Ends the chain: with a null list, an empty list (index 0 equals size 0) or every file
        // uploaded, the post is published. With two attachments, index 0 and 1 upload and index 2
        // publishes.
        if (post.getAttachments() == null || index == post.getAttachments().size()) {
            ApiRequest request = request("create_post");
            // The whole draft is serialized with Gson as it stands; the upload replies are not
            // read into it.
            request.params.put("post", json.toJson(post));
            send("create_post", request, new UploadCallback<>(listener));
            return;
        }
        ApiRequest base = request("upload_post_media");
        // The upload request takes the resolved endpoint's method, URL and headers.
        app.network.request.UploadRequest upload = new app.network.request.UploadRequest(base.method, base.url, base.headers);
        // The attachment's URL is used as a local file path, and the file's name becomes the
        // "name" parameter.
        upload.file = new java.io.File(post.getAttachments().get(index).getUrl());
        upload.fileName = upload.file.getName();
        upload.params.put("name", upload.fileName);
        send("upload_post_media", upload, new UploadCallback<com.google.gson.JsonObject>(com.google.gson.JsonObject.class, response -> {
            // The first failed upload ends the chain: the listener receives that failure, later
            // files are not uploaded and no post is created.
            if (response.error != null) {
                listener.onResponse(response);
            } else {
                // The next upload starts only from this reply, so files go one at a time, in list
                // order.
                uploadMedia(post, index + 1, listener);
            }
        }));
    }

    public void refreshUser(String email, String password, String token, String profileId,
                            PlaylistCallback<UserProfile> callback) {
        ApiRequest request = request("get_user");
        request.addParam("email", email);
        request.addParam("password", password);
        request.addParam("token", token);
        request.addParam("profile_id", profileId);
        // The four credentials go through addParam; the reply is parsed as a UserProfile.
        send("get_user", request, new ResponseHandler<>(UserProfile.class, callback));
    }

    // ---- playback

    public void onVideoOpened(Content content) {
        ApiRequest request = request("video_opened");
        request.params.put("id", String.valueOf(content.getId()));
        // A bare RequestCallback: nothing reads the reply.
        send("video_opened", request, new RequestCallback());
    }

    public void onEpisodeSelected(Content content) {
        // Selecting an episode sends the same video_opened request.
        onVideoOpened(content);
    }

    public void reportProgress(Content content, long position, long watched, String streamType, String codec) {
        ApiRequest request = request("progress");
        request.params.put("id", String.valueOf(content.getId()));
        // position and watched are sent as the decimal text of the given longs.
        request.params.put("position", String.valueOf(position));
        request.params.put("watched", String.valueOf(watched));
        request.addParam("stream_type", streamType);
        request.addParam("codec", codec);
        send("progress", request, new RequestCallback());
    }

    public void reportNext(Content content, String duration, String streamType, String codec, EventListener listener) {
        // String.valueOf on a String returns it unchanged, except that null becomes "null".
        requestAdjacent("next", content, String.valueOf(duration), streamType, codec, listener);
    }

    public void reportPrevious(Content content, String duration, String streamType, String codec, EventListener listener) {
        requestAdjacent("previous", content, String.valueOf(duration), streamType, codec, listener);
    }

    public void reportJump(Content content, String duration, String streamType, String codec, EventListener listener) {
        requestAdjacent("jump", content, String.valueOf(duration), streamType, codec, listener);
    }

    // The TV remote's next / previous read the reply as a list (StationListCallback): its items.
    public void loadNextEpisode(Content content, String progress, String streamType, String codec, EventListener listener) {
        // An UploadCallback without PlaybackInfo, so the reply is not parsed as one.
        requestAdjacent("next", content, progress, streamType, codec, new UploadCallback<>(listener));
    }

    public void loadPreviousEpisode(Content content, String progress, String streamType, String codec, EventListener listener) {
        requestAdjacent("previous", content, progress, streamType, codec, new UploadCallback<>(listener));
    }

    /**
     * Reports how far the content played and asks which content comes next ("next"), before
     * ("previous") or after a skip ("jump"); the reply is a PlaybackInfo.
     */
    public final void requestAdjacent(String direction, Content content, String progress, String streamType,
                                      String codec, EventListener listener) {
        // Wraps the listener so the reply is parsed as a PlaybackInfo.
        requestAdjacent(direction, content, progress, streamType, codec, new UploadCallback<>(PlaybackInfo.class, listener));
    }

    public final void requestAdjacent(String direction, Content content, String progress, String streamType,
                                      String codec, UploadCallback<?> callback) {
        // All three directions share the get_next_content endpoint; only the direction parameter
        // differs.
        ApiRequest request = request("get_next_content");
        request.params.put("id", String.valueOf(content.getId()));
        request.params.put("direction", direction);
        request.params.put("progress", String.valueOf(progress));
        request.addParam("stream_type", streamType);
        request.addParam("codec", codec);
        send("get_next_content", request, callback);
    }

    public void submitStats(Content content, String streamType, String codec, int lastAccessedSeconds,
                            int lastPlayedDurationSeconds, PlaylistCallback<SuggestionsResult> callback) {
        ApiRequest request = request("stats");
        request.params.put("id", String.valueOf(content.getId()));
        request.addParam("stream_type", streamType);
        request.addParam("codec", codec);
        // The two times are whole seconds sent as text; the reply is parsed as a
        // SuggestionsResult.
        request.params.put("last_accessed", String.valueOf(lastAccessedSeconds));
        request.params.put("played_duration", String.valueOf(lastPlayedDurationSeconds));
        send("stats", request, new ResponseHandler<>(SuggestionsResult.class, callback));
    }

    public void trackAdEvent(Content content, String sourceType, String event, String adId, int time) {
        ApiRequest request = request("ad_event");
        // A null content sends the text "null" as id instead of failing.
        request.params.put("id", String.valueOf(content == null ? null : content.getId()));
        request.params.put("source_type", String.valueOf(sourceType));
        // event is the only value here put without String.valueOf.
        request.params.put("event", event);
        request.params.put("ad_id", String.valueOf(adId));
        request.params.put("time", String.valueOf(time));
        send("ad_event", request, new RequestCallback());
    }

    // ---- radio

    public void requestRadioPlay(String endpointName, String stationId, String provider, boolean skip,
                                 boolean flag, EventListener listener) {
        // The caller names the endpoint, so one method serves each radio play request.
        ApiRequest request = request(endpointName);
        request.params.put("id", String.valueOf(stationId));
        request.addParam("provider", provider);
        // Both flags are sent as "1" or "0".
        request.params.put("skip", skip ? "1" : "0");
        request.params.put("flag", flag ? "1" : "0");
        // read as it is: the station's track (under "track") is no field of the station model
        send(endpointName, request, new UploadCallback<>(com.google.gson.JsonObject.class, listener));
    }

    // ---- plain URLs

    /**
     * Fetches a URL as it is (a VAST document, a cue log URL ...) and hands its text to the
     * listener with the request code.
     */
    public void fetch(final int requestCode, String url, final ResponseListener2 listener) {
        // Bypasses send: no endpoint lookup and no session, and false leaves the cache unused.
        client.fetch(url, new TextCallback(requestCode, listener), false);
    }

    /**
     * Like fetch, but a page fetched before is answered from the cache.
     */
    public void loadCachedPage(final int requestCode, String url, final ResponseListener2 listener) {
        // true lets the loader answer from the cache.
        client.fetch(url, new TextCallback(requestCode, listener), true);
    }

    /**
     * Adapts a RequestCallback to ResponseListener2, passing the caller's request code with every
     * answer.
     */
    public static class TextCallback extends RequestCallback {
        public final int requestCode;
        public final ResponseListener2 listener;

        public TextCallback(int requestCode, ResponseListener2 listener) {
            this.requestCode = requestCode;
            this.listener = listener;
            // Copied once at construction, so the listener's thread choice is fixed for this
            // request.
            this.mainThread = listener.onMainThread();
        }

        @Override
        public void onSuccess(String body) {
            listener.onSuccess(requestCode, body);
        }

        @Override
        public void onFailure(DataRequestException error) {
            // Only the error's message is passed; the body argument is always null here.
            listener.onError(requestCode, error.getMessage(), null);
        }
    }
}
