// Stand-in for the helper library's Collector (obfuscated name h.a.j0.i_2): a java.util.stream.Collector.
package h.a.j0;

public interface i_2<T, A, R> extends java.util.stream.Collector<T, A, R> {
}
