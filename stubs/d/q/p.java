// Stands in for androidx.lifecycle.Observer under the obfuscated name d.q.p: a(value) is onChanged.
package d.q;

public interface p<T> {
    void a(T t);
}
