/*
 * Shows the notifications section in the column layout. P0 looks up the configured section named
 * "notifications" and stores it with its title. After the view is created, the fragment refreshes
 * the toolbar and reloads the group from that section.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.giant.babyeinstein.R;

import app.config.ConfigurationLoader;
import app.config2.Section;
import app.columns.ColumnsHostFragment;

import h.a.s;

public class NotificationsFragment extends ColumnsHostFragment {

  @Override public void P0(Bundle savedInstanceState) {
    super.P0(savedInstanceState);
    s sectionStream = ConfigurationLoader.findSectionByName("notifications");
    // When no section matches, section and title keep their inherited values.
    if (sectionStream.a != null) {
      section = (Section) sectionStream.a;
      title = section.getTitle();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_column_section, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    refreshToolBar();
    reloadGroup();
  }
}
