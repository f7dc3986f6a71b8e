package app.content.model.cue.ads;

import app.content.model.ContentItem;
import app.ui.handlers.ResultVisitor;

import java.util.Objects;

/**
 * An ad package of a cue. Its media values are those of its creative, so each getter throws when
 * the package has no creative.
 */
public abstract class ParsedAd extends ContentItem {

    public abstract AdCreative getCreative();

    @Override
    public void accept(ResultVisitor resultVisitor) {
        Objects.requireNonNull(resultVisitor);
    }

    public String getMediaUrl() {
        return getCreative().getMediaUrl();
    }

    public String getWidth() {
        return getCreative().getWidth();
    }

    public String getHeight() {
        return getCreative().getHeight();
    }

    public String getDuration() {
        return getCreative().getDuration();
    }

    public String getClickUrl() {
        return getCreative().getClickUrl();
    }
}
