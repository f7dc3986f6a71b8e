// Stand-in for ExoPlayer's PlaybackParameters under its obfuscated name e.i.b.b.u.
package e.i.b.b;

import com.google.android.exoplayer2.PlaybackParameters;

public class u extends PlaybackParameters {
    public static final u DEFAULT = new u(1f, 1f);

    public u(float speed, float pitch) {
        super(speed, pitch);
    }
}
