package app.widgets.rows.binders;

import android.content.Context;

/**
 * The smooth scroller of a TV row: its target (field a) is the selected position, and the row's
 * layout manager scrolls to it whenever the selection moves.
 */
public class FooterBinder extends d.x.b.o_2 {

    public FooterBinder(Context context) {
        super(context);
    }
}
