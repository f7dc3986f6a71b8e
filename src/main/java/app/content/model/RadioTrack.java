/*
 * One track of a radio station, implementing Content directly rather than extending ContentItem,
 * so its id, name and thumbnail come from its own fields. The class has no setters, and each
 * getter returns its field unchanged, null included.
 */
package app.content.model;

import app.ui.handlers.ResultVisitor;

import java.util.Objects;

public class RadioTrack implements Content
{
    private String trackId;
    private String stationId;
    private String name;
    /**
     * Duration is kept as a raw long, with no unit conversion here.
     */
    private long duration;
    private String trackUrl;
    private String album;
    private String artist;
    private String errMessage;
    private String thumbnailUrl;
    private String category;
    private String genre;
    

    /**
     * Only rejects null. Visitors get no callback for tracks.
     */
    @Override
    public void accept(ResultVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.RADIO_TRACK;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public long getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getStationId() {
        return stationId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    /**
     * The track's id is trackId, not stationId.
     */
    @Override
    public String getId() {
        return trackId;
    }
}
