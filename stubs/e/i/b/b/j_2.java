// Stand-in for ExoPlayer's ExoPlayer interface under its obfuscated name e.i.b.b.j.
package e.i.b.b;

public interface j_2 extends w {
    /** prepare(mediaSource, resetPosition, resetState) */
    void D(e.i.b.b.n0.l_2 mediaSource, boolean resetPosition, boolean resetState);
}
