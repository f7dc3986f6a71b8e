package app.content.model.cue.ad;

import app.content.model.ContentType;
import app.content.model.cue.ads.ParsedAd;
import app.content.model.cue.ads.VideoCreative;

/**
 * An "op_vid" ad package: the viewer picks one of two video creatives. The first one is the
 * creative of the package, and plays when nothing is picked.
 */
public class OpVidAd extends ParsedAd {
    private VideoCreative creative;
    private VideoCreative alternateCreative;

    @Override
    public VideoCreative getCreative() {
        return this.creative;
    }

    public VideoCreative getAlternateCreative() {
        return this.alternateCreative;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_AD_OP_VID;
    }
}
