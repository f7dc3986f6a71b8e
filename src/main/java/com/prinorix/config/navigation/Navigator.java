package com.prinorix.config.navigation;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import app.config.ConfigurationLoader;
import app.config2.Section;
import app.content.model.AudioItem;
import app.content.model.Book;
import app.content.model.CollectionItem;
import app.content.model.ContentItem;
import app.content.model.GameItem;
import app.content.model.PlaylistItem;
import app.content.model.RadioStation;
import app.content.model.Show;
import app.content.model.UserProfile;
import app.content.model.Video;
import app.permission.PermissionManager;
import app.playback.SessionState;
import e.e.k.cue.MediaCue;
import social.feed.CategoryPost;
import social.feed.CommentPost;
import social.feed.HashtagPost;
import social.feed.ImagePost;
import social.feed.LinkPost;
import social.feed.Post;
import timber.log.Timber;

/**
 * The app's navigation: every screen, item, link and command URL goes through here and is handed
 * to the bridge of the activity in front (NavigationRouter on the main screen). A command URL names
 * its route in the scheme and its argument in the rest: "show://12", "section://home",
 * "form://profile_edit", "loginregister://". Routes asked for while no activity is in front, and
 * deep links, wait in the pending queue until the main screen resumes (handlePending).
 */
public final class Navigator {

    // the routes a command URL can name
    public static final Set<String> ROUTES = new HashSet<>(Arrays.asList(
            "section", "video", "episode", "show", "book", "game", "collection", "playlist",
            "station", "channel", "item", "user", "post", "hashtag", "category", "form", "web",
            "search", "social_search", "share", "shareapp", "rate", "feedback", "account",
            "manage_account", "forgot_password", "parent_controls", "parentcontrols", "website",
            "help", "logout", "close", "create_post", "app", "reset", "refresh", "timer",
            "profile", "current_user", "close_playback", "login", "register", "loginregister",
            "downloads", "offline", "upgrade", "premium", "payment", "payment_profile",
            "leaderboard", "stats", "notifications", "radio", "nowplaying", "local", "cancel"));

    // the bridge of the activity in front, null while none is
    public static NavigationBridge bridge;

    // routes and items waiting for the main screen
    public static final LinkedList<Object> pending = new LinkedList<>();

    // items of handleItem among them, still to pass the purchase check
    public static final Set<Object> unchecked = new HashSet<>();

    // list position the next published item is opened at
    public static int index;

    private Navigator() {
    }

    public static void setBridge(NavigationBridge navigationBridge) {
        bridge = navigationBridge;
    }

    public static boolean hasSession() {
        return SessionState.hasCurrentSession();
    }

    // ---- pending queue ----

    public static Queue<Object> getPendingQueue() {
        return pending;
    }

    public static List<Object> getQueue() {
        return pending;
    }

    public static boolean isQueueEmpty() {
        return pending.isEmpty();
    }

    public static void clearQueue() {
        pending.clear();
    }

    public static void clearPending() {
        pending.clear();
    }

    /**
     * Kept until the main screen resumes, e.g. the action to run once the user has logged in.
     */
    public static void setPendingAction(String action) {
        if (!TextUtils.isEmpty(action)) pending.add(action);
    }

    public static void setPendingContent(ContentItem item) {
        if (item != null) pending.add(item);
    }

    /**
     * Opens everything waiting, in the order it came; an item of handleItem passes the purchase
     * check first. Does nothing while no activity is in front.
     */
    public static void handlePending() {
        while (bridge != null && !pending.isEmpty()) {
            Object next = pending.poll();
            if (unchecked.remove(next)) handleItem((ContentItem) next);
            else open(next);
        }
    }

    public static void setState(int state) {
        index = state;
    }

    public static void setIndex(int position) {
        index = position;
    }

    // ---- command URLs ----

    public static String getCommandUrl(String route) {
        return route + "://";
    }

    public static String buildLink(String route) {
        return getCommandUrl(route);
    }

    public static Uri buildActionUri(String route) {
        return Uri.parse(getCommandUrl(route));
    }

    public static Uri buildUri(String route) {
        return buildActionUri(route);
    }

    public static Uri actionUri(String route) {
        return buildActionUri(route);
    }

    /**
     * True for a URL whose scheme names one of the routes above.
     */
    public static boolean isCommandUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && ROUTES.contains(scheme.toLowerCase());
    }

    public static boolean isInAppLink(String url) {
        return isCommandUrl(url);
    }

    /**
     * True for a web link, which leaves the app's own screens.
     */
    public static boolean isExternalUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    public static boolean requiresConfirmation(String url) {
        return isExternalUrl(url);
    }

    public static void logCommand(String route) {
        Timber.d("command %s", route);
    }

    // ---- links ----

    public static void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) handleUri(Uri.parse(url));
    }

    public static void openLink(String url) {
        openUrl(url);
    }

    public static void openClickUrl(String url) {
        openUrl(url);
    }

    public static void sendLinkEvent(String url) {
        openUrl(url);
    }

    public static void openUri(Uri uri) {
        handleUri(uri);
    }

    public static void navigate(Uri uri) {
        handleUri(uri);
    }

    /**
     * A command URL goes to its route with the rest of the URL as argument; a web link opens in
     * the app's web page; any other link (market://, another app's scheme) is handed to the system.
     * Without an activity in front the link waits in the pending queue.
     */
    public static void handleUri(Uri uri) {
        if (uri == null) return;
        String url = uri.toString();
        if (bridge == null) {
            pending.add(url);
            return;
        }
        String scheme = uri.getScheme();
        if (scheme != null && ROUTES.contains(scheme.toLowerCase())) {
            String param = uri.getEncodedSchemeSpecificPart();
            if (param.startsWith("//")) param = param.substring(2);
            open(scheme.toLowerCase(), Uri.decode(param));
        } else if (URLUtil.isNetworkUrl(url)) {
            bridge.openWebPage(url);
        } else {
            bridge.openLink(url);
        }
    }

    // ---- screens by name ----

    public static void openScreen(String name) {
        if (TextUtils.isEmpty(name)) return;
        if (name.contains("://")) {
            openUrl(name);
        } else {
            open(name, null);
        }
    }

    public static void showScreen(String name) {
        openScreen(name);
    }

    public static void openPage(String name) {
        openScreen(name);
    }

    public static void post(String route, String param) {
        open(route, param);
    }

    public static void send(String route, String param) {
        open(route, param);
    }

    public static void sendEvent(String route, String param) {
        open(route, param);
    }

    public static void sendEvent(String route) {
        openScreen(route);
    }

    /**
     * Opens the section at this position of the configured list.
     */
    public static void open(int position) {
        if (bridge != null) bridge.selectListItem(position);
    }

    /**
     * One route with its argument (null when it takes none). A name that is no route opens the
     * section of that name.
     */
    public static void open(String route, String param) {
        final NavigationBridge b = bridge;
        if (b == null) {
            pending.add(ROUTES.contains(route.toLowerCase())
                    ? getCommandUrl(route) + (param == null ? "" : Uri.encode(param))
                    : getCommandUrl("section") + Uri.encode(Uri.decode(route)));
            return;
        }
        switch (route.toLowerCase()) {
            case "section": openSection(param); break;
            case "video":
            case "episode": b.openVideo(param); break;
            case "show": b.openShow(param); break;
            case "book": b.openBook(param); break;
            case "game": b.openGame(param); break;
            case "collection": b.openCollection(param); break;
            case "playlist": b.openPlaylist(param); break;
            case "station": b.openStation(param); break;
            case "channel": b.openChannel(param); break;
            case "item": b.openItem(param); break;
            case "user": b.openUser(param); break;
            case "post": b.openPost(param); break;
            case "hashtag": b.openHashTag(param); break;
            case "category": b.openCategory(param); break;
            case "form": b.openForm(param); break;
            // web://host/page is the https page in the app's web view
            case "web": b.openWebPage("https://" + param); break;
            case "search": b.search(param); break;
            case "social_search": b.openSocialSearch(); break;
            case "share": b.openShare(param); break;
            case "shareapp": b.shareApp(); break;
            case "rate": b.rateApp(); break;
            case "feedback": b.openFeedback(); break;
            case "account": b.openAccount(); break;
            case "manage_account": b.openManageAccount(); break;
            case "forgot_password": b.openForgotPassword(); break;
            case "parent_controls":
            case "parentcontrols": b.openParentControls(); break;
            case "website": b.openWebsite(); break;
            case "help": b.openHelpPage(param); break;
            case "logout": b.logout(); break;
            case "close": b.closeApp(); break;
            case "create_post": b.createPost(); break;
            case "app": b.openApp(param); break;
            case "reset": b.resetState(); break;
            case "refresh": b.refreshActivity(); break;
            case "timer": b.togglePlaybackTimer(); break;
            case "profile":
            case "current_user": b.openCurrentUser(); break;
            case "close_playback": b.closePlayback(); break;
            case "login": b.openLogin(); break;
            case "register": b.openRegister(); break;
            case "loginregister": b.openStart(); break;
            case "downloads":
            case "offline": b.openDownloads(); break;
            case "upgrade": b.upgrade(); break;
            case "premium": b.offerPremium(); break;
            case "payment":
            case "payment_profile": b.openPayment(); break;
            case "leaderboard": b.openLeaderboard(); break;
            case "stats": b.openStats(); break;
            case "notifications": b.openNotifications(); break;
            case "radio": b.openRadio(); break;
            case "nowplaying": b.openNowPlaying(); break;
            // player commands (next, previous) go to the player
            case "local": app.core.cues.events.EventBus.sendCommand(param); break;
            case "cancel": break;
            default: openSection(Uri.decode(route));
        }
    }

    /**
     * The configured section of that name, through the list position the bridge selects.
     */
    public static void openSection(String name) {
        if (bridge == null || name == null) return;
        List<Section> sections = ConfigurationLoader.getSections();
        for (int i = 0; i < sections.size(); i++) {
            if (name.equalsIgnoreCase(sections.get(i).getName())) {
                bridge.selectListItem(i);
                return;
            }
        }
        Timber.w("no section %s", name);
    }

    // ---- items ----

    public static void play(Video video) {
        open(video);
    }

    public static void playVideo(Video video) {
        open(video);
    }

    public static void showEpisode(Video video) {
        open(video);
    }

    public static void openItem(ContentItem item) {
        open(item);
    }

    public static void openItem(String route, String id) {
        open(route, id);
    }

    public static void openContent(ContentItem item) {
        open(item);
    }

    public static void publish(ContentItem item) {
        open(item);
    }

    /**
     * An item no check has passed yet (a deep link's, an asset's first) opens as a tap opens it:
     * only when PermissionManager.enforceAccess lets it, checked in the activity in front. Without
     * one it waits in the pending queue and is checked when it is opened.
     */
    public static void handleItem(ContentItem item) {
        if (bridge == null) unchecked.add(item);
        if (bridge == null || !PermissionManager.enforceAccess(bridge.activity, item)) open(item);
    }

    public static void showUnlock(ContentItem item) {
        open(item);
    }

    public static void showCueUnlock(MediaCue cue) {
        open(cue);
    }

    public static void openUserProfile(UserProfile profile) {
        open(profile);
    }

    public static void share(ContentItem item) {
        if (bridge != null && item != null) bridge.openShare(item.getShareUrl());
    }

    public static void post(Object target) {
        open(target);
    }

    /**
     * Opens what it is given: a route name or URL, an item of the catalog or the feed, a cue, the
     * comments of a post (PostEvent, the post's comment button). Any other object is an event for
     * the app's event bus. Without an activity in front it waits in
     * the pending queue.
     */
    public static void open(Object target) {
        if (target == null) return;
        if (target instanceof String) {
            openScreen((String) target);
            return;
        }
        if (target instanceof Uri) {
            handleUri((Uri) target);
            return;
        }
        final NavigationBridge b = bridge;
        if (b == null) {
            pending.add(target);
            return;
        }
        if (target instanceof MediaCue) b.handleCue((MediaCue) target);
        else if (target instanceof AudioItem) b.playAudio((AudioItem) target);
        else if (target instanceof Video) b.playVideo((Video) target);
        else if (target instanceof Book) b.readBook((Book) target);
        else if (target instanceof GameItem) b.launchGame((GameItem) target);
        else if (target instanceof RadioStation) b.playRadioStation((RadioStation) target);
        else if (target instanceof Show) b.openShowItem((Show) target);
        else if (target instanceof PlaylistItem) b.openPlaylistItem((PlaylistItem) target);
        else if (target instanceof CollectionItem) b.openCollectionItem((CollectionItem) target);
        else if (target instanceof UserProfile) b.openUserProfile((UserProfile) target);
        else if (target instanceof LinkPost) b.openLinkPost((LinkPost) target);
        else if (target instanceof ImagePost) b.openGallery((ImagePost) target);
        else if (target instanceof HashtagPost) b.openHashTagPost((HashtagPost) target);
        else if (target instanceof CategoryPost) b.openCategoryPost((CategoryPost) target);
        else if (target instanceof Post) b.showPost((Post) target);
        else if (target instanceof CommentPost) b.openComment((CommentPost) target);
        else if (target instanceof ContentItem) b.openItem(((ContentItem) target).getId());
        else if (target instanceof app.config.events.post.PostEvent) b.openPostComments(((app.config.events.post.PostEvent) target).getPost());
        else if (target instanceof app.config.events.requests.RePostRequest) b.editPost(((app.config.events.requests.RePostRequest) target).getPost());
        else if (target instanceof app.core.common.navigation.action.ShareEvent && b.activity != null) b.activity.startActivity(((app.core.common.navigation.action.ShareEvent) target).getIntent());
        else n.c.a.c_2.b().g(target);
    }
}
