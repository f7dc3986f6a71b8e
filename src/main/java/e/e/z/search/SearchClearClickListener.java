/*
 * Clears the search view's text field, then hides the view that was clicked.
 */
package e.e.z.search;

import android.view.View;

import com.prinorix.ui.search.SearchViewLayout;

public final class SearchClearClickListener implements View.OnClickListener {
  public final SearchViewLayout searchView;

  public SearchClearClickListener(SearchViewLayout searchView) {
    this.searchView = searchView;
  }

  @Override public final void onClick(View view) {
    searchView.editText.setText("");
    view.setVisibility(View.GONE);
  }
}
