/*
 * Predicate shared through INSTANCE that accepts a UserProgress in the "completed" or "failed"
 * state and rejects any other state.
 */
package app.feed.actions;

import social.progress.UserProgress;

public final class FinishedStatusFilter implements h.a.i0.n_2 {

    public static final FinishedStatusFilter INSTANCE = new FinishedStatusFilter();

    @Override
    public final boolean a(Object obj) {
        UserProgress status = (UserProgress) obj;
        return status.hasState("completed") || status.hasState("failed");
    }
}
