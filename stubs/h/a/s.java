// Stand-in for the helper library's Optional (obfuscated name h.a.s), backed by java.util.Optional semantics; field a holds the value (null when empty).
package h.a;

import h.a.i0.g_2;
import h.a.i0.n_2;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

public final class s<T> {
    /** The empty instance. */
    @SuppressWarnings("rawtypes")
    public static final s b = new s<>(null);

    /** The value, or null when empty. */
    public final T a;

    private s(T value) {
        this.a = value;
    }

    /** ofNullable */
    @SuppressWarnings("unchecked")
    public static <T> s<T> g(T value) {
        return value == null ? (s<T>) b : new s<>(value);
    }

    /** of */
    public static <T> s<T> f(T value) {
        return new s<>(Objects.requireNonNull(value));
    }

    private Optional<T> opt() {
        return Optional.ofNullable(a);
    }

    /** map */
    public <U> s<U> e(g_2<? super T, ? extends U> mapper) {
        return g(opt().map(mapper).orElse(null));
    }

    /** map, under its plain name */
    public <U> s<U> map(g_2<? super T, ? extends U> mapper) {
        return e(mapper);
    }

    /** or: this when present, else the supplied one */
    @SuppressWarnings("unchecked")
    public s<T> h(Supplier<? extends s<? extends T>> supplier) {
        return a != null ? this : (s<T>) Objects.requireNonNull(supplier.get());
    }

    /** flatMap */
    @SuppressWarnings("unchecked")
    public <U> s<U> b(g_2<? super T, ? extends s<? extends U>> mapper) {
        return a == null ? (s<U>) b : (s<U>) Objects.requireNonNull(mapper.apply(a));
    }

    /** filter */
    public s<T> a(n_2<? super T> predicate) {
        return g(opt().filter(predicate::a).orElse(null));
    }

    /** orElse */
    public T i(T other) {
        return opt().orElse(other);
    }

    /** orElse, under its plain name */
    public T orElse(T other) {
        return i(other);
    }

    /** orElse, under the name firstOrDefault */
    public T firstOrDefault(T other) {
        return i(other);
    }

    /** the value, or null when empty */
    public T getValue() {
        return a;
    }

    /** isPresent */
    public boolean d() {
        return a != null;
    }

    /** get */
    public T c() {
        return opt().orElseThrow(() -> new NoSuchElementException("No value present"));
    }
}
