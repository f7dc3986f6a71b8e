// Stand-in for ExoPlayer's DefaultBandwidthMeter under its obfuscated name e.i.b.b.r0.m.
package e.i.b.b.r0;

public final class m_2 {
    public m_2() {
    }
}
