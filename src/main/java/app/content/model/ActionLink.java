/*
 * Serializable holder of a link and its text, read through getters only, with no setters.
 */
package app.content.model;

import java.io.Serializable;

public class ActionLink implements Serializable {

    private String link;
    private String text;

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }

}
