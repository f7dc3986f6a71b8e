package app.content.model.cue.ad;

import app.content.model.ContentType;

/**
 * A "static" ad package: one image shown for the creative's duration. Its creative is read as
 * that of a video package (url, size, duration in seconds), so the countdown reads the duration
 * of either kind of package alike.
 */
public class StaticAd extends VidAd {

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_AD_STATIC;
    }
}
