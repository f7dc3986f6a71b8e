/*
 * A named reference that adds an id, used for the metadata lists.
 */
package app.content.model;

public class ItemReference extends NamedItem {

    private String id;

    public String getId() {
        return id;
    }

}
