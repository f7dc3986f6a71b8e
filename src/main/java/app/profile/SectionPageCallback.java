/*
 * Applies a fetched Section to a CategoryFragment: it stores the section, sets the title and
 * refreshes the toolbar only when G is non-null, and reloads the group only when there are rows.
 * Progress is hidden in finally on every path. A DataRequestException is printed and not rethrown.
 */
package app.profile;

import com.prinorix.network.exception.DataRequestException;

import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.config2.Section;

import java.util.Objects;

public final class SectionPageCallback implements PlaylistCallback {
  public final CategoryFragment fragment;

  public SectionPageCallback(CategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onResponse(PlaylistResponse response) {
    CategoryFragment fragment = this.fragment;
    Objects.requireNonNull(fragment);
    try {
      Section section = (Section) response.getData();
      if (section != null) {
        fragment.section = section;
        String title = section.getTitle();
        if (fragment.G != null) {
          fragment.title = title;
          fragment.refreshToolBar();
        }
        if (!section.getRows().isEmpty()) {
          fragment.reloadGroup();
        }
      }
    } catch (DataRequestException ex) {
      ex.printStackTrace();
    } finally {
      fragment.hideProgress();
    }
  }
}
