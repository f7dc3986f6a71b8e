/*
 * A single-method callback that receives a KeyValuePair of the matching value type.
 */
package app.ui.handlers;

public interface ResultCallback<T> {
    void onResult(KeyValuePair<T> keyValuePair);
}
