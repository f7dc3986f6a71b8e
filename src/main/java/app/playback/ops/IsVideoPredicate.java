/*
 * Returns true when the object, cast to Content, reports the VIDEO content type; null or
 * non-Content input throws.
 */
package app.playback.ops;

import app.content.model.Content;
import app.content.model.ContentType;

import h.a.i0.n_2;

public final class IsVideoPredicate implements n_2 {
    public static final IsVideoPredicate INSTANCE = new IsVideoPredicate();

    @Override
    public final boolean a(Object obj) {
        return ((Content) obj).getContentType() == ContentType.VIDEO;
    }
}
