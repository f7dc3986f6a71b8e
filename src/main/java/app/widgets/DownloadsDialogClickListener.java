/*
 * Shared dialog click listener that posts navigation to the downloads screen, whichever button
 * index it receives.
 */
package app.widgets;

import android.content.DialogInterface;

import com.prinorix.config.navigation.Navigator;

public final class DownloadsDialogClickListener implements DialogInterface.OnClickListener {

	public static final DownloadsDialogClickListener INSTANCE = new DownloadsDialogClickListener();

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		Navigator.post("downloads");
	}
}
