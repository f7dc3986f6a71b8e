/*
 * Returns the second of two strings and ignores the first, though a non-String first argument
 * still throws ClassCastException.
 */
package app.ui.handlers;

public final class SecondArgSelector implements h.a.i0.b {
    public static final SecondArgSelector INSTANCE = new SecondArgSelector();

    public final Object a(Object str, Object str2) {
        String str3 = (String) str;
        return (String) str2;
    }
}
