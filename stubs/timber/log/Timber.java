// Stand-in for Timber (timber.log.Timber) under its plain name: the same logger as o.a.a, to whose default tree it hands every call.
package timber.log;

public final class Timber {
    private Timber() {
    }

    public static void d(String message, Object... args) {
        o.a.a.d.a(message, args);
    }

    public static void w(String message, Object... args) {
        o.a.a.d.j(message, args);
    }

    public static void e(Throwable t) {
        o.a.a.d.c(t);
    }
}
