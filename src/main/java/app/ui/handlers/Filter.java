/*
 * Single-method test over values of type T, usable as a lambda target.
 */
package app.ui.handlers;

@FunctionalInterface
public interface Filter<T> {
    boolean test(T value);
}
