/*
 * Applies search results to a SearchSectionPageFragment: the returned Section replaces the
 * fragment's section, its title goes to the toolbar, and the rows are rebuilt with updateRows.
 * Progress is hidden in finally on every path. A DataRequestException is printed and swallowed.
 */
package e.e.z.search;

import com.prinorix.network.exception.DataRequestException;

import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.config2.Section;

import java.util.Objects;

public final class SearchRequestCallback implements PlaylistCallback {
  public final SearchSectionPageFragment searchFragment;

  public SearchRequestCallback(SearchSectionPageFragment searchFragment) {
    this.searchFragment = searchFragment;
  }

  @Override public final void onResponse(PlaylistResponse response) {
    SearchSectionPageFragment fragment = this.searchFragment;
    Objects.requireNonNull(fragment);
    try {
      fragment.section = (Section) response.getData();
      fragment.title = fragment.section.getTitle();
      fragment.refreshToolBar();
      fragment.updateRows();
    } catch (DataRequestException ex) {
      ex.printStackTrace();
    } finally {
      fragment.hideProgress();
    }
  }
}
