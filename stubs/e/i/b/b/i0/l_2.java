// Stand-in for ExoPlayer's DrmSessionManager under its obfuscated name e.i.b.b.i0.l.
package e.i.b.b.i0;

public interface l_2<T extends p> {
}
