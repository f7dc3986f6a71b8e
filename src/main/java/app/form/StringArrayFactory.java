/*
 * Shared factory that returns a new String array of the requested length; for example, 3 gives
 * three null slots.
 */
package app.form;

public final class StringArrayFactory implements h.a.i0.i_2 {
    public static final StringArrayFactory INSTANCE = new StringArrayFactory();

    @Override // h.a.i0.i_2
    public final Object a(int i2) {
        int i3 = AvatarProfileFragment.DEFAULT_INDEX;
        return new String[i2];
    }
}
