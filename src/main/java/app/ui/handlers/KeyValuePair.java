/*
 * Pairs a String key with a typed value in final fields; ResultCallback receives it.
 */
package app.ui.handlers;

public class KeyValuePair<T> {
    public final String key;
    public final T value;

    public KeyValuePair(String str, T t) {
        this.key = str;
        this.value = t;
    }
}
