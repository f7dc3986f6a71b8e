/*
 * Accepts only Video instances; null is rejected because instanceof is false for null.
 */
package app.navigation;

import app.content.model.Video;

public final class IsEpisodePredicate implements h.a.i0.n_2 {

    public static final IsEpisodePredicate instance = new IsEpisodePredicate();

    @Override
    public boolean a(Object input) {
        return input instanceof Video;
    }
}
