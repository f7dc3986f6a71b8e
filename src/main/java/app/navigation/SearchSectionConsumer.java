/*
 * Opens a search column fragment for a received section and adds it to the main activity's root
 * under the tag "SearchFragment".
 */
package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinorix.ui.CODESMainActivity;

import app.config2.Section;
import app.profile.SearchColumnFragment;

import h.a.i0.d_2;

public final class SearchSectionConsumer implements d_2 {
   public final CODESMainActivity activity;

   public SearchSectionConsumer(CODESMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object value) {
      CODESMainActivity activity = this.activity;
      Section section = (Section) value;
      Fragment fragment = new SearchColumnFragment();
      Bundle bundle = new Bundle();
      // The bundle carries the serialized section and a group index fixed at 0, so each search
      // opened here starts at group 0.
      bundle.putSerializable("section", section);
      bundle.putInt("group_index", 0);
      fragment.v1(bundle);
      activity.addFragmentToRoot(fragment, true, "SearchFragment");
   }
}
