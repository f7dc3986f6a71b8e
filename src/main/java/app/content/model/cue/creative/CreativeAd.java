package app.content.model.cue.creative;

import app.content.model.ContentType;
import app.content.model.cue.ads.ParsedAd;
import app.content.model.cue.ads.VideoCreative;

import java.io.Serializable;

/**
 * A "vast" ad package. As it arrives in a cue it carries only the pingback settings, which name
 * the VAST tag to request; the ad read from that tag is built as a new CreativeAd whose setters
 * fill in its video creative.
 */
public class CreativeAd extends ParsedAd {
    private VideoCreative creative;
    private PingbackConfig pingbackConfig;
    private String seek;
    private int index;

    /**
     * Where the VAST tag is requested from and to whom its result is reported.
     */
    public static class PingbackConfig implements Serializable {
        private String vastUrl;
        private String service;
        private String pingbackKey;

        public String getVastUrl() {
            return this.vastUrl;
        }

        public String getService() {
            return this.service;
        }

        public String getPingbackKey() {
            return this.pingbackKey;
        }

        public void setPingbackKey(String str) {
            this.pingbackKey = str;
        }
    }

    /**
     * Never null: an item without pingback settings gets empty ones, which are kept.
     */
    public PingbackConfig getPingbackConfig() {
        if (this.pingbackConfig == null) {
            this.pingbackConfig = new PingbackConfig();
        }
        return this.pingbackConfig;
    }

    /**
     * Never null: an item without a creative gets an empty one, which the setters then fill.
     */
    @Override
    public VideoCreative getCreative() {
        if (this.creative == null) {
            this.creative = new VideoCreative();
        }
        return this.creative;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_AD_VAST;
    }

    public void setUrl(String str) {
        getCreative().setMediaUrl(str);
    }

    public void setDelivery(String str) {
        getCreative().setDelivery(str);
    }

    public void setClickUrl(String str) {
        getCreative().setClickUrl(str);
    }

    public void setDuration(String str) {
        getCreative().setDuration(str);
    }

    public void setWidth(String str) {
        getCreative().setWidth(str);
    }

    public void setHeight(String str) {
        getCreative().setHeight(str);
    }

    /**
     * Seconds into the content where the ad plays, as text.
     */
    public void setSeek(String str) {
        this.seek = str;
    }

    /**
     * The position of the ad in its VAST response.
     */
    public void setIndex(int i) {
        this.index = i;
    }
}
