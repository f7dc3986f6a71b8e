package app.core.common.navigation.action;

import android.content.Intent;

/**
 * Asks the screen in front to share text: intent is the send intent (see
 * DialogUtils.buildShareIntent) and title the chooser's title. Posted through Navigator.post, which
 * hands it to the event bus.
 */
public class ShareEvent {
    public final String title;
    public final Intent intent;

    public ShareEvent(String title, Intent intent) {
        this.title = title;
        this.intent = intent;
    }

    public String getTitle() {
        return title;
    }

    public Intent getIntent() {
        return intent;
    }
}
