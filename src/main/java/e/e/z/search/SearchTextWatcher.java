/*
 * Keeps the search view's clear button in step with typing: after each change it shows the button
 * when characters were inserted and hides it otherwise. For example, deleting one character from
 * "abc" reports count 0 and hides the button although "ab" remains.
 */
package e.e.z.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.prinorix.ui.search.SearchViewLayout;

public class SearchTextWatcher implements TextWatcher {
  public final SearchViewLayout searchView;

  public SearchTextWatcher(SearchViewLayout searchView) {
    this.searchView = searchView;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    ImageView clearButton = searchView.clearButton;
    if (clearButton != null) {
      clearButton.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
  }

  @Override public void afterTextChanged(Editable s) {

  }
}
