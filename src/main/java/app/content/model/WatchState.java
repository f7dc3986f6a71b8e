/*
 * Serializable holder of an item's watch state string, created and set through
 * ContentItem.setWatchedState.
 */
package app.content.model;

import java.io.Serializable;

public class WatchState implements Serializable {

    private String state;

    public String getState() {
        return state;
    }

    /**
     * Exact, case-sensitive match; a null state gives false.
     */
    public boolean isCompleted() {
        return "completed".equals(state);
    }

    public void setState(String state) {
        this.state = state;
    }

}
