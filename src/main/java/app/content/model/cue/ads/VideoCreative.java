package app.content.model.cue.ads;

import java.io.Serializable;

/**
 * A video creative. In an optional video ad each creative is also a choice the viewer can pick,
 * shown by its label and image.
 */
public class VideoCreative extends AdCreative {
    private String delivery;
    private Choice choice;

    public static class Choice implements Serializable {
        private String label;
        private String imageUrl;

        public String getLabel() {
            return this.label;
        }

        /** The label, as the choice screen names it. */
        public String getTitle() {
            return this.label;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }
    }

    /**
     * Null when the creative is not offered as a choice.
     */
    public Choice getChoice() {
        return this.choice;
    }

    /** The choice, as the choice screen names it: how this creative is shown as an option. */
    public Choice getDisplay() {
        return this.choice;
    }

    /**
     * The VAST delivery of the media file, "progressive" or "streaming".
     */
    public void setDelivery(String str) {
        this.delivery = str;
    }
}
