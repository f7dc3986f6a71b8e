// Stand-in for ExoPlayer's AudioListener under its obfuscated name e.i.b.b.g0.k.
package e.i.b.b.g0;

public interface k_2 {
    /** onVolumeChanged */
    void p(float volume);
}
