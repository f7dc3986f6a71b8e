// Stands in for the app's content and social server: answers the API client's endpoints from a small catalog (catalog.json) and from what users send.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Binds the loopback address on the port in the setting "server.port" (system property, or the
 * environment variable SERVER_PORT; 8080 when unset; 0 picks a free port). Each endpoint is a path
 * named like the endpoint ("/get_section", "/playlists_add" ...); parameters come in the query or
 * a form body; replies are JSON, failures {"error": "text"} with a 4xx status.
 * Start it with {@code java server.ContentServer [catalog.json]}, or in a test with
 * {@code ContentServer.start(0)} and {@code server.url()}.
 */
public final class ContentServer {
    public final JsonObject db;
    public final Map<String, String> sessions = new HashMap<>();
    public final Map<String, Function<Call, Object>> routes = new LinkedHashMap<>();
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The files users uploaded (avatars, banners, posts' pictures), by the path they are served at ("/uploads/<name>"). */
    public final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    public HttpServer http;
    private int nextId = 1;

    public static final class Call {
        public final Map<String, String> params;
        public final String user;
        /** The files of a multipart body, by their file names. */
        public final Map<String, byte[]> files;

        Call(Map<String, String> params, Map<String, byte[]> files, String user) {
            this.params = params;
            this.files = files;
            this.user = user;
        }

        String get(String name) {
            return params.get(name);
        }

        int num(String name, int otherwise) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return otherwise;
            }
        }
    }

    /** A failure the client sees as DataRequestException. */
    public static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The image paths the catalog names, in order (their pictures' colours follow it). */
    final java.util.TreeSet<String> images = new java.util.TreeSet<>();

    public ContentServer(JsonObject catalog) {
        this.db = catalog;
        for (String list : new String[]{"comments", "reactions", "votes", "reports", "events", "form_posts", "tracking"}) {
            if (!db.has(list)) {
                db.add(list, new JsonArray());
            }
        }
        for (String map : new String[]{"playlists", "favourites", "follows", "progress", "likes", "form_tokens"}) {
            db.add(map, new JsonObject());
        }
        java.util.regex.Matcher image = java.util.regex.Pattern.compile("\"(/images/[^\"]*)\"").matcher(db.toString());
        while (image.find()) {
            images.add(image.group(1));
        }
        routes();
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = start(port(), args.length > 0 ? Paths.get(args[0]) : defaultCatalog());
        System.out.println("content server on " + server.url());
    }

    public static int port() {
        String port = System.getProperty("server.port", System.getenv("SERVER_PORT"));
        return port == null || port.isEmpty() ? 8080 : Integer.parseInt(port);
    }

    public static Path defaultCatalog() {
        return Paths.get(System.getProperty("server.catalog", "stubs/server/catalog.json"));
    }

    public static ContentServer start(int port) throws IOException {
        return start(port, defaultCatalog());
    }

    public static ContentServer start(int port, Path catalog) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(catalog)).getAsJsonObject();
        ContentServer server = new ContentServer(data);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(Executors.newFixedThreadPool(4));
        server.http.start();
        return server;
    }

    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- HTTP

    void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        String type = "application/json";
        byte[] image = null;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            Map<String, byte[]> files = new HashMap<>();
            params.putAll(readBody(exchange, files));
            if (path.equals("payment")) {
                body = paymentPage(params);
                type = "text/html";
            } else if (path.startsWith("ad/")) {
                // An ad's tracking or click URL ("/ad/<cue>/<event>"): recorded, answered empty.
                JsonObject hit = new JsonObject();
                hit.addProperty("path", "/" + path);
                synchronized (this) {
                    db.getAsJsonArray("tracking").add(hit);
                }
                body = "";
                type = "text/plain";
            } else if (path.startsWith("images/")) {
                // an image the catalog names: a plain one-colour placeholder
                if (!db.toString().contains("\"/" + path + "\"")) {
                    throw new Failure(404, "no such image");
                }
                image = placeholder("/" + path);
                body = "";
                type = "image/png";
            } else if (path.startsWith("uploads/")) {
                // a file a user uploaded, as it was sent
                image = uploads.get("/" + path);
                if (image == null) {
                    throw new Failure(404, "no such upload");
                }
                body = "";
                type = String.valueOf(java.net.URLConnection.guessContentTypeFromName(path));
            } else if (path.startsWith("media/")) {
                body = media("/" + path);
                type = path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "application/octet-stream";
            } else if (path.startsWith("download/")) {
                body = apk("/" + path);
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("books/") || path.startsWith("games/")) {
                // a book's or a game's page (its "url"): a page made here with the item's name
                JsonObject item = need(path.split("/")[1]);
                body = "<html><body><h1>" + item.get("name").getAsString() + "</h1></body></html>";
                type = "text/html";
            } else if (db.has("pages") && db.getAsJsonObject("pages").has("/" + path)) {
                // a web page the catalog names (help, website, terms): a page made here with its title
                body = "<html><body><h1>" + db.getAsJsonObject("pages").get("/" + path).getAsString() + "</h1></body></html>";
                type = "text/html";
            } else if (path.startsWith("vast/")) {
                JsonElement vast = db.getAsJsonObject("vast").get(path.substring(5));
                if (vast == null) {
                    throw new Failure(404, "no such VAST document");
                }
                // the document's own paths ("/ad/...", "/media/...") become this server's URLs
                body = vast.getAsString().replace("<![CDATA[/", "<![CDATA[http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
                type = "application/xml";
            } else {
                Function<Call, Object> route = routes.get(path);
                if (route == null) {
                    throw new Failure(404, "unknown endpoint " + path);
                }
                Object reply;
                synchronized (this) {
                    reply = route.apply(new Call(params, files, sessions.get(params.get("session"))));
                }
                body = gson.toJson(reply);
            }
        } catch (Failure f) {
            status = f.status;
            body = gson.toJson(Map.of("error", f.getMessage()));
        } catch (RuntimeException e) {
            status = 400;
            body = gson.toJson(Map.of("error", String.valueOf(e.getMessage())));
        }
        byte[] bytes = image != null ? image : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A plain one-colour PNG, 320 by 180, in a colour made from the image's path: its place among
     * the catalog's image paths steps the hue by the golden ratio and takes turns at two
     * saturations and three brightnesses, so no two of the catalog's pictures look alike.
     */
    byte[] placeholder(String path) throws IOException {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(320, 180, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int place = images.contains(path) ? images.headSet(path).size() : path.hashCode() >>> 1;
        int colour = java.awt.Color.HSBtoRGB((float) (place * 0.618034 % 1), place % 2 == 0 ? 0.9f : 0.4f, new float[]{0.95f, 0.75f, 0.5f}[place % 3]);
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                picture.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    static Map<String, String> parse(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Form fields of an urlencoded or multipart body (a file part is kept by its file name, its bytes in files). */
    static Map<String, String> readBody(HttpExchange exchange, Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(bytes);
        }
        String body = bytes.toString(StandardCharsets.ISO_8859_1);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (!contentType.startsWith("multipart/")) {
            return parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        }
        Map<String, String> map = new LinkedHashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            int fileAt = part.indexOf("filename=\"");
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String value = fileAt >= 0 && fileAt < headerEnd
                    ? part.substring(fileAt + 10, part.indexOf('"', fileAt + 10))
                    : content;
            if (fileAt >= 0 && fileAt < headerEnd) {
                files.put(value, content.getBytes(StandardCharsets.ISO_8859_1));
            }
            map.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return map;
    }

    // ---- data

    JsonArray items() {
        return db.getAsJsonArray("items");
    }

    JsonObject item(String id) {
        for (JsonElement e : items()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return profile(e.getAsJsonObject());
            }
        }
        return null;
    }

    JsonObject need(String id) {
        JsonObject found = item(id);
        if (found == null) {
            throw new Failure(404, "no such item " + id);
        }
        return found;
    }

    /** The item as sent: with the caller's watch progress and social counts filled in. */
    JsonObject view(JsonObject item, String user) {
        JsonObject copy = item.deepCopy();
        copy.remove("password");
        // the media an item plays and its pictures are served here: their paths become this server's URLs
        for (String media : new String[]{"videoUrl", "streamUrl", "url", "thumbnailUrl", "splash_url"}) {
            if (copy.has(media) && copy.get(media).getAsString().startsWith("/")) {
                copy.addProperty(media, url() + copy.get(media).getAsString());
            }
        }
        // a video's URL is its play link as the client reads it (Video.getStreamUrl, getPlaybackUrl):
        // the streamed file in "file", the address the player opens in "dest_url"
        if (copy.has("videoUrl") && item.get("videoUrl").getAsString().startsWith("/")) {
            String stream = copy.get("videoUrl").getAsString();
            copy.addProperty("videoUrl", stream + "?id=" + item.get("id").getAsString() + "&file=" + stream + "&dest_url=" + stream);
        }
        String id = item.get("id").getAsString();
        // the id the app keeps the item's favourite under on the device (ContentItem.isFavorite)
        copy.addProperty("primaryId", id);
        if (user != null && userMap("progress", user).has(id)) {
            copy.add("watched", userMap("progress", user).get(id));
            // the saved position, in seconds, where the client reads where to resume (lastWatched)
            copy.add("lastWatched", userMap("progress", user).getAsJsonObject(id).get("position"));
        }
        JsonObject social = new JsonObject();
        social.addProperty("comments", count("comments", "post_id", id));
        social.addProperty("reactions", count("reactions", "id", id));
        social.addProperty("count", count("comments", "post_id", id));
        // as the post model reads them: social.numComments and social.reactions [{id, count, enabled}]
        social.addProperty("numComments", String.valueOf(count("comments", "post_id", id)));
        social.add("reactions", reactionsOf(id, user));
        if (copy.has("uid")) {
            // a user: its own social counts, and whether the caller follows it
            copy.getAsJsonObject("social").addProperty("isFollowing",
                    String.valueOf(user != null && userMap("follows", user).has(id)));
        } else {
            copy.add("social", social);
        }
        if (copy.has("userId")) {
            JsonObject author = item(copy.get("userId").getAsString());
            copy.add("userInfo", author);
            copy.add("user", author);
        }
        return copy;
    }

    /** Each reaction given to the item, with how many users gave it and whether the caller did. */
    JsonArray reactionsOf(String id, String user) {
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        // every reaction of the configuration (the setting "reactions"), in its order, given or not
        JsonObject settings = db.has("settings") ? db.getAsJsonObject("settings") : new JsonObject();
        JsonArray types = settings.has("reactions") ? settings.getAsJsonObject("reactions").getAsJsonArray("reactions") : new JsonArray();
        for (JsonElement type : types) {
            JsonObject made = new JsonObject();
            made.addProperty("id", type.getAsJsonObject().get("id").getAsString());
            made.addProperty("count", "0");
            made.addProperty("enabled", "0");
            byId.put(made.get("id").getAsString(), made);
        }
        for (JsonElement e : db.getAsJsonArray("reactions")) {
            JsonObject record = e.getAsJsonObject();
            String postId = record.has("post_id") ? record.get("post_id").getAsString()
                    : record.has("id") ? record.get("id").getAsString() : null;
            if (!id.equals(postId) || !record.has("reactions")) {
                continue;
            }
            for (JsonElement r : JsonParser.parseString(record.get("reactions").getAsString()).getAsJsonArray()) {
                JsonObject given = r.getAsJsonObject();
                JsonObject reaction = byId.computeIfAbsent(given.get("id").getAsString(), key -> {
                    JsonObject made = new JsonObject();
                    made.addProperty("id", key);
                    made.addProperty("count", "0");
                    made.addProperty("enabled", "0");
                    return made;
                });
                if (given.has("enabled") && "1".equals(given.get("enabled").getAsString())) {
                    reaction.addProperty("count", String.valueOf(reaction.get("count").getAsInt() + 1));
                    if (record.get("user_id").getAsString().equals(user)) {
                        reaction.addProperty("enabled", "1");
                    }
                }
            }
        }
        JsonArray out = new JsonArray();
        byId.values().forEach(out::add);
        return out;
    }

    JsonObject profile(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        // the avatar's id, as the picker lists it (profile_avatars), is the path kept as "avatar"
        if (copy.has("avatar")) {
            copy.add("avatarId", copy.get("avatar"));
        }
        // the user's picture and banner are served here: their paths become this server's URLs
        for (String picture : new String[]{"avatar", "background"}) {
            if (copy.has(picture) && copy.get(picture).getAsString().startsWith("/")) {
                copy.addProperty(picture, url() + copy.get(picture).getAsString());
            }
        }
        String id = user.get("id").getAsString();
        copy.addProperty("uid", id);
        copy.addProperty("type", "user");
        // the user model's social: counts of followers, follows and posts
        JsonObject social = new JsonObject();
        int followers = 0;
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("follows").entrySet()) {
            followers += e.getValue().getAsJsonObject().has(id) ? 1 : 0;
        }
        social.addProperty("numFollowers", String.valueOf(followers));
        social.addProperty("numFollowing", String.valueOf(userMap("follows", id).size()));
        social.addProperty("numPosts", String.valueOf(filtered("items", "userId", id).size()));
        if (user.has("biography")) {
            social.add("biography", user.get("biography"));
        }
        copy.add("social", social);
        copy.add("gamification", progress(id));
        return copy;
    }

    /** A user's points: 10 for each post, 2 for each comment written. */
    int points(String id) {
        return 10 * filtered("items", "userId", id).size() + 2 * count("comments", "user_id", id);
    }

    /** The user's points, rank among all users, and the catalog's level whose band holds the points. */
    JsonObject progress(String id) {
        int points = points(id);
        int rank = 1;
        for (JsonElement u : db.getAsJsonArray("users")) {
            rank += points(u.getAsJsonObject().get("id").getAsString()) > points ? 1 : 0;
        }
        JsonObject progress = new JsonObject();
        progress.addProperty("points", String.valueOf(points));
        progress.addProperty("rank", String.valueOf(rank));
        for (JsonElement l : db.has("levels") ? db.getAsJsonArray("levels") : new JsonArray()) {
            JsonObject level = l.getAsJsonObject();
            if (points >= level.get("pointsBottom").getAsInt() && points < level.get("pointsTop").getAsInt()) {
                progress.add("level", level);
            }
        }
        return progress;
    }

    /**
     * The caller's notifications, newest first: each comment another user wrote on the caller's
     * posts, with the commenter as its subject and the post as its package.
     */
    JsonArray notifications(String user) {
        JsonArray out = new JsonArray();
        java.util.List<JsonElement> found = new java.util.ArrayList<>();
        for (JsonElement c : db.getAsJsonArray("comments")) {
            JsonObject comment = c.getAsJsonObject();
            JsonObject post = item(comment.has("post_id") ? comment.get("post_id").getAsString() : "");
            String author = comment.has("user_id") && !comment.get("user_id").isJsonNull() ? comment.get("user_id").getAsString() : null;
            if (user != null && post != null && post.has("userId") && post.get("userId").getAsString().equals(user)
                    && author != null && !author.equals(user) && item(author) != null) {
                JsonObject note = new JsonObject();
                note.addProperty("id", "n" + comment.get("id").getAsString());
                note.addProperty("type", "notification");
                note.addProperty("body", item(author).get("screenName").getAsString() + " commented on " + (post.has("name") ? post.get("name").getAsString() : "your post"));
                note.add("date", comment.get("date"));
                JsonArray subject = new JsonArray();
                subject.add(item(author));
                note.add("subject", subject);
                JsonArray packages = new JsonArray();
                packages.add(view(post, user));
                note.add("packages", packages);
                found.add(note);
            }
        }
        found.sort(java.util.Comparator.comparingLong((JsonElement e) -> e.getAsJsonObject().get("date").getAsLong()).reversed());
        found.forEach(out::add);
        return out;
    }

    int count(String list, String field, String value) {
        int n = 0;
        for (JsonElement e : db.getAsJsonArray(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                n++;
            }
        }
        return n;
    }

    JsonObject userMap(String map, String user) {
        JsonObject all = db.getAsJsonObject(map);
        if (!all.has(user)) {
            all.add(user, new JsonObject());
        }
        return all.getAsJsonObject(user);
    }

    String signedIn(Call call) {
        if (call.user == null) {
            throw new Failure(401, "sign in first");
        }
        return call.user;
    }

    /** An id that nothing the server holds has yet (the catalog numbers its comments and posts the same way). */
    String newId(String prefix) {
        String id;
        do {
            id = prefix + (nextId++);
        } while (db.toString().contains("\"id\":\"" + id + "\""));
        return id;
    }

    JsonObject page(JsonArray all, Call call) {
        int start = Math.max(0, call.num("start", 0));
        int limit = call.num("limit", 0);
        JsonArray page = new JsonArray();
        for (int i = start; i < all.size() && (limit <= 0 || page.size() < limit); i++) {
            page.add(all.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("items", page);
        reply.addProperty("total_count", all.size());
        reply.addProperty("total", all.size());
        reply.addProperty("offset", start);
        return reply;
    }

    JsonArray views(JsonArray ids, String user) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject found = item(id.getAsString());
            if (found != null) {
                out.add(view(found, user));
            }
        }
        return out;
    }

    JsonObject section(String id, String user) {
        for (JsonElement e : db.getAsJsonArray("sections")) {
            JsonObject section = e.getAsJsonObject();
            if (section.get("id").getAsString().equals(id)) {
                return section;
            }
        }
        return null;
    }

    /** The poll package of the catalog's cues with the id, or null. */
    JsonObject poll(String id) {
        for (Map.Entry<String, JsonElement> list : db.getAsJsonObject("cues").entrySet()) {
            for (JsonElement c : list.getValue().getAsJsonArray()) {
                for (JsonElement p : c.getAsJsonObject().has("packages") ? c.getAsJsonObject().getAsJsonArray("packages") : new JsonArray()) {
                    if ("poll".equals(p.getAsJsonObject().get("type").getAsString()) && p.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return p.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    JsonObject row(String id) {
        for (JsonElement s : db.getAsJsonArray("sections")) {
            for (String kind : new String[]{"rows", "columns"}) {
                JsonElement list = s.getAsJsonObject().get(kind);
                for (JsonElement r : list == null ? new JsonArray() : list.getAsJsonArray()) {
                    if (r.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return r.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /**
     * A post or a comment as the feed shows it to the caller: its author as "user", the actions the
     * feed offers on posts, and the caller's permission codes: SPA react, SPC comment, SPS share, SPO repost, SPD delete (one's
     * own), SPX report (another's).
     */
    JsonObject feedView(JsonObject item, String user) {
        JsonObject copy = view(item, user);
        String author = copy.has("userId") ? copy.get("userId").getAsString()
                : copy.has("user_id") && !copy.get("user_id").isJsonNull() ? copy.get("user_id").getAsString() : null;
        if (author != null && item(author) != null) {
            copy.add("user", item(author));
        }
        JsonArray permissions = new JsonArray();
        if (user != null) {
            if ("post".equals(copy.get("type").getAsString())) {
                permissions.add("SPA");
                permissions.add("SPC");
                permissions.add("SPS");
                permissions.add("SPO");
            }
            permissions.add(user.equals(author) ? "SPD" : "SPX");
        }
        copy.add("permissions", permissions);
        if ("post".equals(copy.get("type").getAsString())) {
            JsonObject display = new JsonObject();
            display.addProperty("display", true);
            JsonObject interactions = new JsonObject();
            for (String action : new String[]{"reaction", "bookmark", "comment", "share"}) {
                interactions.add(action, display);
            }
            copy.getAsJsonObject("social").add("interactions", interactions);
            copy.getAsJsonObject("social").addProperty("numShares", "0");
            // the post's address on the web, which sharing sends out
            copy.addProperty("shareUrl", url() + "/posts/" + copy.get("id").getAsString());
        }
        return copy;
    }

    /**
     * A column computed from what is stored, named by its "list" (the row's own, or the request's):
     * "posts" every post, newest first; "post" the post of the id and its comments; "comments" the
     * comments of the post of the id, newest first; "user" the posts of the user of the id, newest first.
     */
    JsonArray listed(String list, String id) {
        JsonArray out = new JsonArray();
        if (list.equals("poll")) {
            // the poll's choices with the votes cast for each and for the poll, in the poll's mode
            JsonObject poll = poll(id);
            if (poll == null) {
                throw new Failure(404, "no such poll " + id);
            }
            int total = filtered("votes", "id", id).size();
            for (JsonElement c : poll.getAsJsonArray("packages")) {
                JsonObject choice = c.getAsJsonObject().deepCopy();
                choice.addProperty("count", count("votes", "choice_id", choice.get("id").getAsString()));
                choice.addProperty("total", total);
                choice.addProperty("pollMode", poll.has("pollMode") ? poll.get("pollMode").getAsString() : "");
                out.add(choice);
            }
            return out;
        }
        if (list.equals("stats")) {
            // the stats screen's header: the user with its level progress
            JsonObject header = need(id).deepCopy();
            header.addProperty("displayType", "header");
            out.add(header);
            return out;
        }
        if (list.equals("leaderboard")) {
            java.util.List<JsonObject> users = new java.util.ArrayList<>();
            for (JsonElement u : db.getAsJsonArray("users")) {
                JsonObject row = item(u.getAsJsonObject().get("id").getAsString()).deepCopy();
                row.addProperty("displayType", "stats");
                users.add(row);
            }
            users.sort(java.util.Comparator.comparingInt((JsonObject u) -> points(u.get("id").getAsString())).reversed());
            users.forEach(out::add);
            return out;
        }
        if (list.equals("post")) {
            out.add(need(id));
            out.addAll(filtered("comments", "post_id", id));
            return out;
        }
        java.util.List<JsonElement> found = new java.util.ArrayList<>();
        if (list.equals("posts")) {
            found.addAll(filtered("items", "type", "post").asList());
        } else if (list.equals("categories")) {
            // the categories a post can be filed under, as stored
            found.addAll(db.getAsJsonArray("categories").asList());
        } else if (list.equals("comments")) {
            found.addAll(filtered("comments", "post_id", String.valueOf(id)).asList());
        } else if (list.equals("user")) {
            found.addAll(filtered("items", "userId", String.valueOf(id)).asList());
        } else if (list.equals("followers") || list.equals("following")) {
            // the users who follow the user of the id, or whom that user follows
            for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("follows").entrySet()) {
                if (list.equals("followers") && e.getValue().getAsJsonObject().has(String.valueOf(id))) {
                    found.add(item(e.getKey()));
                } else if (list.equals("following") && e.getKey().equals(id)) {
                    e.getValue().getAsJsonObject().keySet().forEach(k -> found.add(item(k)));
                }
            }
        } else if (list.equals("hashtag") || list.equals("category")) {
            // the posts whose body links the hashtag, or whose meta names the category
            for (JsonElement e : filtered("items", "type", "post")) {
                JsonObject post = e.getAsJsonObject();
                boolean tagged = list.equals("hashtag") ? post.has("body") && post.get("body").getAsString().contains("\"hashtag://" + id + "\"")
                        : post.has("meta") && post.getAsJsonObject("meta").getAsJsonArray("categories").toString().contains("\"id\":\"" + id + "\"");
                if (tagged) {
                    found.add(post);
                }
            }
        } else {
            throw new Failure(404, "no such list " + list);
        }
        found.sort(java.util.Comparator.comparingLong((JsonElement e) -> e.getAsJsonObject().has("date")
                ? e.getAsJsonObject().get("date").getAsLong() : 0L).reversed());
        found.forEach(out::add);
        return out;
    }

    /** The name the posts' meta gives the category of the id (the id when none does). */
    String categoryName(String id) {
        for (JsonElement e : filtered("items", "type", "post")) {
            JsonObject meta = e.getAsJsonObject().getAsJsonObject("meta");
            for (JsonElement c : meta == null ? new JsonArray() : meta.getAsJsonArray("categories")) {
                if (c.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return c.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return id;
    }

    JsonObject ok(boolean success) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        return reply;
    }

    JsonObject record(String list, Call call, String user) {
        JsonObject entry = new JsonObject();
        call.params.forEach((k, v) -> {
            if (!k.equals("session") && !k.equals("password")) {
                entry.addProperty(k, v);
            }
        });
        entry.addProperty("user_id", user);
        db.getAsJsonArray(list).add(entry);
        return entry;
    }

    JsonObject signIn(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.get("id").getAsString());
        JsonObject reply = profile(user);
        reply.addProperty("authToken", token);
        return reply;
    }

    JsonObject account(String login) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (login != null && (login.equals(user.get("username").getAsString()) || login.equals(user.get("email").getAsString()))) {
                return user;
            }
        }
        return null;
    }

    JsonArray filtered(String list, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    // ---- endpoints

    void routes() {
        routes.put("get_configuration", call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("name", "stub");
            reply.add("sections", db.getAsJsonArray("sections"));
            // the "user" section (one's own profile) holds the caller's profile, then its posts
            JsonArray sections = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("sections")) {
                JsonObject section = e.getAsJsonObject();
                if ("user".equals(section.get("name").getAsString()) && call.user != null) {
                    section = section.deepCopy();
                    JsonArray own = new JsonArray();
                    own.add(call.user);
                    own.addAll(ids(listed("user", call.user)));
                    section.add("items", views(own, call.user));
                    // its columns list what is the caller's (their posts)
                    for (JsonElement column : section.getAsJsonArray("columns")) {
                        column.getAsJsonObject().getAsJsonObject("params").addProperty("id", call.user);
                    }
                } else if (section.has("items")) {
                    // a section's own items (the live section's channel) are sent as the items they name
                    section = section.deepCopy();
                    section.add("items", views(section.getAsJsonArray("items"), call.user));
                } else if (section.has("toolbar")) {
                    // its tool bar's links to pages here ("/help/rules.html") are sent as this server's URLs
                    section = section.deepCopy();
                    absolute(section.get("toolbar"));
                }
                sections.add(section);
            }
            reply.add("sections", sections);
            reply.add("styles", db.get("styles"));
            // the features the catalog turns on (a looping featured carousel ...)
            reply.add("feature_flags", db.get("feature_flags"));
            // the app settings; a path on this server ("/help/") is sent as its full address, and
            // a domain on it ("checkout_domain": "/") as its host name
            JsonObject settings = new JsonObject();
            for (Map.Entry<String, JsonElement> e : (db.has("settings") ? db.getAsJsonObject("settings") : new JsonObject()).entrySet()) {
                String text = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                settings.add(e.getKey(), !text.startsWith("/") ? e.getValue()
                        : new com.google.gson.JsonPrimitive(e.getKey().endsWith("_domain") ? http.getAddress().getHostString() : url() + text));
            }
            reply.add("settings", settings);
            // the user states that sections' access keys name: one marked signed_in is active
            // only for a caller with a session
            JsonArray states = new JsonArray();
            for (JsonElement e : db.has("user_states") ? db.getAsJsonArray("user_states") : new JsonArray()) {
                JsonObject state = e.getAsJsonObject().deepCopy();
                JsonElement signedIn = state.remove("signed_in");
                state.addProperty("active", signedIn == null || !signedIn.getAsBoolean() || call.user != null);
                states.add(state);
            }
            JsonObject store = new JsonObject();
            store.add("user_states", states);
            reply.add("product_store", store);
            // the products the app sells: those of the catalog's product offerings
            JsonArray products = new JsonArray();
            for (Map.Entry<String, JsonElement> list : db.getAsJsonObject("cues").entrySet()) {
                for (JsonElement c : list.getValue().getAsJsonArray()) {
                    for (JsonElement o : c.getAsJsonObject().has("packages") ? c.getAsJsonObject().getAsJsonArray("packages") : new JsonArray()) {
                        if ("product_offering".equals(o.getAsJsonObject().get("type").getAsString())) {
                            o.getAsJsonObject().getAsJsonArray("packages").forEach(p -> {
                                if (!products.contains(p)) {
                                    products.add(p);
                                }
                            });
                        }
                    }
                }
            }
            reply.add("products", products);
            JsonObject requests = new JsonObject();
            for (String name : routes.keySet()) {
                JsonObject definition = new JsonObject();
                definition.addProperty("endpoint", name);
                definition.addProperty("method", name.startsWith("get_") ? "GET" : "POST");
                definition.add("parameters", new JsonObject());
                requests.add(name, definition);
            }
            reply.add("requests", requests);
            reply.add("forms", db.get("forms"));
            return reply;
        });
        routes.put("get_column", call -> {
            JsonObject row = row(call.get("id"));
            String list = call.get("list") != null ? call.get("list") : row != null && row.has("list") ? row.get("list").getAsString() : null;
            if ("search".equals(list)) {
                return page(((JsonObject) routes.get("search").apply(call)).getAsJsonArray("items"), call);
            }
            if ("notifications".equals(list)) {
                return page(notifications(call.user), call);
            }
            if (list != null) {
                // a computed column pages by the row's page_size when the client sends no limit
                if (call.num("limit", 0) <= 0 && row != null && row.has("page_size")) {
                    call.params.put("limit", row.get("page_size").getAsString());
                }
                JsonArray shown = new JsonArray();
                listed(list, call.get("id")).forEach(e -> shown.add(feedView(e.getAsJsonObject(), call.user)));
                return page(shown, call);
            }
            if (row == null) {
                throw new Failure(404, "no such row " + call.get("id"));
            }
            return page(views(row.getAsJsonArray("items"), call.user), call);
        });
        routes.put("get_item", call -> {
            JsonArray one = new JsonArray();
            one.add(view(need(call.get("id")), call.user));
            return page(one, call);
        });
        routes.put("get_section", call -> {
            String kind = String.valueOf(call.get("section_id"));
            String id = call.get("id");
            JsonObject section = section(id, call.user);
            if (section != null) {
                return section;
            }
            JsonArray items = new JsonArray();
            if (kind.equals("user_stats")) {
                // The user's posts, with counts of what the user did and got.
                JsonObject stats = new JsonObject();
                JsonArray posts = filtered("items", "userId", id);
                stats.addProperty("posts", posts.size());
                stats.addProperty("comments", count("comments", "user_id", id));
                stats.addProperty("votes", count("votes", "user_id", id));
                stats.addProperty("following", userMap("follows", String.valueOf(id)).size());
                int followers = 0;
                for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("follows").entrySet()) {
                    followers += e.getValue().getAsJsonObject().has(String.valueOf(id)) ? 1 : 0;
                }
                stats.addProperty("followers", followers);
                JsonObject made = new JsonObject();
                made.addProperty("id", id);
                made.addProperty("name", "user_stats");
                JsonObject owner = item(String.valueOf(id));
                made.addProperty("title", owner != null && owner.has("screenName") ? owner.get("screenName").getAsString() : String.valueOf(id));
                made.add("items", views(ids(posts), call.user));
                made.add("sectionData", stats);
                JsonObject params = new JsonObject();
                params.addProperty("list", "stats");
                params.addProperty("id", id);
                JsonObject column = new JsonObject();
                column.addProperty("id", "stats");
                column.addProperty("name", "stats");
                column.add("params", params);
                JsonArray columns = new JsonArray();
                columns.add(column);
                made.add("columns", columns);
                return made;
            }
            if (kind.equals("leaderboard")) {
                // the leaderboard: one column of every user, most points first
                JsonObject made = new JsonObject();
                made.addProperty("id", "leaderboard");
                made.addProperty("name", "leaderboard");
                made.addProperty("title", "Leaderboard");
                made.add("items", listed("leaderboard", null));
                JsonObject params = new JsonObject();
                params.addProperty("list", "leaderboard");
                JsonObject column = new JsonObject();
                column.addProperty("id", "leaderboard");
                column.addProperty("name", "leaderboard");
                column.add("params", params);
                JsonArray columns = new JsonArray();
                columns.add(column);
                made.add("columns", columns);
                return made;
            }
            if (kind.equals("poll")) {
                // the poll screen: its question and one column of its choices
                JsonObject made = new JsonObject();
                made.addProperty("id", id);
                made.addProperty("name", "poll " + id);
                made.addProperty("type", "columns");
                made.addProperty("title", poll(id) != null ? poll(id).get("name").getAsString() : id);
                made.add("items", listed("poll", id));
                JsonObject params = new JsonObject();
                params.addProperty("list", "poll");
                params.addProperty("id", id);
                JsonObject column = new JsonObject();
                column.addProperty("id", "poll");
                column.addProperty("name", "poll");
                column.add("params", params);
                JsonArray columns = new JsonArray();
                columns.add(column);
                made.add("columns", columns);
                return made;
            }
            if (kind.equals("user")) {
                // the profile: the user, then the user's posts
                items.add(need(id));
                items.addAll(filtered("items", "userId", id));
            } else if (kind.equals("post")) {
                items.add(need(id));
                items.addAll(filtered("comments", "post_id", id));
            } else if (kind.equals("hashtag") || kind.equals("category")) {
                // a hashtag's or a category's page: one column of its posts
                items.addAll(listed(kind, id));
            } else {
                for (JsonElement e : items()) {
                    String text = e.toString().toLowerCase();
                    if (id != null && text.contains(id.toLowerCase())) {
                        items.add(e);
                    }
                }
            }
            JsonObject made = new JsonObject();
            made.addProperty("id", id);
            made.addProperty("name", kind + " " + id);
            made.addProperty("type", kind);
            made.add("items", views(ids(items), call.user));
            if (kind.equals("post")) {
                // the post screen: one column of the post and its comments
                made.addProperty("title", need(id).has("name") ? need(id).get("name").getAsString() : id);
                JsonObject params = new JsonObject();
                params.addProperty("list", "post");
                params.addProperty("id", id);
                JsonObject column = new JsonObject();
                column.addProperty("id", "post");
                column.addProperty("name", "post");
                column.add("params", params);
                JsonArray columns = new JsonArray();
                columns.add(column);
                made.add("columns", columns);
            }
            if (kind.equals("hashtag") || kind.equals("category")) {
                made.addProperty("title", kind.equals("hashtag") ? "#" + id : categoryName(id));
                JsonObject params = new JsonObject();
                params.addProperty("list", kind);
                params.addProperty("id", id);
                JsonObject column = new JsonObject();
                column.addProperty("id", kind);
                column.addProperty("name", kind);
                column.add("params", params);
                JsonArray columns = new JsonArray();
                columns.add(column);
                made.add("columns", columns);
                // the category screen reads them as its rows (SectionPageCallback)
                made.add("rows", columns);
            }
            if (kind.equals("user")) {
                // the profile screen: one column of the user's posts (its rows, as the profile reads them)
                made.addProperty("title", need(id).get("screenName").getAsString());
                JsonObject params = new JsonObject();
                params.addProperty("list", "user");
                params.addProperty("id", id);
                JsonObject column = new JsonObject();
                column.addProperty("id", "user_posts");
                column.addProperty("name", "posts");
                column.add("params", params);
                JsonArray columns = new JsonArray();
                columns.add(column);
                made.add("columns", columns);
                made.add("rows", columns);
            }
            return made;
        });
        routes.put("search", call -> {
            String q = String.valueOf(call.get("q")).toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement e : items()) {
                JsonObject item = e.getAsJsonObject();
                String type = call.get("type");
                // a post written in the app has no name: its text is searched instead
                JsonElement text = item.has("name") ? item.get("name") : item.get("body");
                if (text != null && text.getAsString().toLowerCase().contains(q)
                        && (type == null || type.isEmpty() || type.equals("all") || type.equals("search") || type.equals(item.get("type").getAsString()))) {
                    found.add(view(item, call.user));
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("id", "search");
            reply.addProperty("name", call.get("q"));
            // titled as the search section of the type asked for: the query shows in its field
            for (JsonElement e : db.getAsJsonArray("sections")) {
                JsonObject section = e.getAsJsonObject();
                if (section.has("search_type") && section.get("search_type").getAsString().equals(call.get("type"))) {
                    reply.add("title", section.get("title"));
                }
            }
            reply.add("items", found);
            // the results as the columns layout shows them: one column that get_column fills with
            // the same search (its query and type as the column's params)
            JsonObject params = new JsonObject();
            params.addProperty("list", "search");
            params.addProperty("q", call.get("q"));
            params.addProperty("type", call.get("type"));
            JsonObject column = new JsonObject();
            column.addProperty("id", "search");
            column.addProperty("name", "search");
            column.add("params", params);
            JsonArray columns = new JsonArray();
            columns.add(column);
            reply.add("columns", columns);
            return reply;
        });
        Function<Call, Object> children = call -> {
            // a catalog item, or one of the caller's own playlists
            JsonObject parent = item(String.valueOf(call.get("parent_id")));
            if (parent == null && call.user != null) {
                parent = userMap("playlists", call.user).getAsJsonObject(String.valueOf(call.get("parent_id")));
            }
            if (parent == null) {
                throw new Failure(404, "no such item " + call.get("parent_id"));
            }
            JsonArray ids = parent.has("children") ? parent.getAsJsonArray("children") : new JsonArray();
            JsonObject reply = page(views(ids, call.user), call);
            reply.add("suggested", new JsonArray());
            if (reply.getAsJsonArray("items").size() > 0) {
                reply.add("selectedVideo", reply.getAsJsonArray("items").get(0));
            }
            return reply;
        };
        routes.put("assets_show", children);
        routes.put("assets_collection", children);
        routes.put("assets_playlist", children);

        routes.put("login", call -> {
            // the forms escape space, comma and plus in what they send (%20, %2C, %2B)
            String password = unescape(call.get("password"));
            JsonObject user = account(unescape(call.get("email") != null ? call.get("email") : call.get("username")));
            if (user == null || !user.get("password").getAsString().equals(password)) {
                throw new Failure(403, "Invalid username/password.");
            }
            return signIn(user);
        });
        routes.put("register", call -> {
            // Keeps what the form sent (its consent boxes as "1"/"0", the chosen screen name and
            // avatar) with the account; failures in the words the app maps to its messages.
            String email = unescape(call.get("email"));
            String username = unescape(call.params.getOrDefault("username", email));
            if (email == null || email.isEmpty() || account(email) != null) {
                throw new Failure(409, "Email exists");
            }
            if (account(username) != null) {
                throw new Failure(409, "Username is taken");
            }
            JsonObject user = new JsonObject();
            call.params.forEach((k, v) -> {
                if (!k.equals("session")) {
                    user.addProperty(k, unescape(v));
                }
            });
            user.addProperty("id", newId("u-new"));
            user.addProperty("email", email);
            user.addProperty("username", username);
            user.addProperty("screenName", call.get("screenname") != null ? capitalised(unescape(call.get("screenname")))
                    : unescape(call.params.getOrDefault("screen_name", username)));
            user.addProperty("password", unescape(String.valueOf(call.get("password"))));
            db.getAsJsonArray("users").add(user);
            return signIn(user);
        });
        routes.put("get_user", call -> {
            if (call.get("email") != null) {
                return routes.get("login").apply(call);
            }
            return profile(need(signedIn(call)));
        });
        routes.put("profile_update", call -> {
            JsonObject user = accountById(signedIn(call));
            if (call.get("screenname") != null) {
                user.addProperty("screenName", capitalised(call.get("screenname")));
            }
            for (String field : new String[]{"screenName", "avatar", "avatarId", "background"}) {
                if (call.get(field) != null) {
                    user.addProperty(field, call.get(field));
                }
            }
            // the caller stays signed in with the profile sent back
            JsonObject reply = profile(user);
            reply.addProperty("authToken", call.get("session"));
            return reply;
        });
        routes.put("upload_profile_avatar", call -> upload(call, "avatar"));
        routes.put("upload_profile_background", call -> upload(call, "background"));
        routes.put("profile_avatars", call -> {
            JsonArray avatars = new JsonArray();
            for (JsonElement url : db.getAsJsonArray("avatars")) {
                JsonObject avatar = new JsonObject();
                avatar.addProperty("id", url.getAsString());
                avatar.addProperty("type", "avatar");
                avatar.addProperty("thumbnailUrl", url() + url.getAsString());
                avatars.add(avatar);
            }
            return page(avatars, call);
        });
        routes.put("profile_names", call -> {
            JsonObject names = db.getAsJsonObject("names");
            JsonObject reply = new JsonObject();
            reply.add("firstOptions", names.get("first"));
            reply.add("secondOptions", names.get("second"));
            reply.add("thirdOptions", names.get("third"));
            return reply;
        });

        routes.put("playlists", call -> {
            JsonArray mine = new JsonArray();
            for (Map.Entry<String, JsonElement> e : userMap("playlists", signedIn(call)).entrySet()) {
                mine.add(e.getValue());
            }
            return page(mine, call);
        });
        routes.put("playlists_add", call -> {
            JsonObject lists = userMap("playlists", signedIn(call));
            String parentId = call.get("parent_id");
            JsonObject playlist;
            if (parentId == null || parentId.isEmpty() || "null".equals(parentId)) {
                // a new playlist is named by parent_name (the app's create dialog); no name, no list
                String name = call.params.getOrDefault("parent_name", call.params.get("name"));
                if (name == null || name.trim().isEmpty()) {
                    throw new Failure(400, "a playlist needs a name");
                }
                playlist = new JsonObject();
                playlist.addProperty("id", newId("pl"));
                playlist.addProperty("type", "playlist");
                playlist.addProperty("name", name);
                playlist.add("children", new JsonArray());
                lists.add(playlist.get("id").getAsString(), playlist);
            } else if (lists.has(parentId)) {
                playlist = lists.getAsJsonObject(parentId);
            } else {
                throw new Failure(404, "no such playlist " + parentId);
            }
            String id = call.get("id");
            if (id != null && item(id) != null) {
                playlist.getAsJsonArray("children").add(id);
            }
            playlist.addProperty("child_count", String.valueOf(playlist.getAsJsonArray("children").size()));
            JsonObject reply = ok(true);
            reply.add("playlist", playlist);
            reply.addProperty("id", playlist.get("id").getAsString());
            return reply;
        });
        routes.put("playlists_remove", call -> {
            JsonObject lists = userMap("playlists", signedIn(call));
            JsonObject playlist = lists.getAsJsonObject(String.valueOf(call.get("parent_id")));
            if (playlist == null) {
                throw new Failure(404, "no such playlist");
            }
            JsonArray kept = new JsonArray();
            for (JsonElement id : playlist.getAsJsonArray("children")) {
                if (!id.getAsString().equals(call.get("id"))) {
                    kept.add(id);
                }
            }
            playlist.add("children", kept);
            playlist.addProperty("child_count", String.valueOf(kept.size()));
            JsonObject reply = ok(true);
            reply.addProperty("count", kept.size());
            return reply;
        });
        routes.put("favourites", call -> {
            JsonArray ids = new JsonArray();
            userMap("favourites", signedIn(call)).keySet().forEach(ids::add);
            return page(views(ids, call.user), call);
        });
        routes.put("favourites_add", call -> toggle("favourites", call, true));
        routes.put("favourites_remove", call -> toggle("favourites", call, false));
        routes.put("follow", call -> toggle("follows", call, true));
        routes.put("unfollow", call -> toggle("follows", call, false));

        routes.put("create_post", call -> {
            String user = signedIn(call);
            JsonObject post = call.get("post") != null
                    ? JsonParser.parseString(call.get("post")).getAsJsonObject() : new JsonObject();
            post.addProperty("id", newId("post-new"));
            post.addProperty("type", "post");
            // the draft's category (an object) is kept as the post model reads it: meta.categories
            JsonElement category = post.remove("category");
            if (category != null && category.isJsonObject()) {
                JsonObject meta = new JsonObject();
                JsonArray categories = new JsonArray();
                categories.add(category);
                meta.add("categories", categories);
                post.add("meta", meta);
            }
            // the draft's link preview and picked media are the post's attachments (its packages),
            // as the feed shows them; a picked file must have been uploaded (upload_post_media) first
            JsonArray packages = new JsonArray();
            JsonElement link = post.remove("link");
            if (link != null && link.isJsonObject()) {
                packages.add(link);
            }
            JsonElement files = post.remove("attachments");
            for (JsonElement f : files != null && files.isJsonArray() ? files.getAsJsonArray() : new JsonArray()) {
                String name = new java.io.File(f.getAsJsonObject().get("path").getAsString()).getName();
                if (!userMap("post_media", user).has(name)) {
                    throw new Failure(400, "not uploaded: " + name);
                }
                JsonObject media = new JsonObject();
                media.addProperty("id", newId("media"));
                media.addProperty("type", f.getAsJsonObject().get("video").getAsBoolean() ? "video" : "image");
                media.addProperty("thumbnailUrl", url() + userMap("post_media", user).get(name).getAsString());
                packages.add(media);
            }
            // a repost (the draft's repostItem) as the editor's preview shows it: the reposted post's
            // first attachment, or the post itself, and its author's text quoted after the draft's
            JsonElement repost = post.remove("repostItem");
            if (repost != null && repost.isJsonObject()) {
                JsonObject original = need(repost.getAsJsonObject().get("id").getAsString());
                packages.add(original.has("packages") && original.getAsJsonArray("packages").size() > 0
                        ? original.getAsJsonArray("packages").get(0) : view(original, null));
                String text = original.has("body") ? original.get("body").getAsString() : "";
                post.addProperty("body", (post.has("body") ? post.get("body").getAsString() : "") + "\n\n<b>Reposting from "
                        + item(original.get("userId").getAsString()).get("username").getAsString() + ":</b>\n\""
                        + (text.contains("\n\n<b>Reposting from") ? "" : text) + "\"");
            }
            if (packages.size() > 0) {
                post.add("packages", packages);
            }
            post.addProperty("userId", user);
            post.addProperty("date", String.valueOf(System.currentTimeMillis() / 1000));
            items().add(post);
            // as the feed shows it, with the caller's permissions on it
            JsonArray one = new JsonArray();
            one.add(feedView(post, user));
            return page(one, call);
        });
        routes.put("upload_post_media", call -> {
            // a file for a post the user is writing, kept under its name until the post names it
            String name = call.params.getOrDefault("file", call.get("name"));
            userMap("post_media", signedIn(call)).addProperty(name, keep(call, name));
            return ok(true);
        });
        routes.put("generate_link_preview", call -> {
            // the preview stored for the link's site (its host, with or without "www.")
            String link = String.valueOf(call.get("link_url"));
            String host = String.valueOf(java.net.URI.create(link).getHost()).replaceFirst("^www\\.", "");
            JsonObject stored = db.has("link_previews") ? db.getAsJsonObject("link_previews").getAsJsonObject(host) : null;
            if (stored == null) {
                throw new Failure(404, "no preview for " + link);
            }
            JsonObject preview = new JsonObject();
            preview.addProperty("id", newId("link"));
            preview.addProperty("type", "link");
            preview.addProperty("linkUrl", link);
            preview.addProperty("name", stored.get("title").getAsString());
            preview.addProperty("long_description", stored.get("description").getAsString());
            preview.addProperty("thumbnailUrl", url() + stored.get("image").getAsString());
            JsonArray one = new JsonArray();
            one.add(preview);
            return page(one, call);
        });
        routes.put("delete_post", call -> {
            String user = signedIn(call);
            JsonObject post = need(call.get("id"));
            if (!user.equals(post.has("userId") ? post.get("userId").getAsString() : null)) {
                throw new Failure(403, "only the author can delete a post");
            }
            items().remove(post);
            return ok(true);
        });
        routes.put("report_post", call -> {
            record("reports", call, signedIn(call));
            return ok(true);
        });
        routes.put("add_comment", call -> {
            String user = signedIn(call);
            // the app names the post "id" (CommentsFragment); "post_id" is taken too
            if (call.get("post_id") == null) {
                call.params.put("post_id", call.get("id"));
            }
            need(call.get("post_id"));
            JsonObject comment = record("comments", call, user);
            comment.addProperty("id", newId("comment"));
            comment.addProperty("type", "comment");
            comment.addProperty("postId", call.get("post_id"));
            comment.addProperty("parentId", call.get("post_id"));
            comment.add("userInfo", item(user));
            comment.addProperty("date", String.valueOf(System.currentTimeMillis() / 1000));
            JsonArray one = new JsonArray();
            one.add(feedView(comment, user));
            return page(one, call);
        });
        routes.put("delete_comment", call -> {
            String user = signedIn(call);
            JsonArray comments = db.getAsJsonArray("comments");
            for (JsonElement e : comments) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("id").getAsString().equals(call.get("id")) && c.get("user_id").getAsString().equals(user)) {
                    comments.remove(e);
                    return ok(true);
                }
            }
            throw new Failure(404, "no such comment of yours");
        });
        routes.put("report_comment", call -> {
            record("reports", call, signedIn(call));
            return ok(true);
        });
        routes.put("update_reactions", call -> {
            String user = signedIn(call);
            JsonArray reactions = db.getAsJsonArray("reactions");
            // the app names the post "id" (ReactionClickListener); the caller's last choice replaces the one before
            for (JsonElement e : filtered("reactions", "id", String.valueOf(call.get("id")))) {
                if (e.getAsJsonObject().get("user_id").getAsString().equals(user)) {
                    reactions.remove(e);
                }
            }
            record("reactions", call, user);
            JsonArray one = new JsonArray();
            one.add(view(need(call.get("id")), user));
            return page(one, call);
        });

        routes.put("get_cues", call -> {
            // The catalog's cues of the video, by where they play: "start", "end", "midpoint" (half
            // the video's duration) or a number of seconds.
            JsonObject video = need(call.get("id"));
            JsonElement cues = db.getAsJsonObject("cues").get(video.get("id").getAsString());
            JsonObject data = new JsonObject();
            for (String roll : new String[]{"pre_roll", "mid_roll", "post_roll"}) {
                data.add(roll, new JsonArray());
            }
            for (JsonElement e : cues == null ? new JsonArray() : cues.getAsJsonArray()) {
                JsonObject cue = e.getAsJsonObject().deepCopy();
                // the media of its ad creatives (url, imageUrl, clickUrl) is served here
                absolute(cue);
                // where the cue plays is told by its list and its seek ("position" is an item's own field)
                String position = cue.has("position") ? cue.remove("position").getAsString() : "start";
                String kind = cue.has("cueType") ? cue.get("cueType").getAsString() : cue.has("type") ? cue.get("type").getAsString() : "log";
                cue.addProperty("type", "cue");
                cue.addProperty("cueType", kind.equals("vast") ? "ad" : kind);
                String roll = "mid_roll";
                if (position.equals("start")) {
                    roll = "pre_roll";
                    cue.addProperty("seek", "0");
                } else if (position.equals("end")) {
                    roll = "post_roll";
                    cue.addProperty("seek", video.has("duration") ? video.get("duration").getAsString() : "0");
                } else if (position.equals("midpoint")) {
                    cue.addProperty("seek", String.valueOf(video.has("duration") ? video.get("duration").getAsDouble() / 2 : 0));
                } else {
                    cue.addProperty("seek", position);
                }
                data.getAsJsonArray(roll).add(cue);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        });
        routes.put("vote", call -> {
            String user = signedIn(call);
            record("votes", call, user);
            JsonObject tally = new JsonObject();
            for (JsonElement e : filtered("votes", "id", String.valueOf(call.get("id")))) {
                String choice = e.getAsJsonObject().get("choice_id").getAsString();
                tally.addProperty(choice, tally.has(choice) ? tally.get(choice).getAsInt() + 1 : 1);
            }
            JsonObject reply = ok(true);
            reply.add("results", tally);
            return reply;
        });
        routes.put("progress", call -> {
            String user = signedIn(call);
            JsonObject watched = new JsonObject();
            watched.addProperty("position", call.num("position", 0));
            watched.addProperty("watched", call.num("watched", 0));
            userMap("progress", user).add(String.valueOf(call.get("id")), watched);
            return ok(true);
        });
        routes.put("get_next_content", call -> {
            JsonObject current = need(call.get("id"));
            if (call.user != null) {
                JsonObject watched = new JsonObject();
                watched.addProperty("position", call.num("progress", 0));
                userMap("progress", call.user).add(current.get("id").getAsString(), watched);
            }
            JsonObject reply = new JsonObject();
            reply.add("sessions", new JsonArray());
            reply.add("nextContent", sibling(current, "previous".equals(call.get("direction")) ? -1 : 1));
            // the same content as a list, for the clients that read the reply's items
            JsonArray items = new JsonArray();
            if (reply.get("nextContent").isJsonObject()) {
                items.add(reply.get("nextContent"));
            }
            reply.add("items", items);
            return reply;
        });
        routes.put("get_video_segments", call -> {
            JsonObject reply = new JsonObject();
            reply.add("sessions", new JsonArray());
            reply.add("nextContent", sibling(need(call.get("id")), 1));
            return reply;
        });
        routes.put("stats", call -> {
            JsonObject current = need(call.get("id"));
            JsonObject reply = new JsonObject();
            JsonArray suggestions = new JsonArray();
            JsonElement next = sibling(current, 1);
            if (next != null && next.isJsonObject()) {
                suggestions.add(next);
            }
            reply.add("suggestions", suggestions);
            reply.add("nextVideo", next);
            return reply;
        });
        routes.put("video_opened", call -> {
            record("events", call, call.user);
            return ok(true);
        });
        routes.put("ad_event", routes.get("video_opened"));
        routes.put("messages", call -> {
            record("events", call, call.user);
            // the catalog's messages for the section the user opened (its name is the context)
            JsonArray messages = new JsonArray();
            for (JsonElement each : db.getAsJsonArray("messages")) {
                if (each.getAsJsonObject().get("context").getAsString().equals(call.get("context"))) {
                    messages.add(each);
                }
            }
            JsonObject reply = ok(true);
            reply.add("messages", messages);
            return reply;
        });
        routes.put("share_this_app", call -> {
            if (call.get("email") == null || !call.get("email").contains("@")) {
                throw new Failure(400, "an e-mail address is needed");
            }
            record("events", call, call.user);
            return ok(true);
        });
        routes.put("radio_play", call -> {
            JsonObject station = need(call.get("id"));
            JsonArray tracks = station.getAsJsonArray("tracks");
            int played = count("events", "station", station.get("id").getAsString());
            JsonObject event = new JsonObject();
            event.addProperty("station", station.get("id").getAsString());
            db.getAsJsonArray("events").add(event);
            JsonObject playing = view(station, call.user);
            playing.add("track", tracks.get(played % tracks.size()));
            JsonArray one = new JsonArray();
            one.add(playing);
            return page(one, call);
        });
        routes.put("radio_like", call -> {
            JsonObject likes = userMap("likes", signedIn(call));
            likes.addProperty(String.valueOf(call.get("track_id")), true);
            JsonObject reply = new JsonObject();
            reply.addProperty("liked", true);
            return reply;
        });
        routes.put("get_media_unlock", call -> {
            // The catalog's product offerings that unlock the item: a product grants every
            // permission of one of the item's required groups.
            JsonObject item = need(call.get("id"));
            JsonArray offers = new JsonArray();
            JsonArray groups = item.has("requiredPermissions") ? item.getAsJsonArray("requiredPermissions") : new JsonArray();
            for (Map.Entry<String, JsonElement> list : db.getAsJsonObject("cues").entrySet()) {
                for (JsonElement c : list.getValue().getAsJsonArray()) {
                    JsonObject cue = c.getAsJsonObject();
                    if (!"product_offering".equals(cue.has("cueType") ? cue.get("cueType").getAsString() : null)) {
                        continue;
                    }
                    boolean unlocks = false;
                    for (JsonElement offering : cue.getAsJsonArray("packages")) {
                        for (JsonElement product : offering.getAsJsonObject().getAsJsonArray("packages")) {
                            for (JsonElement group : groups) {
                                unlocks |= product.getAsJsonObject().getAsJsonArray("permissions").asList().containsAll(group.getAsJsonArray().asList());
                            }
                        }
                    }
                    if (unlocks) {
                        JsonObject offer = cue.deepCopy();
                        // where the cue plays in its video is the catalog's, not the offer's
                        offer.remove("position");
                        offer.addProperty("type", "cue");
                        offers.add(offer);
                    }
                }
            }
            return page(offers, call);
        });
        routes.put("form_get_handler", call -> {
            // A new token for the form; the values are the caller's last submission of it.
            String form = String.valueOf(call.get("form"));
            String token = UUID.randomUUID().toString();
            JsonObject owner = new JsonObject();
            owner.addProperty("form", form);
            owner.addProperty("user", call.user);
            db.getAsJsonObject("form_tokens").add(token, owner);
            JsonObject values = new JsonObject();
            for (JsonElement e : filtered("form_posts", "form", form)) {
                JsonObject post = e.getAsJsonObject();
                if (call.user != null && call.user.equals(post.has("user_id") && !post.get("user_id").isJsonNull() ? post.get("user_id").getAsString() : null)) {
                    values = post.getAsJsonObject("values");
                }
            }
            return form(token, values);
        });
        routes.put("form_post_handler", call -> {
            // Keeps the submission; a signed-in caller's profile fields among the values are
            // changed too, and the reply carries the profile as well as the form.
            JsonObject owner = db.getAsJsonObject("form_tokens").getAsJsonObject(String.valueOf(call.get("token")));
            if (owner == null) {
                throw new Failure(403, "unknown form token");
            }
            JsonObject values = new JsonObject();
            call.params.forEach((k, v) -> {
                if (!k.equals("session") && !k.equals("token") && !k.equals("sign") && !k.equals("form")) {
                    values.addProperty(k, v);
                }
            });
            JsonObject post = new JsonObject();
            post.addProperty("form", owner.get("form").getAsString());
            post.addProperty("user_id", call.user);
            post.add("values", values);
            db.getAsJsonArray("form_posts").add(post);
            JsonObject reply = form(call.get("token"), values);
            if (call.user != null) {
                JsonObject user = accountById(call.user);
                for (String field : new String[]{"screenName", "email", "username"}) {
                    if (values.has(field)) {
                        user.add(field, values.get(field));
                    }
                }
                profile(user).entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
                // the caller stays signed in with the profile sent back, as after profile_update
                reply.addProperty("authToken", call.get("session"));
            }
            return reply;
        });
        routes.put("get_app_versions", call -> {
            JsonObject reply = new JsonObject();
            // each version's package is served here: its link becomes this server's URL
            JsonArray apps = db.getAsJsonArray("app_versions").deepCopy();
            for (JsonElement app : apps) {
                app.getAsJsonObject().addProperty("link", url() + app.getAsJsonObject().get("link").getAsString());
            }
            reply.add("apps", apps);
            return reply;
        });
    }

    JsonObject form(String token, JsonObject values) {
        JsonObject form = new JsonObject();
        form.addProperty("token", token);
        form.add("values", values);
        JsonObject reply = ok(true);
        reply.add("form", form);
        return reply;
    }

    /** The app package at an app version's link ("/download/app.apk"): a few bytes made here for it. */
    String apk(String path) {
        for (JsonElement e : db.getAsJsonArray("app_versions")) {
            JsonObject app = e.getAsJsonObject();
            if (app.get("link").getAsString().equals(path)) {
                return "PK\u0003\u0004" + app.get("title").getAsString() + " " + app.get("version").getAsString();
            }
        }
        throw new Failure(404, "no such package " + path);
    }

    /**
     * The media file at a catalog item's videoUrl or streamUrl ("/media/v1.m3u8"): a few bytes made
     * here for it, a playlist of one segment as long as the item.
     */
    String media(String path) {
        for (JsonElement e : items()) {
            JsonObject item = e.getAsJsonObject();
            for (String field : new String[]{"videoUrl", "streamUrl"}) {
                if (item.has(field) && item.get(field).getAsString().equals(path)) {
                    String duration = item.has("duration") ? item.get("duration").getAsString() : "0";
                    // the item's audio languages and captions are the playlist's renditions
                    StringBuilder renditions = new StringBuilder();
                    for (JsonElement language : item.has("audioLanguages") ? item.getAsJsonArray("audioLanguages") : new JsonArray()) {
                        renditions.append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"audio\",LANGUAGE=\"").append(language.getAsString()).append("\"\n");
                    }
                    for (JsonElement caption : item.has("captions") ? item.getAsJsonArray("captions") : new JsonArray()) {
                        renditions.append("#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",LANGUAGE=\"")
                                .append(caption.getAsJsonObject().get("language").getAsString()).append("\"\n");
                    }
                    return "#EXTM3U\n" + renditions + "#EXTINF:" + duration + "," + item.get("name").getAsString() + "\n#EXT-X-ENDLIST\n";
                }
            }
        }
        throw new Failure(404, "no such media " + path);
    }

    /** The payment page for a product: its catalog entry when the configuration names it. */
    String paymentPage(Map<String, String> params) {
        String sku = String.valueOf(params.get("sku"));
        String name = sku;
        JsonElement products = db.get("products");
        if (products != null) {
            for (JsonElement e : products.getAsJsonArray()) {
                if (sku.equals(e.getAsJsonObject().get("sku").getAsString())) {
                    name = e.getAsJsonObject().has("name") ? e.getAsJsonObject().get("name").getAsString() : sku;
                }
            }
        }
        return "<html><body><h1>" + escape(name) + "</h1><p>" + escape(String.valueOf(params.get("purchase_type")))
                + "</p><p>device " + escape(String.valueOf(params.get("device_id"))) + "</p></body></html>";
    }

    /**
     * The picker's name ("screenname"), which the app sends in lower case, kept with each part
     * capitalised as the app's name wheels list the parts, so it finds them there again.
     */
    static String capitalised(String name) {
        return java.util.Arrays.stream(name.split(" ", -1))
                .map(part -> part.isEmpty() ? part : part.substring(0, 1).toUpperCase() + part.substring(1))
                .collect(java.util.stream.Collectors.joining(" "));
    }

    static String unescape(String text) {
        return text == null ? null : URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    JsonArray ids(JsonArray items) {
        JsonArray ids = new JsonArray();
        for (JsonElement e : items) {
            ids.add(e.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    JsonObject accountById(String id) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(404, "no such user");
    }

    Object upload(Call call, String field) {
        JsonObject user = accountById(signedIn(call));
        user.addProperty(field, keep(call, call.params.getOrDefault("file", call.get("name"))));
        JsonArray one = new JsonArray();
        one.add(profile(user));
        return page(one, call);
    }

    /** Keeps the file sent under the name; returns the path it is served at ("/uploads/<name>"). */
    String keep(Call call, String name) {
        uploads.put("/uploads/" + name, call.files.getOrDefault(name, new byte[0]));
        return "/uploads/" + name;
    }

    /** Adds or removes the id in the caller's set (favourites, follows) and says how many it holds. */
    Object toggle(String map, Call call, boolean add) {
        JsonObject set = userMap(map, signedIn(call));
        String id = String.valueOf(call.get("id"));
        need(id);
        if (add) {
            set.addProperty(id, true);
        } else {
            set.remove(id);
        }
        JsonObject reply = ok(true);
        reply.addProperty("count", set.size());
        return reply;
    }

    /** The video after (step 1) or before (step -1) this one in its show, or JSON null. */
    /** Every "url", "imageUrl" and "clickUrl" path ("/media/...") inside, as this server's URL. */
    void absolute(JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::absolute);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                if (field.getKey().matches("url|imageUrl|clickUrl") && field.getValue().isJsonPrimitive() && field.getValue().getAsString().startsWith("/")) {
                    field.setValue(new com.google.gson.JsonPrimitive(url() + field.getValue().getAsString()));
                } else {
                    absolute(field.getValue());
                }
            }
        }
    }

    JsonElement sibling(JsonObject current, int step) {
        if (!current.has("parentId")) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        JsonObject parent = item(current.get("parentId").getAsString());
        if (parent == null || !parent.has("children")) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        JsonArray children = parent.getAsJsonArray("children");
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).getAsString().equals(current.get("id").getAsString())) {
                int next = i + step;
                return next >= 0 && next < children.size() ? view(item(children.get(next).getAsString()), null) : com.google.gson.JsonNull.INSTANCE;
            }
        }
        return com.google.gson.JsonNull.INSTANCE;
    }
}
