// Stand-in for Timber (timber.log.Timber; its package is an AAR, not on the class path): the
// default tree and tagged trees, writing through android.util.Log.
package timber.log;

import android.util.Log;

public final class Timber {
    /** The default tree. */
    private static final Tree DEFAULT = new Tree("App");

    private Timber() {
    }

    /** A tree logging under the given tag. */
    public static Tree tag(String tag) {
        return new Tree(tag);
    }

    public static void d(String message, Object... args) {
        DEFAULT.d(message, args);
    }

    public static void e(String message, Object... args) {
        DEFAULT.e(message, args);
    }

    public static void e(Throwable t) {
        DEFAULT.log(Log.ERROR, t, null);
    }

    public static void e(Throwable t, String message, Object... args) {
        DEFAULT.log(Log.ERROR, t, message, args);
    }

    public static void i(String message, Object... args) {
        DEFAULT.log(Log.INFO, null, message, args);
    }

    public static void v(String message, Object... args) {
        DEFAULT.log(Log.VERBOSE, null, message, args);
    }

    public static void w(String message, Object... args) {
        DEFAULT.w(message, args);
    }

    /** Assert level ("what a terrible failure"). */
    public static void wtf(Throwable t, String message, Object... args) {
        DEFAULT.log(Log.ASSERT, t, message, args);
    }

    /** A log tree: formats the message with String.format when arguments are given. */
    public static class Tree {
        private final String tag;

        Tree(String tag) {
            this.tag = tag;
        }

        void log(int priority, Throwable t, String message, Object... args) {
            String text = message == null ? "" : args != null && args.length > 0 ? String.format(message, args) : message;
            if (t != null) {
                text = (text.isEmpty() ? "" : text + "\n") + Log.getStackTraceString(t);
            }
            Log.println(priority, tag, text);
        }

        public void d(String message, Object... args) {
            log(Log.DEBUG, null, message, args);
        }

        public void e(String message, Object... args) {
            log(Log.ERROR, null, message, args);
        }

        public void w(String message, Object... args) {
            log(Log.WARN, null, message, args);
        }
    }
}
