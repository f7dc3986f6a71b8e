/*
 * Click listener that shares an item built from the row's overlay text.
 */
package app.ui.featured;

import android.view.View;

import app.config.events.AppActions;
import app.content.model.ContentItem;

import h.a.s;

public final class ShareEpisodeClickListener implements View.OnClickListener {
    public final BaseRowFragment presenter;

    public ShareEpisodeClickListener(BaseRowFragment presenter) {
        this.presenter = presenter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The row name and the overlay text each pass through s.g(null).i(...) first; sharing
        // happens only when AppActions.isBlank reports the name result as not blank.
        if (!AppActions.isBlank((String) s.g(null)
                .i(presenter.row.getName()))) {
            AppActions.share((ContentItem) s.g(null)
                    .i(presenter.row.getOverlayText()));
        }
    }
}
