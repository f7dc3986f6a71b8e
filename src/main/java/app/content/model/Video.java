/*
 * A playable video with every URL a player might use (plain, progressive, DASH manifest, cast and
 * download), plus DRM license data, live window, captions, renditions and ratings. getPlayableUrl
 * picks one source from license data, network state, UHD support, device model and category.
 * getPlaybackUrl and getCastPlaybackUrl then run a URL through DialogUtils.resolveUrl with the
 * configuration defaults, the required-permission string and the player uid. getStreamUrl applies
 * the same DASH tests to name the stream, equality and hashing use only getResolvedId, and several
 * getters turn a null field into a default.
 */
package app.content.model;

import android.os.Build;
import android.text.TextUtils;

import com.prinorix.app.App;
import com.google.gson.annotations.SerializedName;

import app.config.ConfigurationLoader;
import app.core.config.model.ConfigHolder;
import app.core.content.Tag;
import app.config2.DialogUtils;
import app.network.NetworkUtils;
import app.startup.AppUtils;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ResultVisitor;
import app.ui.handlers.Size;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import timber.log.Timber;

public class Video extends ContentItem implements Playable {

    /**
     * Returned by getFormat when format is null.
     */
    private static final String VIDEO_FORMAT_STANDARD = "standard";
    /**
     * isVr360 compares the format to this value, ignoring case.
     */
    private static final String VR_360_VIDEO = "monoscopic360";
    
    private String videoType;
    private String seasonNum;
    private String episodeNum;
    /**
     * The fallback source whenever neither DASH nor progressive playback is chosen.
     */
    private String videoUrl;

    /**
     * Only its Widevine URL is read, through getLicenseUrl.
     */
    private DrmInfo licenseUrls;

    /**
     * Gson maps the JSON key mpdURL here; this DASH manifest is chosen when a license URL is
     * present or UHD is available.
     */
    @SerializedName("mpdURL")
    private String mpdURL;
    /**
     * Preferred on matched device models and on short boomgoggles videos, with /a.mp4?novar=0
     * appended.
     */
    private String progressiveUrl;
    private String castUrl;
    /**
     * Starts false, but the getter still treats a null as false.
     */
    private Boolean castSsaiEnabled = false;
    private Double duration;
    
    private String downloadUrl;
    
    private String mpaaRating;
    private String tvRating;
    private String year;

    private List<CodeItem> originCountry;
    private ContentMetadata meta;
    private ShowInfo showInfo;

    // The video format; null value implies "standard".
    private String format;
    /**
     * Counts as live only when it is "true" or "1", ignoring case.
     */
    private String live;
    /**
     * Start and end of a live window as numeric strings; the getters give -1 when a value is
     * absent.
     */
    private String liveStartTime;
    private String liveEndTime;
    private String linearChannelId;
    private String aspectRatio;

    private ArrayList<HashMap<String, Object>> captions;

    private Boolean drm = false;

    private Boolean isPostVideoRedirect = false;
    
    /** The renditions that represent this video and the formats for each. */
    private List<Rendition> renditions;

    private List<Tag> tags;

    // Set for videos that must be watched as they come: no previous, next or jump.
    private Boolean navigationDisabled = false;

    // Set on an episode to be played as soon as its page opens; cleared once it was.
    private Boolean autoplay;

    /**
     * A missing duration reads as 0, which also passes the under-60 test in getPlayableUrl.
     */
    public double getDuration() {
        return duration != null ? duration : 0;
    }

    @Override
    public void accept(ResultVisitor visitor) {
        visitor.visitVideo(this);
    }

    public String getSeriesTitle() {
        return showInfo != null ? showInfo.getEpisodeNum() : null;
    }
    
    public String getFormat() {
        return format == null ? VIDEO_FORMAT_STANDARD : format;
    }

    public Boolean isPostVideoRedirect() {
        return isPostVideoRedirect;
    }

    public String getLinearChannelId() {
        return linearChannelId;
    }

    /**
     * Null gives -1 and "3600" gives 3600; a non-numeric string throws NumberFormatException.
     */
    public Integer getLiveEndTime() {
        return liveEndTime == null ? -1 : Integer.parseInt(liveEndTime);
    }

    public Integer getLiveStartTime() {
        return liveStartTime == null ? -1 : Integer.parseInt(liveStartTime);
    }

    public ContentMetadata getMeta() {
        return meta;
    }

    public String getMpaaRating() {
        return mpaaRating;
    }

    public List<CodeItem> getOriginCountry() {
        return originCountry;
    }

    /**
     * Unwraps a redirect first: for "a?x=1&dest_url=b" it keeps "b", the text between the first
     * marker and any second one; without the marker the playable URL stays as it is.
     */
    public String getPlaybackUrl() {
    	String playbackUrl = getPlayableUrl();

    	if (playbackUrl != null && playbackUrl.length() > 0) {
    	    if (playbackUrl.contains("&dest_url=")) {
                String[] splits = playbackUrl.split("&dest_url=");
                if (splits.length > 1) {
                    playbackUrl = splits[1];
                }
            }
    	}

        // The permission string and the player uid are computed before the chain so that
        // resolveUrl gets them alongside the configuration defaults.
        final String sku = App.instance.serviceLocator.getPermissionManager().permissionsToString(this.getRequiredPermissions());
        final String uid = App.instance.serviceLocator.getPlayerFactory().getUid(this);
        final String sourceUrl = playbackUrl;
        // The lambdas, applied in turn, take the loader to its configuration, then to its
        // defaults, and finally to the resolved URL.
        final h.a.s<String> urlMaybe = ConfigurationLoader.observeInstance()
            .e (ConfigurationLoader::getConfiguration)
            .e (ConfigHolder::getDefaults)
            .e (c -> DialogUtils.resolveUrl(sourceUrl, sku, uid, c));

    	final String url = urlMaybe.i(playbackUrl);
        Timber.d("getPlaybackUrl: %s", url);

        // A null result becomes an empty string, so callers never get null here.
        return url == null ? "" : url;
    }

    /**
     * Decision order: a license URL plus a manifest returns the manifest, even offline; offline
     * otherwise returns videoUrl; online, UHD with a non-empty manifest wins, then the
     * device-model and boomgoggles rules, and otherwise videoUrl.
     */
    public String getPlayableUrl() {
        String model = Build.MODEL;
        Timber.d("Model %s", model);
        String uuid = this.getLicenseUrl();
        String mpdURL = getMpdUrl();

        if (uuid != null && mpdURL != null) {
            return mpdURL;
        }

        final String drmUrl = null;

        if (!TextUtils.isEmpty(drmUrl)) {
            return null;
        }

        Integer mode = AppUtils.counter;

        if (NetworkUtils.isNetworkAvailable()) {
            if (isUhdAvailable()) {

                if (mpdURL != null && mpdURL.length() > 0) {
                    return mpdURL;
                }
            }
            if (model.contains("SIII") || model.contains("S3") || model.contains("SGH")) {
                // Galaxy S3
                if (progressiveUrl != null && !progressiveUrl.contains("/a.mp4?novar=0"))
                    return progressiveUrl + "/a.mp4?novar=0";
                else return progressiveUrl != null ? progressiveUrl : videoUrl;

            }
            // Short clips in the boomgoggles category get the same progressive treatment;
            // getDuration gives 0 when duration is missing, so such videos count as short.
            if (this.getCategory().equals("boomgoggles") && getDuration() < 60) {
                if (progressiveUrl != null && !progressiveUrl.contains("/a.mp4?novar=0"))
                    return progressiveUrl + "/a.mp4?novar=0";
                else return progressiveUrl != null ? progressiveUrl : videoUrl;
            }
            else return videoUrl;
        } else {
            return videoUrl;
        }
    }

    /**
     * A null list takes the C branch instead of being wrapped with F0.
     */
    public h.a.j0.o2<Rendition> getRenditions() {
        return renditions != null
                ? e.p.a.a.i_2.F0(renditions)
                : e.p.a.a.i_2.C();
    }

    public String getEpisodeTitle() {
        return showInfo != null ? showInfo.getSeasonNum() : null;
    }

    public String getTvRating() {
        return tvRating;
    }
    
    /**
     * Returns the marker "mpd" under the same DASH conditions that getPlayableUrl uses, and
     * otherwise the file parameter of videoUrl; it returns null when offline or when there is no
     * such parameter.
     */
    public String getStreamUrl() {
        if (NetworkUtils.isNetworkAvailable()) {
            if (getLicenseUrl() != null && mpdURL != null) {
                return "mpd";
            }
            if (isUhdAvailable() && mpdURL != null && mpdURL.length() > 0) {
                return "mpd";
            }
            // Take the value of the "file" parameter from the video URL.
            if (videoUrl != null && videoUrl.indexOf("&file=") > -1) {
                String[] params = videoUrl.split("&");
                for (String param : params) {
                    if (param.startsWith("file=")) {
                        return param.substring("file=".length());
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Returns the video type.
     * @return video type
     */
    public String getVideoType() {
        return videoType;
    }
    
    public String getYear() {
        return year;
    }

    public boolean isVr360() {
        return getFormat().equalsIgnoreCase(VR_360_VIDEO);
    }

    /**
     * A null field gives false, because the literal is the receiver of equalsIgnoreCase.
     */
    public Boolean isLive() {
        return ("true".equalsIgnoreCase(live) || "1".equalsIgnoreCase(live));
    }

    public void setPostVideoRedirect(Boolean isPostVideoRedirect) {
        this.isPostVideoRedirect = isPostVideoRedirect;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.VIDEO;
    }

    /**
     * Two videos are equal when the results of {@link #getResolvedId()} are equal.
     *
     * @param object The object to compare to this object for equivalence.
     * @return {@code true} if this object is the same as the obj argument; {@code false} otherwise.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        // The instanceof test lets an AudioItem equal a Video that has the same resolved id.
        if (!(object instanceof Video))
            return false;
        Video other = (Video) object;
        return Objects.equals(this.getResolvedId(), other.getResolvedId());
    }

    /**
     * The hash code is derived from the value returned by the {@link #getResolvedId()} method.
     *
     * @return A hash code value for this object.
     */
    @Override
    public int hashCode() {
        // Matches equals: equal resolved ids give equal hashes, and a null id hashes consistently.
        return Objects.hash(getResolvedId());
    }

    public boolean isVideoType(String type) {
        // A null or empty type gives false; a null videoType also gives false, because
        // equalsIgnoreCase(null) is false.
        return !TextUtils.isEmpty(type) && type.equalsIgnoreCase(this.videoType);
    }

    /**
     * Returns the aspect ratio of the current video source.
     *
     * @return The aspect ratio used in playback.
     */
    public float getAspectRatio() {
        // Example: a parsed size of 4 by 3 gives 1.333, and an unparsable value falls back to
        // 16/9, about 1.778. The cast to float keeps the division fractional.
        Size size = Size.parse(aspectRatio);
        return size != null
                ? (float) size.width / size.height
                : 16f / 9f;
    }

    public ArrayList<HashMap<String, Object>> getCaptions() {
        return captions;
    }
    
    public Boolean getCastSsaiEnabled() {
        return castSsaiEnabled != null ? castSsaiEnabled : false;
    }
    
    /**
     * A null or empty castUrl gives ""; otherwise the cast URL goes through the same
     * configuration-based resolution as getPlaybackUrl, without dest_url unwrapping.
     */
    public String getCastPlaybackUrl() {
        String castPlaybackUrl = "";
        
        if (castUrl != null && castUrl.length() > 0) {

            final String url = this.castUrl;
            final String sku = App.instance.serviceLocator.getPermissionManager().permissionsToString(getRequiredPermissions());
            final String uid = App.instance.serviceLocator.getPlayerFactory().getUid(this);
            final h.a.s<String> urlMaybe = ConfigurationLoader.observeInstance()
                .e(ConfigurationLoader::getConfiguration)
                .e(ConfigHolder::getDefaults)
                .e(c -> DialogUtils.resolveUrl(url, sku, uid, c));

            castPlaybackUrl = urlMaybe.i(this.castUrl);
        }

        return castPlaybackUrl;
    }
    
    /**
     * Null when there is no license data; no DRM scheme other than Widevine is read.
     */
    public String getLicenseUrl() {
        return licenseUrls != null ? licenseUrls.getWidevine() : null;
    }
    
    public String getMpdUrl() {
        return mpdURL;
    }
    
    public String getDownloadUrl() {
        return downloadUrl;
    }
    
    /**
     * A null drm field reads as false.
     */
    public Boolean getDrm() {
        return drm != null ? drm : false;
    }

    /**
     * Same test as isVideoType.
     */
    public boolean hasType(String type) {
        return isVideoType(type);
    }

    /**
     * Null when the data does not say.
     */
    public Boolean getAutoplay() {
        return autoplay;
    }

    public void setAutoplay(Boolean autoplay) {
        this.autoplay = autoplay;
    }

    /**
     * Alias of getCaptions that returns the same list.
     */
    public ArrayList<HashMap<String, Object>> getClosedCaptions() {
        return getCaptions();
    }

    public ContentMetadata getMetadata() {
        return getMeta();
    }

    /**
     * The license URLs hold Widevine's, so a video with one plays with Widevine; null otherwise.
     */
    public String getDrmScheme() {
        return getLicenseUrl() != null ? "widevine" : null;
    }

    /**
     * The resolved id read as a number; 0 when it is missing or not numeric.
     */
    public long getNumericId() {
        return LabelUtils.parseLong(getResolvedId(), 0L);
    }

    public List<Tag> getTags() {
        return tags;
    }

    /**
     * A null flag reads as not disabled.
     */
    public boolean isNavigationDisabled() {
        return navigationDisabled != null && navigationDisabled;
    }

    /**
     * An audio item (AudioItem) has no picture.
     */
    public boolean isAudioOnly() {
        return getContentType() == ContentType.AUDIO;
    }

    /**
     * A trailer is a video whose video type is "trailer".
     */
    @Override
    public boolean isTrailer() {
        return isVideoType("trailer");
    }
}
