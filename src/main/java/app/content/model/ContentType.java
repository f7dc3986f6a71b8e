/*
 * Maps each server type string to the content model class for that type, and gives each model a
 * constant it returns from getContentType. classForType and fromType both scan the constants in
 * declaration order and compare the string exactly, with case counting. classForType falls back to
 * GENERIC's ContentItem class for an unknown or null string. matchesContent compares the constant
 * a content reports with this one.
 */
package app.content.model;

import e.e.k.cue.MediaCue;
import e.e.k.cue.PackageRequestCue;
import e.e.k.cue.PollChoiceCue;
import e.e.k.cue.PollCue;
import e.e.k.cue.InteractionCue;
import e.e.k.cue.ProductCue;
import e.e.k.cue.ProductOfferingCue;
import app.content.model.cue.creative.CreativeAd;
import app.content.model.cue.ad.OpVidAd;
import app.content.model.cue.ad.StaticAd;
import app.content.model.cue.ad.VidAd;
import social.feed.CategoryPost;
import social.feed.CommentPost;
import social.feed.HashtagPost;
import social.feed.ImagePost;
import social.feed.LinkPost;
import social.feed.NotificationItem;
import social.feed.Post;
import app.content.model.message.Message;
import h.a.i0.n_2;
import h.a.j0.c2;
import h.a.j0.i0;
import h.a.j0.o2;
import h.a.s;

public enum ContentType {

    /**
     * GENERIC's class is the fallback in classForType; its string "all" still matches like any
     * other.
     */
    GENERIC("all", ContentItem.class),
    // core content types
    SHOW("show", Show.class),
    VIDEO("video", Video.class),
    AUDIO("audio", AudioItem.class),
    GAME("game", GameItem.class),
    COLLECTION("collection", CollectionItem.class),
    CHARACTER("character", CharacterItem.class),
    NEWS("news", NewsItem.class),
    RADIO_STATION("station", RadioStation.class),
    RADIO_TRACK("track", RadioTrack.class),
    PLAYLIST("playlist", PlaylistItem.class),
    BOOK("book", Book.class),
    AVATAR("avatar", Avatar.class),
    // social content types
    MESSAGE("message", Message.class),
    IMAGE("image", ImagePost.class),
    LINK("link", LinkPost.class),
    HASHTAG("hashtag", HashtagPost.class),
    COMMENT("comment", CommentPost.class),
    NOTIFICATION("notification", NotificationItem.class),
    POST("post", Post.class),
    USER("user", UserProfile.class),
    // other / special content types
    CATEGORY("category", CategoryPost.class),
    MARKUP("markup", MarkupItem.class),
    CUE("cue", MediaCue.class),
    CUE_PACKAGE_AD_VAST("vast", CreativeAd.class),
    CUE_PACKAGE_AD_STATIC("static", StaticAd.class),
    CUE_PACKAGE_AD_VID("vid", VidAd.class),
    CUE_PACKAGE_AD_OP_VID("op_vid", OpVidAd.class),
    CUE_PACKAGE_POLL("poll", PollCue.class),
    CUE_PACKAGE_INTERACTION("interaction", InteractionCue.class),
    CUE_PACKAGE_REQUEST("request", PackageRequestCue.class),
    CUE_PACKAGE_POLL_CHOICE("poll_choice", PollChoiceCue.class),
    CUE_PRODUCT_OFFERING("product_offering", ProductOfferingCue.class),
    CUE_PRODUCT("product", ProductCue.class);

    private final String type;
    private final Class<? extends Content> modelClass;

    ContentType(String type, Class<? extends Content> modelClass) {
        this.type = type;
        this.modelClass = modelClass;
    }

    /**
     * A null type matches nothing, because equals is called on each constant's own string, so it
     * also yields the GENERIC class. For example, "poll" gives PollCue while "Poll" gives
     * ContentItem.
     */
    public static Class<? extends Content> classForType(String type) {
        for (ContentType contentType : values()) {
            if (contentType.type.equals(type)) {
                return contentType.modelClass;
            }
        }
        return GENERIC.modelClass;
    }

    public static ContentType fromType(String type) {
        o2 stream = e.p.a.a.i_2.p0(values());
        // The same exact, case-sensitive comparison as in classForType.
        n_2<ContentType> predicate = t -> t.type.equals(type);
        return (ContentType) ((s) ((c2) ((c2) stream).a(predicate)).p(i0.b)).i(null);
    }

    public Class<? extends Content> getModelClass() {
        return modelClass;
    }

    public String getType() {
        return type;
    }

    /**
     * False for null content; otherwise true only when the content reports this very constant.
     */
    public boolean matchesContent(Content content) {
        return content != null && equals(content.getContentType());
    }

    public boolean matches(Content content) {
        return matchesContent(content);
    }

}
