package app.model.cue.opt;

import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.ui.handlers.ResultVisitor;

import java.io.Serializable;
import java.util.Objects;

/**
 * The item of an opt cue: two options the viewer picks between, each shown with a title and an
 * image.
 */
public class OptChoice extends ContentItem {
    private Option firstOption;
    private Option secondOption;

    /**
     * Opt choices have no type string of their own, so they report the generic type.
     */
    @Override
    public ContentType getContentType() {
        return ContentType.GENERIC;
    }

    @Override
    public void accept(ResultVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public Option getFirstOption() {
        return firstOption;
    }

    public Option getSecondOption() {
        return secondOption;
    }

    public static class Option implements Serializable {
        private Display display;

        public Display getDisplay() {
            return display;
        }
    }

    public static class Display implements Serializable {
        private String title;
        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
