package app.content.model;

import java.io.Serializable;

/**
 * The base abstract class for content model objects that have a name.
 *
 *
 */
public abstract class NamedItem implements Serializable
{
    /** The logical name of this item. */
    private String name;


    /**
     * May be null; nothing here assigns it.
     */
    public String getName() {
        return name;
    }

}
