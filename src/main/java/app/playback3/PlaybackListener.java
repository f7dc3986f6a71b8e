/*
 * One-method callback that hands its implementer a chosen ContentItem.
 */
package app.playback3;

import app.content.model.ContentItem;

public interface PlaybackListener {
    void onVideoChosen(ContentItem contentItem);
}
