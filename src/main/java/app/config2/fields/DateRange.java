package app.config2.fields;

/**
 * A field whose value is a date picked between optional bounds.
 */
public interface DateRange {

    /**
     * Milliseconds since the epoch; null when the field sets no lower bound.
     */
    Long getMinDate();

    /**
     * Milliseconds since the epoch; null when the field sets no upper bound.
     */
    Long getMaxDate();
}
