/*
 * Handles focus changes on the search field. Gaining focus shows the soft keyboard for the search
 * view's edit text. Losing focus hides the keyboard and, if the field is then empty, reports the
 * empty query to the listener.
 */
package e.e.z.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.prinorix.ui.search.SearchViewLayout;

public final class SearchFocusListener implements View.OnFocusChangeListener {
  public final SearchViewLayout searchView;

  public SearchFocusListener(SearchViewLayout searchView) {
    this.searchView = searchView;
  }

  @Override public final void onFocusChange(View view, boolean hasFocus) {
    SearchViewLayout layout = searchView;
    if (hasFocus) {
      if (layout.editText != null) {
        ((InputMethodManager) layout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(layout.editText, 1);
        return;
      }
      return;
    }

    layout.hideKeyboard();

    // The focused view is cast to EditText, so this listener works only on an EditText.
    String query = ((EditText) view).getText().toString();
    if (TextUtils.isEmpty(query)) {
      SearchViewLayout.OnSearchListener l = layout.listener;
      if (l != null) {
        l.onSearch(query);
      }
    }
  }
}
