// Stand-in for the helper library's logger (obfuscated name o.a.a, i.e. Timber; d is the default tree, o.a.a.b the tree type), writing through android.util.Log.
package o.a;

import android.util.Log;

public final class a {
    /** The default tree. */
    public static final b d = new b("App");

    private a() {
    }

    /** Debug message on the default tree. */
    public static void a(String message, Object... args) {
        d.a(message, args);
    }

    /** Error message on the default tree. */
    public static void b(String message, Object... args) {
        d.b(message, args);
    }

    /** A tree logging under the given tag. */
    public static b c(String tag) {
        return new b(tag);
    }

    /** A log tree: formats the message with String.format when arguments are given. */
    public static class b {
        private final String tag;

        b(String tag) {
            this.tag = tag;
        }

        private void log(int priority, Throwable t, String message, Object... args) {
            String text = message == null ? "" : args != null && args.length > 0 ? String.format(message, args) : message;
            if (t != null) {
                text = (text.isEmpty() ? "" : text + "\n") + Log.getStackTraceString(t);
            }
            Log.println(priority, tag, text);
        }

        /** debug */
        public void a(String message, Object... args) {
            log(Log.DEBUG, null, message, args);
        }

        /** error */
        public void b(String message, Object... args) {
            log(Log.ERROR, null, message, args);
        }

        /** error with a throwable */
        public void c(Throwable t) {
            log(Log.ERROR, t, null);
        }

        /** error with a throwable and a message */
        public void d(Throwable t, String message, Object... args) {
            log(Log.ERROR, t, message, args);
        }

        /** info */
        public void f(String message, Object... args) {
            log(Log.INFO, null, message, args);
        }

        /** verbose */
        public void i(String message, Object... args) {
            log(Log.VERBOSE, null, message, args);
        }

        /** warning */
        public void j(String message, Object... args) {
            log(Log.WARN, null, message, args);
        }

        /** assert-level ("what a terrible failure") with a throwable and a message */
        public void k(Throwable t, String message, Object... args) {
            log(Log.ASSERT, t, message, args);
        }
    }
}
