package app.feed.actions;

import android.view.View;

import com.prinorix.config.navigation.Navigator;

import app.content.model.ActionLink;

/**
 * Opens the link of a row's inline action when its label is tapped.
 */
public final class InlineActionClickListener implements View.OnClickListener {
    public final ActionLink action;

    public InlineActionClickListener(ActionLink action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openLink(this.action.getLink());
    }
}
