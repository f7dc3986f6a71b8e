package app.content.model;

import java.io.Serializable;

/**
 * Serializable inline text block with a heading, details and an optional action link.
 */
public class InlineText implements Serializable {

    private String heading;
    private String details;
    private ActionLink action;

    public ActionLink getAction() {
        return action;
    }

    public String getDetails() {
        return details;
    }

    public String getHeading() {
        return heading;
    }

}
