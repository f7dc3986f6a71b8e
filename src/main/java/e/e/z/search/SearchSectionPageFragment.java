/*
 * Row-based search screen. Query and filter come from the argument Bundle. When the view is
 * created, the fragment starts with an empty Section and a toolbar titled with the search string,
 * then wires and fills the search view and runs loadSearchResults. Each search removes the
 * fragments listed by m0().N() before calling the API search, and SearchRequestCallback installs
 * the returned section. Unlike SearchColumnFragment, onSearch reloads even for an unchanged query.
 */
package e.e.z.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.search.SearchViewLayout;
import com.giant.babyeinstein.R;

import d.n.b.r;

import app.network.ApiProvider;
import app.network.ApiClient;
import app.config2.Section;
import app.config2.SectionToolBar;
import app.ui.handlers.LabelUtils;
import app.tv.detail.SectionFragment;

import h.a.s;
import timber.log.Timber;

public class SearchSectionPageFragment extends SectionFragment implements SearchViewLayout.OnSearchListener {
  public static final int UNSET_VALUE = 0;
  public String query;
  public String filter;
  public SearchViewLayout searchView;

  @Override public void P0(Bundle savedInstanceState) {
    super.P0(savedInstanceState);
    Bundle arguments = this.h_4;
    if (arguments != null) {
      query = arguments.getString("param_key");
      filter = this.h_4.getString("param_filter");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_row_search_section, container, false);
  }

  @Override public void f1() {
    super.f1();
    searchView.requestFocus();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    section = new Section();
    section.setToolBar(new SectionToolBar());
    title = getString(R.string.search);
    refreshToolBar();

    searchView = view.findViewById(R.id.searchView);
    searchView.setOnSearchListener(this);

    if (LabelUtils.isTv(k0())) {
      searchView.setCloseImageResource(R.drawable.ic_close_black_24dp);
      searchView.setSearchImageResource(R.drawable.ic_search_black_24dp);
    }

    searchView.setEditText(query);
    loadSearchResults();
  }

  public final void loadSearchResults() {
    // An empty or null query does nothing: no progress, no clearing and no request.
    if (!TextUtils.isEmpty(query)) {
      showProgress();
      Timber.d("clearRows");
      // Old rows are removed only when G is non-null and the section has a row list. Each fragment
      // is removed in a separate transaction.
      if (G != null && section != null && section.getRows() != null) {
        // The count is fixed before the first removal.
        for (int i = 0, count = m0().N().size(); i < count; i++) {
          Fragment fragment = (Fragment) m0().N().get(i);
          if (fragment != null) {
            r manager = m0();
            d.n.b.a transaction = new d.n.b.a(manager);
            transaction.i(fragment);
            transaction.e();
          }
        }
      }

      Object searchTypeValue = s.g(section).e(Section::getSearchType).a;
      // A null search type falls back to "search".
      String searchType = (String) (searchTypeValue == null ? "search" : searchTypeValue);
      ApiProvider apiProvider = App.instance.services.apiClient;
      ((ApiClient) apiProvider).search(query, filter, searchType, new SearchRequestCallback(this));
    }
  }

  @Override public void onSearch(String query) {
    this.query = query;
    loadSearchResults();
  }
}
