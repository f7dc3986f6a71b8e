/*
 * A dialog click handler created by BaseRowFragment.onPageChanged. It ignores the dialog, the
 * button and its stored position. It requires a non-null analytics object, which it casts to
 * CoppaAnalyticsCallback, and then opens the "loginregister" screen through Navigator.
 */
package app.ui.featured;

import android.content.DialogInterface;

import com.prinorix.app.App;

import app.analytics.CoppaAnalyticsCallback;
import com.prinorix.config.navigation.Navigator;

import java.util.Objects;

public final class LoginClickListener implements DialogInterface.OnClickListener
{
    public final BaseRowFragment rowFragment;
    public final int position;

    public LoginClickListener( BaseRowFragment rowFragment, int position )
    {
        this.rowFragment = rowFragment;
        this.position = position;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        Objects.requireNonNull( (CoppaAnalyticsCallback) App.instance.services.getAnalytics() );
        Navigator.openScreen("loginregister");
    }
}
