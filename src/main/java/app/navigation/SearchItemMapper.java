/*
 * Turns a product cue into an option whose text joins the title, subtitle, note and highlight, and
 * keeps the cue as the option's reference object.
 */
package app.navigation;

import android.text.TextUtils;

import e.e.k.cue.OfferingOption;
import e.e.k.cue.ProductCue;

import h.a.i0.g_2;

public final class SearchItemMapper implements g_2 {
   public static final SearchItemMapper INSTANCE = new SearchItemMapper();

   @Override
   public final Object apply(Object value) {
      ProductCue cue = (ProductCue) value;
      OfferingOption option = new OfferingOption();
      String title = cue.getTitle();
      String subtitle = cue.getSubtitle();
      // Example: title A, subtitle B, note C and highlight D give "A\nB / C / D". Without a note
      // the subtitle is left out, giving "A / D".
      if (!TextUtils.isEmpty(cue.getNote())) {
         title = String.format("%1$s\n%2$s / %3$s", title, subtitle, cue.getNote());
      }
      option.setText(!TextUtils.isEmpty(cue.getHighlightText()) ? String.format("%1$s / %2$s", title, cue.getHighlightText()) : title);
      option.setReferenceObject(cue);
      return option;
   }
}
