package app.config.routing.actions;

import app.content.model.Video;

/**
 * An action chosen for a video (the value of the option picked in its action list), posted on
 * the event bus and run by the navigation once any needed permission is granted.
 */
public class ActionTask {

    public final Video video;
    public final String action;

    public ActionTask(Video video, String action) {
        this.video = video;
        this.action = action;
    }

    public Video getVideo() {
        return video;
    }

    public String getAction() {
        return action;
    }
}
