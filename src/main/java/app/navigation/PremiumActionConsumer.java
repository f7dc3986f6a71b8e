/*
 * Receives the main activity, hides its loading view and pauses the ad manager when one exists. It
 * then stores the action on the activity's permission helper and starts a permission request. The
 * action is stored before the request starts, so the action is already in place when the request
 * finishes.
 */
package app.navigation;

import android.app.Activity;

import com.prinorix.ui.CODESMainActivity;

import app.player.AdManager;
import app.config.routing.actions.ActionTask;
import com.prinorix.download.permission.PermissionRationaleCallback;
import com.prinorix.download.permission.PermissionHelper;

import h.a.i0.d_2;

public final class PremiumActionConsumer implements d_2 {
   public final ActionTask action;

   public PremiumActionConsumer(ActionTask action) {
      this.action = action;
   }

   @Override
   public final void accept(Object value) {
      ActionTask action = this.action;
      CODESMainActivity activity = (CODESMainActivity) value;
      activity.setLoadingVisible(false);
      // getInstance is checked for null, so this also runs when no ad manager exists.
      if (AdManager.getInstance() != null) {
         AdManager.getInstance().setPaused(true);
      }
      // Remember the action and run it once the permission request completes
      PermissionHelper helper = activity.permissionHelper;
      helper.pendingAction = action;
      // The helper's own listener, not the received activity, is cast to Activity and used for the
      // request, so that listener must be an Activity.
      helper.requestPermission((Activity) helper.listener, new PermissionRationaleCallback(helper), 13);
   }
}
