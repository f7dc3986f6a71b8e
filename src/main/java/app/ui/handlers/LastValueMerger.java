/*
 * Merges two strings by keeping the second and dropping the first; a non-String first argument
 * still throws ClassCastException.
 */
package app.ui.handlers;

public final class LastValueMerger implements h.a.i0.b {
    public static final LastValueMerger INSTANCE = new LastValueMerger();

    public final Object a(Object str, Object str2) {
        String str3 = (String) str;
        return (String) str2;
    }
}
