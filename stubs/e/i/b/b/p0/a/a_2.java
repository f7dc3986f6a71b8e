// Stand-in for ExoPlayer's AdaptiveTrackSelection.Factory under its obfuscated name e.i.b.b.p0.a.a.
package e.i.b.b.p0.a;

public final class a_2 {
    public final e.i.b.b.r0.m_2 bandwidthMeter;

    public a_2(e.i.b.b.r0.m_2 bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }
}
