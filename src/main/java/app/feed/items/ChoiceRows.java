package app.feed.items;

import app.content.model.ContentItem;

/**
 * Rows of choices: each row tells its listener which item was chosen (see ChoiceRowClickListener).
 */
public class ChoiceRows {

    /**
     * One row of choices. Clicks are dropped while no listener is set.
     */
    public static class ChoiceRow {
        public ChoiceListener listener;
    }

    /**
     * Hears the item chosen in a row.
     */
    public interface ChoiceListener {
        void onChoice(ContentItem item);
    }
}
