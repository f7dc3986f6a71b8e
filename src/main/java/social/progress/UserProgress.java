/*
 * A user's progress, held as strings for state, rank and points, plus the BadgeInfo of the current
 * level.
 */
package social.progress;

import java.io.Serializable;

public class UserProgress implements Serializable {
    private String state;
    private String rank;
    private String points;
    private BadgeInfo level;

    public BadgeInfo getLevel() {
        return level;
    }

    public String getPoints() {
        return points;
    }

    public String getRank() {
        return rank;
    }

    public String getState() {
        return state;
    }

    public boolean hasState(String state) {
        // The argument must not be null or this throws NullPointerException; a null stored state
        // gives false.
        return state.equals(this.state);
    }

    public boolean isFinished() {
        // Only the exact lowercase states failed and completed count as finished.
        return "failed".equals(state) || "completed".equals(state);
    }

    public void setState(String state) {
        this.state = state;
    }
}
