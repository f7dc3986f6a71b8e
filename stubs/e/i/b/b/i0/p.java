// Stand-in for ExoPlayer's FrameworkMediaCrypto under its obfuscated name e.i.b.b.i0.p.
package e.i.b.b.i0;

public class p {
}
