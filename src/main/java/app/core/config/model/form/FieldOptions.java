package app.core.config.model.form;

import java.util.List;

/**
 * A field whose value is picked from a list of options.
 */
public interface FieldOptions {

    /**
     * Null for a field without options.
     */
    List<FieldOption> getOptions();

    /**
     * True when the picker offers to skip the field.
     */
    boolean isSkippable();

    /**
     * The value picked so far; null before one is picked.
     */
    String getSelectedValue();
}
