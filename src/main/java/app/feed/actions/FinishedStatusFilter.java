package app.feed.actions;

import app.content.model.status.TaskStatus;

public final class FinishedStatusFilter implements h.a.i0.n_2 {

    public static final FinishedStatusFilter INSTANCE = new FinishedStatusFilter();

    @Override
    public final boolean a(Object obj) {
        TaskStatus status = (TaskStatus) obj;
        // Passes statuses that have ended either way, completed or failed; all others are filtered
        // out.
        return status.hasState("completed") || status.hasState("failed");
    }
}
