/*
 * Shared function that uppercases the first character of a string and keeps the rest, so "dog"
 * becomes "Dog"; an empty string throws from charAt(0).
 */
package app.form;

public final class TitleCapitalizer implements h.a.i0.g_2 {
    public static final TitleCapitalizer INSTANCE = new TitleCapitalizer();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        String str = (String) obj;
        int i2 = AvatarProfileFragment.DEFAULT_INDEX;
        return String.valueOf(str.charAt(0)).toUpperCase() + str.substring(1);
    }
}
