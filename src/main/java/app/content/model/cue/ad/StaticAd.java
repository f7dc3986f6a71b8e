package app.content.model.cue.ad;

import app.content.model.ContentType;
import app.content.model.cue.ads.ParsedAd;
import app.content.model.cue.ads.StaticCreative;

/**
 * A "static" ad package: one image shown for the creative's duration.
 */
public class StaticAd extends ParsedAd {
    private StaticCreative creative;

    @Override
    public StaticCreative getCreative() {
        return this.creative;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_AD_STATIC;
    }
}
