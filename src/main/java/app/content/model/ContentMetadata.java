/*
 * Serializable metadata listing category, director, actor and collection references, plus a
 * language given either as a name or as a code.
 */
package app.content.model;

import java.io.Serializable;
import java.util.List;

public class ContentMetadata implements Serializable {

    private List<ItemReference> categories;
    private List<ItemReference> directors;
    private List<ItemReference> actors;
    private List<ItemReference> collections;
    private String langcode;
    private String language;

    public List<ItemReference> getCategories() {
        return categories;
    }

    public List<ItemReference> getDirectors() {
        return directors;
    }

    public List<ItemReference> getActors() {
        return actors;
    }

    /**
     * Prefers a non-empty language name; otherwise upper-cases langcode, so "en" becomes "EN".
     * Returns null when both are null or empty.
     */
    public String getLanguage() {
        if (this.language != null && this.language.length() > 0) {
            return this.language;
        }

        if (this.langcode != null && this.langcode.length() > 0) {
            return this.langcode.toUpperCase();
        }

        return null;
    }

}
