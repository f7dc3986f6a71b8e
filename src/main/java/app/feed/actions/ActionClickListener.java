/*
 * Click handler that opens the stored action link through Navigator.
 */
package app.feed.actions;

import android.view.View;

import com.prinorix.config.navigation.Navigator;
import app.content.model.ActionLink;

public final class ActionClickListener implements View.OnClickListener {
    public final ActionLink actionLink;

    public ActionClickListener(ActionLink actionLink) {
        this.actionLink = actionLink;
    }

    @Override
    public final void onClick(View v) {
        // getLink is read on each click, not when the listener is built.
        Navigator.openLink(this.actionLink.getLink());
    }
}
