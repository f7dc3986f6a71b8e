package app.util.list.base;

import java.util.Collection;

import h.a.j0.o2;

/**
 * Streams over item lists.
 */
public final class ItemList {

    private ItemList() {
    }

    /**
     * A stream of the items; a null list gives an empty stream.
     */
    public static <T> o2<T> stream(Collection<? extends T> items) {
        return items == null ? emptyStream() : e.p.a.a.i_2.F0(items);
    }

    public static <T> o2<T> emptyStream() {
        return e.p.a.a.i_2.C();
    }
}
