/*
 * Maps an Intent to the Serializable stored under the "key_video" extra, or null when that extra
 * is absent.
 */
package app.playback.rx;

import android.content.Intent;

public final class VideoIntentExtractor implements h.a.i0.g_2 {
    public static final VideoIntentExtractor INSTANCE = new VideoIntentExtractor();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return ((Intent) obj).getSerializableExtra("key_video");
    }
}
