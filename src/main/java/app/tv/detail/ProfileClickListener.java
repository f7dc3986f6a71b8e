/*
 * Click handler that opens the button's session action url when a current session exists and the
 * button has a session action. Otherwise, including when there is no session, it opens the
 * button's default url.
 */
package app.tv.detail;

import android.view.View;

import app.config2.ToolButton;
import com.prinorix.config.navigation.Navigator;
import app.playback.SessionState;

public final class ProfileClickListener implements View.OnClickListener {

    public final ToolButton button;

    public ProfileClickListener(final ToolButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (SessionState.hasCurrentSession() && this.button.getSessionAction() != null)
            Navigator.openUrl(this.button.getSessionAction().getUrl());
        else
            Navigator.openUrl(this.button.getDefaultUrl());
    }
}
