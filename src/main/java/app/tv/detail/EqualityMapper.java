package app.tv.detail;

import android.text.TextUtils;

import h.a.i0.g_2;

/**
 * Maps a string to whether it equals the fixed id.
 */
public final class EqualityMapper implements g_2 {
    public final String id;

    public EqualityMapper(String id) {
        this.id = id;
    }

    @Override
    public Object apply(final Object value) {
        return TextUtils.equals((String) value, this.id);
    }
}
