// Stand-in for the helper library's Collectors (obfuscated name h.a.j0.d0), handing on to java.util.stream.Collectors.
package h.a.j0;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public final class d0 {
    /** Characteristics of a collector whose result is its container (IDENTITY_FINISH). */
    public static final Set<Collector.Characteristics> a_4 =
            Collections.unmodifiableSet(EnumSet.of(Collector.Characteristics.IDENTITY_FINISH));

    private d0() {
    }

    /** toList */
    public static <T> i_2<T, ?, List<T>> c() {
        return new a<>(Collectors.toList());
    }

    /** toSet */
    public static <T> i_2<T, ?, Set<T>> d() {
        return new a<>(Collectors.toSet());
    }

    /** joining */
    public static i_2<CharSequence, ?, String> b(CharSequence delimiter) {
        return new a<>(Collectors.joining(delimiter));
    }

    /** A collector: built from its parts, or wrapping a java.util.stream.Collector. */
    public static final class a<T, A, R> implements i_2<T, A, R> {
        private final Collector<T, A, R> collector;

        a(Collector<T, A, R> collector) {
            this.collector = collector;
        }

        @SuppressWarnings("unchecked")
        public a(Supplier<A> supplier, BiConsumer<A, T> accumulator, BinaryOperator<A> combiner,
                Set<Collector.Characteristics> characteristics) {
            this((Collector<T, A, R>) Collector.of(supplier, accumulator, combiner,
                    characteristics.toArray(new Collector.Characteristics[0])));
        }

        @Override
        public Supplier<A> supplier() {
            return collector.supplier();
        }

        @Override
        public BiConsumer<A, T> accumulator() {
            return collector.accumulator();
        }

        @Override
        public BinaryOperator<A> combiner() {
            return collector.combiner();
        }

        @Override
        public Function<A, R> finisher() {
            return collector.finisher();
        }

        @Override
        public Set<Collector.Characteristics> characteristics() {
            return collector.characteristics();
        }
    }
}
