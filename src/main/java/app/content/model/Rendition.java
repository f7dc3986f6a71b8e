/*
 * Serializable description of one rendition of a video: its title and format, plus a permissions
 * list that has no getter.
 */
package app.content.model;

import java.io.Serializable;
import java.util.List;

public class Rendition implements Serializable {

    private String title;
    private String format;
    private List<String> permissions;


    public String getFormat() {
        return format;
    }
    public String getTitle() {
        return title;
    }
}
