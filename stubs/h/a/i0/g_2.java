// Stand-in for the helper library's Function (obfuscated name h.a.i0.g_2): java.util.function.Function, apply(x).
package h.a.i0;

public interface g_2<T, R> extends java.util.function.Function<T, R> {
}
