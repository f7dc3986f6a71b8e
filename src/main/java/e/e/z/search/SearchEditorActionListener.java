/*
 * Turns the keyboard's search action into a search: on IME_ACTION_SEARCH it hands the field's text
 * to the search view's listener, then hides the keyboard.
 */
package e.e.z.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.prinorix.ui.search.SearchViewLayout;

import java.util.Objects;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  public final SearchViewLayout searchView;

  public SearchEditorActionListener(SearchViewLayout searchView) {
    this.searchView = searchView;
  }

  @Override public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean handled = false;
    SearchViewLayout layout = searchView;
    Objects.requireNonNull(layout);
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      SearchViewLayout.OnSearchListener l = layout.listener;
      if (l != null) {
        l.onSearch(v.getText().toString());
        layout.hideKeyboard();
      }
      // The search action is reported as handled even without a listener, so the editor's default
      // action is not run. Every other action returns false.
      handled = true;
    }
    return handled;
  }
}
