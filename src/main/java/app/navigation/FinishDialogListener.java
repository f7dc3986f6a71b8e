/*
 * Closes the main activity on a dialog click; the dialog and the button index are ignored, so
 * every button finishes it.
 */
package app.navigation;

import android.content.DialogInterface;

import com.prinorix.ui.CODESMainActivity;

public final class FinishDialogListener implements DialogInterface.OnClickListener {
   public final CODESMainActivity activity;

   public FinishDialogListener(CODESMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.activity.finish();
   }
}
