// Stand-in for the helper library's Consumer (obfuscated name h.a.i0.d_2): java.util.function.Consumer, accept(x).
package h.a.i0;

public interface d_2<T> extends java.util.function.Consumer<T> {
}
