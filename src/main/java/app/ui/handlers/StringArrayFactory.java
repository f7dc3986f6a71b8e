/*
 * Creates a String array of the requested length; 3 gives three null slots and a negative size
 * throws NegativeArraySizeException.
 */
package app.ui.handlers;

public final class StringArrayFactory implements h.a.i0.i_2 {
    public static final StringArrayFactory INSTANCE = new StringArrayFactory();

    public final Object a(int size) {
        return new String[size];
    }
}
