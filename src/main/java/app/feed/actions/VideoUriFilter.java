package app.feed.actions;

import android.net.Uri;

import h.a.i0.g_2;

/**
 * Mapping step that yields true only when the URI scheme is "video", ignoring case.
 */
public final class VideoUriFilter implements g_2 {
    public static final VideoUriFilter INSTANCE = new VideoUriFilter();

    @Override
    public final Object apply(Object obj) {
        Uri uri = (Uri) obj;
        int thumbs = VideoNewsCard.defaultIndent;
        return "video".equalsIgnoreCase(uri.getScheme());
    }
}
