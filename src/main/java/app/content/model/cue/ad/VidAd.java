package app.content.model.cue.ad;

import app.content.model.ContentType;
import app.content.model.cue.ads.ParsedAd;
import app.content.model.cue.ads.VideoCreative;

/**
 * A "vid" ad package: one video creative, played for the number of iterations its cue sets.
 */
public class VidAd extends ParsedAd {
    private VideoCreative creative;
    private Integer numIterations;

    @Override
    public VideoCreative getCreative() {
        return this.creative;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_AD_VID;
    }

    public void setIterations(int i) {
        this.numIterations = Integer.valueOf(i);
    }
}
