/*
 * Maps the main activity to its upgrade-to-premium label, read from the activity's string
 * resources.
 */
package app.navigation;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.g_2;

public final class UpgradeLabelFunction implements g_2 {
   public static final UpgradeLabelFunction INSTANCE = new UpgradeLabelFunction();

   @Override
   public final Object apply(Object value) {
      return ((CODESMainActivity) value).getString(com.giant.babyeinstein.R.string.upgrade_to_premium);
   }
}
