package app.navigation;

import android.text.TextUtils;

/**
 * Checks for not null, non empty strings.
 */
public final class NotEmptyStringPredicate implements h.a.i0.n_2 {

    public static final NotEmptyStringPredicate instance = new NotEmptyStringPredicate();

    @Override
    public boolean a(Object input) {
        // Null and "" both fail, but whitespace-only strings pass. Non-String input throws
        // ClassCastException.
        return !TextUtils.isEmpty((String) input);
    }
}
