package app.validation;

import java.util.Objects;

import app.content.model.ContentItem;

/**
 * Checks an item before a holder binds it.
 */
public final class ItemValidator {

    private ItemValidator() {
    }

    /**
     * Throws NullPointerException for a missing item, so a bind fails at once rather than part
     * way through.
     */
    public static void validate(ContentItem item) {
        Objects.requireNonNull(item, "item");
    }
}
