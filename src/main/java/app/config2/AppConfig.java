/*
 * Holds the app-wide settings, one boxed field per config key, and exposes them through getters
 * that turn a missing value into a default: false for flags, 0 for counts and sizes. Several
 * getters combine more than one source. The episode-detail and playlist flags also consult the
 * display settings from ConfigurationLoader and switch off when those ask for minimal details.
 * Casting needs both its flag and a cast id, and video rotation also turns on when linear playback
 * is enabled for the device's country. Reactions are read as a raw entry and converted with Gson,
 * while string and a few numeric getters hand back stored values, null included.
 */
package app.config2;

import com.prinorix.app.App;

import app.startup.AppUtils;
import app.config.ConfigurationLoader;
import app.config2.ConfigKey;

import java.util.HashMap;
import java.util.List;

public final class AppConfig extends ConfigBase {
    /**
     * Every field is a boxed type so a key with no value stays null; each getter below decides
     * what null means, and that choice differs from getter to getter.
     */
    @ConfigKey("account_domain") private String accountDomain;
    @ConfigKey("ads_skip_preroll_on_resume") private Boolean adsSkipPrerollOnResume;
    @ConfigKey("age_gate_enabled") private Boolean ageGateEnabled;
    @ConfigKey("age_restrictions_enabled") private Boolean ageRestrictionsEnabled;
    @ConfigKey("anonymous_resume_enabled") private Boolean anonymousResumeEnabled;
    @ConfigKey("app_store_link") private String appStoreLink;
    @ConfigKey("appirator_enabled") private Boolean appiratorEnabled;
    @ConfigKey("app_id") private String appId;
    @ConfigKey("assets_suggestions_max") private Integer assetsSuggestionMax;
    @ConfigKey("assets_suggestions_enabled") private Boolean assetsSuggestionsEnabled;
    @ConfigKey("assets_bypass_enabled") private Boolean assetsBypassEnabled;
    @ConfigKey("avatar_max") private Integer avatarMax;
    @ConfigKey("bypass_purchases") private Boolean bypassPurchases;
    @ConfigKey("checkout_domain") private String checkoutDomain;
    @ConfigKey("cast_enabled") private Boolean castEnabled;
    @ConfigKey("content_completed_progress_lock_enabled") private Boolean contentCompletedProgressLockEnabled;
    @ConfigKey("content_level_lock_disabled") private Boolean contentLevelLockDisabled;
    @ConfigKey("content_state_lock_enabled") private Boolean contentStateLockEnabled;
    @ConfigKey("comscore_app_name") private String comScoreAppName;
    @ConfigKey("comscore_id") private String comScoreId;
    @ConfigKey("comscore_secret") private String comScoreSecret;
    @ConfigKey("coppa_enabled") private Boolean coppaEnabled;
    @ConfigKey("data_file_name") private String dataFileName;
    @ConfigKey("demo_mode_enabled") private Boolean demoModeEnabled;
    @ConfigKey("discover_link") private String discoverLink;
    @ConfigKey("discover_link_tablet") private String discoverLinkTablet;
    @ConfigKey("default_thumbnail_format") private String defaultThumbnailFormat;
    @ConfigKey("download_max") private Float downloadMax;
    @ConfigKey("download_life") private Float downloadLife;
    @ConfigKey("downloads_enabled") private Boolean downloadsEnabled;
    @ConfigKey("empty_controllers_header_enabled") private Boolean emptyControllersHeaderEnabled;
    @ConfigKey("episode_detail_view_enabled") private Boolean episodeDetailViewEnabled;
    @ConfigKey("fabric_enabled") private Boolean fabricEnabled;
    @ConfigKey("facebook_app_id") private String facebookAppId;
    @ConfigKey("favorites_enabled") private Boolean favoritesEnabled;
    @ConfigKey("favorites_max") private Integer favoritesMax;
    @ConfigKey("feed_item_limit") private Integer feedItemLimit;
    /**
     * Untyped entries exactly as configured; getFeedItems hands out this same list object, so
     * changes made by a caller show up here too.
     */
    @ConfigKey("feed_items") private List<Object> feedItems;
    @ConfigKey("firebase_analytics_enabled") private Boolean firebaseAnalyticsEnabled;
    @ConfigKey("edge_margin") private Integer edgeMargin;
    @ConfigKey("flurry_api_key") private String flurryApiKey;
    @ConfigKey("flurry_api_key_android") private String flurryApiKeyAndroid;
    @ConfigKey("flurry_api_key_tv") private String flurryApiKeyTv;
    @ConfigKey("forgot_password_path") private String forgotPasswordPath;
    @ConfigKey("gamification_enabled") private Boolean gamificationEnabled;
    @ConfigKey("gcm_sender_id") private String gcmSenderId;
    /**
     * Besides its getter, this id gates isCastEnabled: without it casting reads as off whatever
     * cast_enabled holds.
     */
    @ConfigKey("google_cast_id") private String googleCastID;
    @ConfigKey("has_offers_id") private String hasOffersId;
    @ConfigKey("has_offers_key") private String hasOffersKey;
    @ConfigKey("hide_overlays_on_home") private Boolean hideOverlaysOnHome;
    @ConfigKey("omsdk_enabled") private Boolean omsdkEnabled;
    @ConfigKey("jump_enabled") private Boolean jumpEnabled;
    @ConfigKey("kochava_id") private String kochavaId;
    /**
     * Keys are compared with the literal "all" and with the default locale's country code; only
     * the presence of a non-null value under a key matters, never the value itself.
     */
    @ConfigKey("linear_enabled_countries") private HashMap<String, Object> linearEnabledCountries;
    @ConfigKey("playlists_enabled") private Boolean playListsEnabled;
    @ConfigKey("premium_enabled") private Boolean premiumEnabled;
    @ConfigKey("premium_subscription_id") private String premiumSubscriptionId;
    @ConfigKey("products_check_disabled") private Boolean productsCheckDisabled;
    @ConfigKey("profile_enabled") private Boolean profileEnabled;
    @ConfigKey("radio_details_path") private String radioDetailsPath;
    @ConfigKey("radio_subscription_id") private String radioSubscriptionId;
    @ConfigKey("push_require_email_enabled") private Boolean pushRequireEmailEnabled;
    @ConfigKey("record_max") private Float recordMax;
    @ConfigKey("refresh_interval") private Float refreshInterval;
    @ConfigKey("record_min") private Float recordMin;
    @ConfigKey("record_rendition_max") private Float recordRenditionMax;
    @ConfigKey("record_save_enabled") private Boolean recordSaveEnabled;
    @ConfigKey("record_upload_enabled") private Boolean recordUploadEnabled;
    @ConfigKey("search_max") private Integer searchMax;
    @ConfigKey("section_bypass_enabled") private Boolean sectionBypassEnabled;
    @ConfigKey("slider_auto_advance_interval") private Integer sliderAutoAdvanceInterval;
    @ConfigKey("social_pull_to_refresh_enabled") private Boolean socialPullToRefreshEnabled;
    @ConfigKey("social_network_enabled") private Boolean socialNetworkEnabled;
    @ConfigKey("static_root_path") private String staticRootPath;
    @ConfigKey("terms_url") private String termsUrl;
    @ConfigKey("tizen_channel") private String tizenChannel;
    @ConfigKey("tizen_id") private String tizenID;
    @ConfigKey("use_local_premium_html") private Boolean useLocalPremiumHtml;
    @ConfigKey("upload_timeout") private Integer uploadTimeout;
    @ConfigKey("use_asset_player_for_assets") private Boolean useAssetPlayerForAssets;
    @ConfigKey("use_asset_player_for_sections") private Boolean useAssetPlayerForSections;
    @ConfigKey("video_background_audio_enabled") private Boolean videoBackgroundAudioEnabled;
    @ConfigKey("video_detail_view_enabled") private Boolean videoDetailViewEnabled;
    @ConfigKey("video_rotation_enabled") private Boolean videoRotationEnabled;
    @ConfigKey("vast_enabled") private Boolean vastEnabled;
    @ConfigKey("websockets_enabled") private Boolean webSocketEnabled;
    @ConfigKey("website_link") private String websiteLink;

    public int getSearchMax() {
        // Unboxing happens only after the null check, so a missing search_max gives 0, which
        // callers cannot tell apart from an explicit 0.
        return searchMax != null ? searchMax : 0;
    }

    public int getSliderAutoAdvanceInterval() {
        return sliderAutoAdvanceInterval != null ? sliderAutoAdvanceInterval : 0;
    }

    public String getStaticRootPath() {
        // Returned as stored, so callers get null when the key was never set.
        return staticRootPath;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public String getTizenChannel() {
        return tizenChannel;
    }

    public String getTizenId() {
        return tizenID;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public boolean isHideOverlaysOnHome() {
        // The && short-circuits on null, so a missing flag yields false instead of the
        // NullPointerException that unboxing null would throw; the other flag getters rely on the
        // same order.
        return hideOverlaysOnHome != null && hideOverlaysOnHome;
    }

    public boolean isAdsSkipPrerollOnResume() {
        // The ternary gives the same result as the null-and-true checks used by the other flags.
        return adsSkipPrerollOnResume != null ? adsSkipPrerollOnResume : false;
    }

    public boolean isAgeGateEnabled() {
        return ageGateEnabled != null && ageGateEnabled;
    }

    public boolean isAgeRestrictionsEnabled() {
        return ageRestrictionsEnabled != null && ageRestrictionsEnabled;
    }

    public boolean isAnonymousResumeEnabled() {
        return anonymousResumeEnabled != null && anonymousResumeEnabled;
    }

    public boolean isAssetsSuggestionsEnabled() {
        return assetsSuggestionsEnabled != null && assetsSuggestionsEnabled;
    }

    /**
     * Network content opened outside the assets screen skips the access checks.
     */
    public boolean isAssetsBypassEnabled() {
        return assetsBypassEnabled != null && assetsBypassEnabled;
    }

    /**
     * Network content opened outside the section screens skips the access checks.
     */
    public boolean isSectionBypassEnabled() {
        return sectionBypassEnabled != null && sectionBypassEnabled;
    }

    public boolean useAssetPlayerForAssets() {
        return useAssetPlayerForAssets != null && useAssetPlayerForAssets;
    }

    public boolean useAssetPlayerForSections() {
        return useAssetPlayerForSections != null && useAssetPlayerForSections;
    }

    public boolean isBypassPurchases() {
        return bypassPurchases != null && bypassPurchases;
    }

    public boolean isCastEnabled() {
        // Needs a non-null cast id as well as a true flag. Example: cast_enabled true with
        // google_cast_id missing gives false; both present gives true.
        return googleCastID != null && castEnabled != null && castEnabled;
    }

    public boolean isContentCompletedProgressLockEnabled() {
        return contentCompletedProgressLockEnabled != null && contentCompletedProgressLockEnabled;
    }

    public boolean isContentLevelLockDisabled() {
        return contentLevelLockDisabled != null && contentLevelLockDisabled;
    }

    public boolean isContentStateLockEnabled() {
        return contentStateLockEnabled != null && contentStateLockEnabled;
    }

    public boolean isDownloadsEnabled() {
        return downloadsEnabled != null && downloadsEnabled;
    }

    public boolean isEmptyControllersHeaderEnabled() {
        return emptyControllersHeaderEnabled != null && emptyControllersHeaderEnabled;
    }

    public boolean isEpisodeDetailViewEnabled() {
        // Off whenever the display settings ask for minimal details. When no display settings are
        // present, orElse supplies FALSE and only episode_detail_view_enabled decides. Example:
        // minimal details true with the flag true gives false; no display settings with the flag
        // true gives true.
        return !(Boolean) ConfigurationLoader.observeDisplaySettings().map(ThemeConfig::shouldShowMinimalDetails).orElse(Boolean.FALSE) && (episodeDetailViewEnabled != null && episodeDetailViewEnabled);
    }

    public boolean isFabricEnabled() {
        return fabricEnabled != null && fabricEnabled;
    }

    public boolean isFavoritesEnabled() {
        return favoritesEnabled != null && favoritesEnabled;
    }

    public boolean isFirebaseAnalyticsEnabled() {
        return firebaseAnalyticsEnabled != null && firebaseAnalyticsEnabled;
    }

    public boolean isGamificationEnabled() {
        return gamificationEnabled != null && gamificationEnabled;
    }

    public boolean isJumpEnabled() {
        return jumpEnabled != null && jumpEnabled;
    }

    /**
     * This returns true when the map holds a non-null value under "all" or under the device's
     * country code. The value itself is never read, so {"all": false} still returns true. It
     * returns false when the map is null.
     */
    public boolean isLinearEnabledInCountry() {
        // Example: device country "DE" with a map of {"DE": 1} gives true, {"FR": 1} gives false,
        // and {"FR": 1, "all": 1} gives true through the "all" entry.
        if (java.util.Locale.getDefault().getCountry() != null && linearEnabledCountries != null && ((linearEnabledCountries.containsKey("all") && linearEnabledCountries.get("all") != null) || (linearEnabledCountries.containsKey(java.util.Locale.getDefault().getCountry()) && linearEnabledCountries.get(java.util.Locale.getDefault().getCountry()) != null))) {
            return true;
        }
        return false;
    }

    public boolean isOmsdkEnabled() {
        return omsdkEnabled != null ? omsdkEnabled : false;
    }

    public boolean isPlayListsEnabled() {
        // Applies the same minimal-details gate as isEpisodeDetailViewEnabled, here to
        // playlists_enabled, so playlists switch off whenever the display settings ask for minimal
        // details.
        return !(Boolean) ConfigurationLoader.observeDisplaySettings().map(ThemeConfig::shouldShowMinimalDetails).orElse(Boolean.FALSE) && (playListsEnabled != null && playListsEnabled);
    }

    public boolean isPremiumEnabled() {
        return premiumEnabled != null && premiumEnabled;
    }

    public boolean isProductsCheckDisabled() {
        return productsCheckDisabled != null && productsCheckDisabled;
    }

    public boolean isProfileEnabled() {
        return profileEnabled != null && profileEnabled;
    }

    public String getAppStoreLink() {
        return appStoreLink;
    }

    public boolean isPushRequireEmailEnabled() {
        return pushRequireEmailEnabled != null && pushRequireEmailEnabled;
    }

    public int getAssetsSuggestionMax() {
        return assetsSuggestionMax != null ? assetsSuggestionMax : 0;
    }

    public boolean isRecordSaveEnabled() {
        return recordSaveEnabled != null && recordSaveEnabled;
    }

    public int getAvatarMax() {
        return avatarMax != null ? avatarMax : 0;
    }

    public boolean isRecordUploadEnabled() {
        return recordUploadEnabled != null && recordUploadEnabled;
    }

    public String getCheckoutDomain() {
        return checkoutDomain;
    }

    public boolean isSocialNetworkEnabled() {
        // Equivalent to the null-and-true checks used by the other flags: a null value reads as
        // false.
        return socialNetworkEnabled == null ? false : socialNetworkEnabled;
    }

    /**
     * The reactions a post can be given, from the "reactions" setting (an object with a
     * "reactions" list); empty when the settings name none.
     */
    public h.a.s<ReactionSettings> getReactionTypes() {
        // No field is bound to "reactions", so the raw entry is read by key through the inherited
        // getValue instead.
        Object value = getValue("reactions");
        if (value == null) {
            // A missing entry goes through the same factory call with null as its content, rather
            // than returning null itself.
            return h.a.s.g(null);
        }
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Round-tripping through a JSON tree turns the raw value, whatever generic form it has,
        // into a ReactionSettings instance; a new Gson is built on every call.
        return h.a.s.g(gson.fromJson(gson.toJsonTree(value), ReactionSettings.class));
    }

    public String getComScoreAppName() {
        return comScoreAppName;
    }

    public boolean isSocialPullToRefreshEnabled() {
        Integer marker = AppUtils.counter;
        return socialPullToRefreshEnabled == null ? false : socialPullToRefreshEnabled;
    }

    public String getComScoreId() {
        return comScoreId;
    }

    public String getComScoreSecret() {
        return comScoreSecret;
    }

    public boolean isUseLocalPremiumHtml() {
        return useLocalPremiumHtml != null && useLocalPremiumHtml;
    }

    public float getDownloadLife() {
        // Float unboxed after the null check; 0 when download_life is missing.
        return downloadLife != null ? downloadLife : 0;
    }

    public boolean isVastEnabled() {
        return vastEnabled != null && vastEnabled;
    }

    public float getDownloadMax() {
        return downloadMax != null ? downloadMax : 0;
    }

    public boolean isVideoBackgroundAudioEnabled() {
        return videoBackgroundAudioEnabled != null && videoBackgroundAudioEnabled;
    }

    public String getFacebookAppId() {
        return facebookAppId;
    }

    public boolean isVideoDetailViewEnabled() {
        return videoDetailViewEnabled != null && videoDetailViewEnabled;
    }

    public int getFavoritesMax() {
        return favoritesMax != null ? favoritesMax : 0;
    }

    public boolean isVideoRotationEnabled() {
        // True when linear playback is enabled for this country, even if video_rotation_enabled is
        // false or missing; otherwise the flag decides, with null counting as false. Example: a
        // map of {"all": 1} with the flag false gives true, while no map with the flag true also
        // gives true.
        return isLinearEnabledInCountry() || !(videoRotationEnabled == null || !videoRotationEnabled);
    }

    public String getForgotPasswordPath() {
        return forgotPasswordPath;
    }

    public String getGoogleCastId() {
        // Returned as stored, possibly null; isCastEnabled is the getter that checks it.
        return googleCastID;
    }

    public String getHasOffersId() {
        return hasOffersId;
    }

    public String getHasOffersKey() {
        return hasOffersKey;
    }

    public String getKochavaId() {
        return kochavaId;
    }

    public float getRecordMax() {
        // Defaults to 0 when record_max is missing, like record_min below.
        return recordMax != null ? recordMax : 0;
    }

    public float getRecordMin() {
        return recordMin != null ? recordMin : 0;
    }

    /**
     * Seconds; null when the key is missing, so nothing counts as expired.
     */
    public Float getRefreshInterval() {
        return refreshInterval;
    }

    /**
     * Null when the key is missing; the feed then lets the server decide.
     */
    public Integer getFeedItemLimit() {
        return feedItemLimit;
    }

    public List<Object> getFeedItems() {
        // Returns the field itself, null when the key was never set, not a copy.
        return feedItems;
    }

    public int getRecordRenditionMax() {
        // Stored as Float but truncated toward zero by intValue, with 30 as the default when the
        // key is missing. Example: 45.9 gives 45.
        return recordRenditionMax != null ? recordRenditionMax.intValue() : 30;
    }
}
