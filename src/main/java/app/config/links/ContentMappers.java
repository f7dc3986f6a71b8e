package app.config.links;

import android.net.Uri;

/**
 * Parses a pending link into a Uri.
 */
public final class ContentMappers implements h.a.i0.g_2<Object, Uri> {

        public static final ContentMappers INSTANCE = new ContentMappers();

        @Override
        public final Uri apply(Object o) {
            return Uri.parse((String) o);
        }
    }
