package app.content.model.cue.ads;

import java.io.Serializable;

/**
 * The media an ad package shows. Sizes and durations are kept as text, as the feed sends them:
 * callers parse width and height as whole pixels and duration as seconds.
 */
public abstract class AdCreative implements Serializable {
    private String id;
    private String url;
    private String width;
    private String height;
    private String duration;
    private String clickUrl;

    public String getId() {
        return this.id;
    }

    public String getMediaUrl() {
        return this.url;
    }

    public String getWidth() {
        return this.width;
    }

    public String getHeight() {
        return this.height;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getClickUrl() {
        return this.clickUrl;
    }

    public void setMediaUrl(String str) {
        this.url = str;
    }

    public void setWidth(String str) {
        this.width = str;
    }

    public void setHeight(String str) {
        this.height = str;
    }

    public void setDuration(String str) {
        this.duration = str;
    }

    public void setClickUrl(String str) {
        this.clickUrl = str;
    }
}
