/*
 * Base model for a piece of content as Gson reads it from the server, holding display, grouping,
 * availability and permission fields that its subclasses share. Subclasses supply getContentType
 * and accept, and getTypeName and several alias getters build on them. Some getters change state
 * as they read: empty URLs become null, an empty category becomes "0", the packages list and the
 * watch state are created on first use, and getThumbnailUrl and getOverlayUrl write their chosen
 * fallback back into the field. Boolean wrapper fields count null as false.
 */
package app.content.model;

import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;
import com.prinorix.app.App;

import app.content.config.theme.ThemeColors;
import app.config2.DialogUtils;
import app.ui.handlers.LabelUtils;
import social.progress.UserProgress;
import app.startup.AppUtils;
import com.google.gson.annotations.SerializedName;
import h.a.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Gson reads and writes ContentItem through ContentJsonAdapter rather than by its default field
 * reflection.
 */
@JsonAdapter(ContentJsonAdapter.class)
public abstract class ContentItem
        implements Content {

    @SerializedName("banners")
    private ArrayList<String> banners;
    private String category;
    @SerializedName("long_description")
    private String description;
    private String id;
    private String primaryId;
    private String name;
    private String segmentStartTime;
    private String segmentEndTime;
    private String segmentDuration;
    private String type;
    /**
     * When this is non-null, getRequiredPermissions returns it in place of the premium default,
     * even if it is empty.
     */
    private Set<Set<String>> requiredPermissions;
    private String thumbnailFormat;
    private String thumbnailUrl;
    @SerializedName("premium_thumbnail")
    private String premiumThumbnailUrl;
    private String widescreenThumbnailUrl;
    /**
     * Null counts as false; when true, a premium thumbnail replaces the plain one, and "PR" is
     * required if no explicit permissions are set.
     */
    private Boolean premiumContent;
    private Boolean userGenerated;
    private UserProgress gamification;
    // The playback position in ms, kept with the item when the player saves it.
    private long position;
    private InlineText inlineText;
    private WatchState watched;
    @SerializedName("short_description")
    private String brief;
    private String shareUrl;
    private String parentId;
    private String parentName;
    private String displayType;
    /**
     * Stored in seconds; setLastWatched converts from milliseconds.
     */
    private Long lastWatched;
    private int contentIndex;
    private String parentType;
    /**
     * Kept as a string and parsed in hasCuePoints, where it takes priority over hasAds.
     */
    private String hasCues;

    private String associationType;
    private List<ContentItem> associations;
    private String associationParentId;
    private String associationParentName;
    private String associationParentType;
    private String associationTitle;
    private Boolean detailDisabled;
    private Boolean disableFreeToPlay;

    /**
     * Transient, so it is not serialized and is rebuilt from thumbnailFormat on first use after
     * deserialization.
     */
    private transient ThemeColors thumbnailFormatCache;
    private Boolean ageRestricted;
    private String approved;

    private List<ContentItem> packages;

    private boolean isAddedToPlaylist = false;
    private String resFlags;

    private String hasAds;

    private String availabilityStartDate;
    private String availabilityEndDate;
    private boolean globalTVSearch = false;
    private boolean fromLaunchParameters = false;
    private String overlayText;
    private String overlayUrl;
    private int totalResults;

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAssociationParentType() {
        return associationParentType;
    }

    public String getAssociationParentId() {
        return associationParentId;
    }

    public String getAssociationParentName() {
        return associationParentName;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public int getContentIndex() {
        return contentIndex;
    }

    public String getParentType() {
        return parentType;
    }

    /**
     * Prefers primaryId and falls back to id; getRemoteId returns the same value.
     */
    public String getResolvedId() {
        return primaryId != null ? primaryId : getId();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getAssociationType() {
        return associationType;
    }

    public String getAssociationTitle() {
        return associationTitle;
    }

    /**
     * The WatchState is created on first use, so setting a state also works on an item that
     * arrived without one.
     */
    public void setWatchedState(String watchedState) {
        if (watched == null) {
            watched = new WatchState();
        }
        watched.setState(watchedState);
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public void setPackages(List<ContentItem> packages) {
        this.packages = packages;
    }

    /**
     * An empty list is created and stored when none is set, so the returned list belongs to the
     * item and additions to it persist; getAttachments and getItems return this same list.
     */
    public List<ContentItem> getPackages() {
        if (packages == null) {
            packages = new ArrayList<>();
        }
        return packages;
    }

    public void setAddedToPlaylist(boolean isAddedToPlaylist) {
        this.isAddedToPlaylist = isAddedToPlaylist;
    }

    public boolean isAddedToPlaylist() {
        return isAddedToPlaylist;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public boolean isAgeRestricted() {
        // A null wrapper counts as false; isDetailDisabled, isFreeToPlayDisabled and
        // isUserGenerated follow the same pattern.
        return ageRestricted != null && ageRestricted;
    }

    public boolean hasAssociationType() {
        return !TextUtils.isEmpty(associationType);
    }

    public boolean isDetailDisabled() {
        return detailDisabled != null && detailDisabled;
    }

    public boolean isFreeToPlayDisabled() {
        return disableFreeToPlay != null && disableFreeToPlay;
    }

    /**
     * The match is case-insensitive: filter "Hero" matches displayType "hero". A null or empty
     * filter, or a null displayType, gives false.
     */
    public boolean isDisplayType(String filter) {
        return !TextUtils.isEmpty(filter) && filter.equalsIgnoreCase(displayType);
    }

    /**
     * Each link of the service locator chain is checked for null before the local content manager
     * is asked. Only primaryId is used, so an item that has only an id is never a favorite.
     */
    public boolean isFavorite() {
        return App.instance.serviceLocator != null &&
                App.instance.serviceLocator.localContentManager != null &&
                primaryId != null &&
                App.instance.serviceLocator.localContentManager.isFavorite(primaryId);
    }

    public ThemeColors getParsedThumbnailFormat() {
        // If the parse returns null, the cache stays empty and the next call parses again.
        if (thumbnailFormatCache == null) {
            thumbnailFormatCache = DialogUtils.parseThumbnailFormat(thumbnailFormat);
        }
        return thumbnailFormatCache;
    }

    public String getThumbnailUrl() {
        // An empty URL is normalized to null in the field itself.
        if (TextUtils.isEmpty(thumbnailUrl)) {
            thumbnailUrl = null;
        }

        // For premium content, a non-empty premium thumbnail overwrites thumbnailUrl, so the plain
        // URL is gone from this instance after the first read.
        if (!TextUtils.isEmpty(premiumThumbnailUrl)
                && (premiumContent != null && premiumContent)) {
            thumbnailUrl = premiumThumbnailUrl;
        }

        return thumbnailUrl;
    }

    public String getTypeName() {
        return getContentType().getType();
    }

    public s<WatchState> getWatchedObservable() {
        return s.g(watched);
    }

    public String getWidescreenThumbnailUrl() {
        if (TextUtils.isEmpty(widescreenThumbnailUrl)) {
            widescreenThumbnailUrl = null;
        }
        return widescreenThumbnailUrl;
    }

    /**
     * A non-empty hasCues decides alone, and hasAds counts only when hasCues is null or empty. For
     * example, hasCues "false" with hasAds "true" gives false. Boolean.parseBoolean accepts only
     * "true", in any letter case.
     */
    public boolean hasCuePoints() {
        return !TextUtils.isEmpty(hasCues) ?
                Boolean.parseBoolean(hasCues) :
                !TextUtils.isEmpty(hasAds) && Boolean.parseBoolean(hasAds);
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public s<UserProgress> getGamificationObservable() {
        return s.g(gamification);
    }

    public s<InlineText> getInlineTextObservable() {
        return s.g(inlineText);
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        // A null or empty category is stored as "0", so this never returns null.
        if (TextUtils.isEmpty(category)) {
            category = "0";
        }
        return category;
    }

    /**
     * Server dates are in seconds and the result is in milliseconds: "1000" gives 1,000,000. The
     * result is -1 when parsing yields the -1 default passed in, so a stored value of -1 looks the
     * same as a missing one.
     */
    public long getAvailabilityStartMillis() {
        long lTime = -1;
        long time = LabelUtils.parseLongOrDefault(availabilityStartDate, lTime);
        return time != lTime ?
                TimeUnit.SECONDS.toMillis(time) :
                -1;
    }

    /**
     * Same conversion as getAvailabilityStartMillis, applied to availabilityEndDate.
     */
    public long getAvailabilityEndMillis() {
        long lTime = -1;
        long time = LabelUtils.parseLongOrDefault(availabilityEndDate, lTime);
        return time != lTime ?
                TimeUnit.SECONDS.toMillis(time) :
                -1;
    }

    /**
     * Needs both a case-sensitive "UHD" substring in resFlags and an ultra HD display.
     */
    public boolean isUhdAvailable() {
        return resFlags != null && resFlags.contains("UHD") && AppUtils.isUltraHdDisplay();
    }

    public boolean isUserGenerated() {
        return userGenerated != null && userGenerated;
    }

    public void setGlobalTVSearch(boolean globalTVSearch) {
        this.globalTVSearch = globalTVSearch;
    }

    public boolean isGlobalTVSearch() {
        return globalTVSearch;
    }

    public void setFromLaunchParameters(boolean fromLaunchParameters) {
        this.fromLaunchParameters = fromLaunchParameters;
    }

    public boolean isFromLaunchParameters() {
        return fromLaunchParameters;
    }

    public Set<Set<String>> getRequiredPermissions() {
        // An explicit set wins even when empty. Otherwise premium content requires the single
        // permission "PR" and other content requires none.
        if (requiredPermissions != null) {
            return requiredPermissions;
        }
        return premiumContent != null && premiumContent ?
                Collections.singleton(Collections.singleton("PR")) :
                Collections.emptySet();
    }

    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * Content that requires permissions: premium content, or an explicit non-empty set.
     */
    public boolean isProtected() {
        // Premium content with an explicit empty permission set is therefore not protected.
        return !getRequiredPermissions().isEmpty();
    }

    public String getSegmentDuration() {
        return segmentDuration;
    }

    public String getSegmentEndTime() {
        return segmentEndTime;
    }

    public String getSegmentStartTime() {
        return segmentStartTime;
    }

    public String getBrief() {
        return brief;
    }

    public String getFirstBanner() {
        // Returns null when the list is missing or empty, or when its first entry is an empty
        // string; later banners are never used.
        return banners != null && banners.size() != 0
                && banners.get(0).length() != 0 ?
                banners.get(0) : null;
    }

    public String getBriefOrDescription() {
        // An empty brief counts as missing, but the fallback is returned as is, so the result may
        // still be null or empty; getDescriptionOrBrief mirrors this the other way round.
        return !TextUtils.isEmpty(brief) ? brief : description;
    }

    public String getDescriptionOrBrief() {
        return !TextUtils.isEmpty(description) ? description : brief;
    }

    /**
     * Returns seconds, or 0 when the value was never set.
     */
    public long getLastWatched() {
        return lastWatched != null ? lastWatched : 0;
    }

    public void setContentIndex(int contentIndex) {
        this.contentIndex = contentIndex;
    }

    public void setLastWatched(long lastWatched) {
        // Converts to whole seconds by truncation: 90,500 ms is stored as 90.
        this.lastWatched = TimeUnit.MILLISECONDS.toSeconds(lastWatched);
    }

    public List<ContentItem> getAssociations() {
        // Returns an immutable empty list when absent, unlike getPackages, which creates and
        // stores a mutable one.
        return associations != null ? associations : Collections.emptyList();
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setThumbnailFormat(String thumbnailFormat) {
        this.thumbnailFormat = thumbnailFormat;
    }

    public void setWidescreenThumbnailUrl(String widescreenThumbnailUrl) {
        this.widescreenThumbnailUrl = widescreenThumbnailUrl;
    }

    /**
     * The URL that is found is written back into overlayUrl, so the first call fixes the result
     * and later changes to banners or thumbnails do not change it.
     */
    public String getOverlayUrl() {
        if (TextUtils.isEmpty(overlayUrl)) {
            // Empty becomes null so that the fallbacks below apply.
            overlayUrl = null;
        }
        // fall back to the banner, then the widescreen thumbnail, then the thumbnail
        if (overlayUrl == null) {
            overlayUrl = getFirstBanner();
        }
        if (overlayUrl == null) {
            overlayUrl = getWidescreenThumbnailUrl();
        }
        if (overlayUrl == null) {
            // This read can also rewrite thumbnailUrl to the premium URL, as getThumbnailUrl does
            // on every call.
            overlayUrl = getThumbnailUrl();
        }
        return overlayUrl;
    }

    public String getOverlayText() {
        return overlayText;
    }


    // The getters below give the values above under the names the screens call them by.

    public String getTitle() {
        return getName();
    }

    public String getSubtitle() {
        return getBrief();
    }

    public ContentType getType() {
        return getContentType();
    }

    /**
     * The type string in lower case, e.g. "post".
     */
    public String getTypeLabel() {
        return getTypeName();
    }

    public String getImageUrl() {
        return getThumbnailUrl();
    }

    public String getThumbnailImage() {
        return getThumbnailUrl();
    }

    public String getBannerImage() {
        return getFirstBanner();
    }

    public String getWideThumbnailUrl() {
        return getWidescreenThumbnailUrl();
    }

    public void setWideThumbnailUrl(String wideThumbnailUrl) {
        setWidescreenThumbnailUrl(wideThumbnailUrl);
    }

    public String getLink() {
        return getShareUrl();
    }

    public String getShareText() {
        // Returns the share URL itself, the same value as getLink.
        return getShareUrl();
    }

    /**
     * The id the server knows the item by.
     */
    public String getRemoteId() {
        return getResolvedId();
    }

    /**
     * The attached content of a post, which is its packages; stored when created.
     */
    public List<ContentItem> getAttachments() {
        return getPackages();
    }

    /**
     * The items a cue or a choice carries, which are its packages.
     */
    public List<ContentItem> getItems() {
        return getPackages();
    }

    public s<UserProgress> getProgress() {
        return getGamificationObservable();
    }

    /**
     * Whether the item is shown in the given group of a list, by its display type.
     */
    public boolean hasGroup(String group) {
        return isDisplayType(group);
    }

    public List<ContentItem> getAssociatedItems() {
        return getAssociations();
    }

    /**
     * The image size and ratio parsed from the thumbnail format.
     */
    public ThemeColors getImageInfo() {
        return getParsedThumbnailFormat();
    }

    /**
     * Only videos can be trailers.
     */
    public boolean isTrailer() {
        return false;
    }

}
