/*
 * Click listener that opens the content item given at construction through Navigator.open,
 * whichever view was tapped.
 */
package app.feed.actions;

import android.view.View;

import app.content.model.ContentItem;
import com.prinorix.config.navigation.Navigator;

public final class OpenItemListener implements View.OnClickListener {
    public final ContentItem item;

    @Override
    public final void onClick(View view) {
        Navigator.open(item);
    }

    public OpenItemListener(ContentItem contentItem) {
        this.item = contentItem;
    }
}
