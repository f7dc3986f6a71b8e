package app.config2;

import app.content.config.theme.ThemeColors;

import com.google.gson.annotations.SerializedName;

import h.a.s;

import social.progress.BadgeInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * A row or a column of a section as the configuration describes it: the list it shows (its name and
 * the parameters sent with the request), its layout type ("grid", "table", or a featured row by
 * default), its thumbnail format and the flags that change how it loads and shows.
 */
public class ColumnConfig implements Serializable {

    @SerializedName("id")
    private String id;

    /**
     * The name of the list the row shows ("favorites", "playlists", "recents" ...).
     */
    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    @SerializedName("icon")
    private String icon;

    @SerializedName("type")
    private String type;

    @SerializedName("category_type")
    private String categoryType;

    @SerializedName("post_type")
    private String postType;

    @SerializedName("section_name")
    private String sectionName;

    @SerializedName("channel_index")
    private String channelIndex;

    @SerializedName("url")
    private String url;

    @SerializedName("overlay_text")
    private String overlayText;

    @SerializedName("layout_style")
    private String layoutStyle;

    @SerializedName("thumbnail_format")
    private String thumbnailFormat;

    @SerializedName("ratio")
    private Float ratio;

    @SerializedName("image_height")
    private Integer imageHeight;

    @SerializedName("params")
    private Map<String, String> parameters;

    @SerializedName("image")
    private ImageConfig imageConfig;

    @SerializedName("details")
    private Section detailsTarget;

    @SerializedName("badge_holder")
    private BadgeHolder badgeHolder;

    @SerializedName("auto_scroll")
    private Boolean autoScroll;

    @SerializedName("auto_height")
    private Boolean autoHeight;

    @SerializedName("full_width")
    private Boolean fullWidth;

    @SerializedName("hidden")
    private Boolean hidden;

    @SerializedName("hide_when_empty")
    private Boolean hideWhenEmpty;

    @SerializedName("reverse")
    private Boolean reverse;

    @SerializedName("swipe_refresh_enabled")
    private Boolean swipeRefreshEnabled;

    @SerializedName("requires_session")
    private Boolean requiresSession;

    @SerializedName("force_refresh")
    private Boolean forceRefresh;

    @SerializedName("refresh_on_start")
    private Boolean refreshOnStart;

    @SerializedName("highlight")
    private Boolean highlight;

    @SerializedName("group_filter")
    private Boolean groupFilter;

    // Set by the screens that show the row, never read from the configuration.
    private transient String sectionKey;
    private transient String sectionTitle;
    private transient String columnStyle;
    private transient Map<String, Object> sectionData;
    private transient boolean primed;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Never null: a row without a type gives "", the blank row.
     */
    public String getType() {
        return type != null ? type : "";
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getPostType() {
        return postType;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getChannelIndex() {
        return channelIndex;
    }

    public String getUrl() {
        return url;
    }

    public String getOverlayText() {
        return overlayText;
    }

    public String getLayoutStyle() {
        return layoutStyle;
    }

    /**
     * The configured thumbnail format, parsed on each call.
     */
    public ThemeColors getThumbnailFormat() {
        return DialogUtils.parseThumbnailFormat(thumbnailFormat);
    }

    /**
     * Null when the row keeps the default ratio.
     */
    public Float getRatio() {
        return ratio;
    }

    public boolean hasImageHeight() {
        return imageHeight != null;
    }

    /**
     * The parameters sent with the row's request. The map is the row's own, so a caller can add to
     * it.
     */
    public Map<String, String> getParameters() {
        return parameters;
    }

    public s<ImageConfig> observeImageConfig() {
        return s.g(imageConfig);
    }

    /**
     * The section that opens when the row's details are asked for; null for a row without one.
     */
    public Section getDetailsTarget() {
        return detailsTarget;
    }

    public BadgeHolder getBadgeHolder() {
        return badgeHolder;
    }

    public boolean isGrid() {
        return "grid".equalsIgnoreCase(type);
    }

    public boolean isCompact() {
        return "compact".equalsIgnoreCase(layoutStyle);
    }

    public boolean isWidescreen() {
        return "widescreen".equalsIgnoreCase(thumbnailFormat);
    }

    public boolean isFavorites() {
        return "favorites".equalsIgnoreCase(name);
    }

    public boolean isPlaylists() {
        return "playlists".equalsIgnoreCase(name);
    }

    public boolean isRecents() {
        return "recents".equalsIgnoreCase(name);
    }

    public boolean isPosts() {
        return "posts".equalsIgnoreCase(name);
    }

    public boolean isAutoScroll() {
        return autoScroll != null && autoScroll;
    }

    public boolean isAutoHeight() {
        return autoHeight != null && autoHeight;
    }

    public boolean isFullWidth() {
        return fullWidth != null && fullWidth;
    }

    public boolean isHidden() {
        return hidden != null && hidden;
    }

    public boolean isHideWhenEmpty() {
        return hideWhenEmpty != null && hideWhenEmpty;
    }

    public boolean isReverse() {
        return reverse != null && reverse;
    }

    public boolean isSwipeRefreshEnabled() {
        return swipeRefreshEnabled != null && swipeRefreshEnabled;
    }

    public boolean isRequiresSession() {
        return requiresSession != null && requiresSession;
    }

    public boolean isForceRefresh() {
        return forceRefresh != null && forceRefresh;
    }

    public boolean shouldRefreshOnStart() {
        return refreshOnStart != null && refreshOnStart;
    }

    public boolean hasHighlight() {
        return highlight != null && highlight;
    }

    public boolean isGroupFilter() {
        return groupFilter != null && groupFilter;
    }

    public void setSectionKey(String sectionKey) {
        this.sectionKey = sectionKey;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }

    public void setSectionData(Map<String, Object> sectionData) {
        this.sectionData = sectionData;
    }

    /**
     * Marks the row as loaded once.
     */
    public void setPrimed(boolean primed) {
        this.primed = primed;
    }

    /**
     * What a row's level badge is read from.
     */
    public static class BadgeHolder implements Serializable {

        @SerializedName("badge")
        private BadgeInfo badge;

        public BadgeInfo getBadge() {
            return badge;
        }
    }
}
