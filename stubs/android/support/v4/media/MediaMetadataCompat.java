// Stand-in for android.support.v4.media.MediaMetadataCompat (androidx.media / support AAR, not on
// the class path): wraps the framework android.media.MediaMetadata.
package android.support.v4.media;

import android.media.MediaMetadata;

/**
 * Unlike the library class, which keeps its values in a Bundle and is Parcelable, this stub holds
 * only the built framework MediaMetadata.
 */
public final class MediaMetadataCompat {
    public static final String METADATA_KEY_TITLE = MediaMetadata.METADATA_KEY_TITLE;
    public static final String METADATA_KEY_ARTIST = MediaMetadata.METADATA_KEY_ARTIST;
    public static final String METADATA_KEY_ALBUM = MediaMetadata.METADATA_KEY_ALBUM;
    public static final String METADATA_KEY_ALBUM_ARTIST = MediaMetadata.METADATA_KEY_ALBUM_ARTIST;
    public static final String METADATA_KEY_DISPLAY_TITLE = MediaMetadata.METADATA_KEY_DISPLAY_TITLE;
    public static final String METADATA_KEY_DISPLAY_SUBTITLE = MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE;

    final MediaMetadata metadata;

    MediaMetadataCompat(MediaMetadata metadata) {
        this.metadata = metadata;
    }

    /** The framework MediaMetadata this wraps. */
    public Object getMediaMetadata() {
        return metadata;
    }

    public static final class Builder {
        private final MediaMetadata.Builder builder = new MediaMetadata.Builder();

        public Builder() {
        }

        public Builder putString(String key, String value) {
            builder.putString(key, value);
            return this;
        }

        public MediaMetadataCompat build() {
            return new MediaMetadataCompat(builder.build());
        }
    }
}
