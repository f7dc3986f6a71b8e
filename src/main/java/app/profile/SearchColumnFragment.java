/*
 * Runs a search in the column layout and shows the resulting Section. Query and filter come from
 * the argument Bundle, and the section held at P0 is kept in pendingSection. onViewCreated wires
 * the search view, fills it with the query and calls loadSection. loadSection either issues an API
 * search handled by ErrorHandlingCallback or, for an empty query, shows the pending section
 * directly. onSearch reloads only when the new text differs from the current query.
 */
package app.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinorix.app.App;
import com.prinorix.ui.search.SearchViewLayout;
import com.giant.babyeinstein.R;

import app.network.ApiProvider;
import app.network.ApiClient;
import app.config2.Section;
import app.ui.handlers.LabelUtils;
import app.columns.ColumnsHostFragment;

import h.a.s;

public class SearchColumnFragment extends ColumnsHostFragment implements SearchViewLayout.OnSearchListener {
  public static final int UNSET_VALUE = 0;
  public String query;
  public String filter;
  public SearchViewLayout searchView;

  public s<Section> pendingSection = (s<Section>) s.b;

  @Override public void P0(Bundle savedInstanceState) {
    super.P0(savedInstanceState);
    Bundle arguments = this.h_4;
    if (arguments != null) {
      query = arguments.getString("param_key");
      filter = this.h_4.getString("param_filter");
    }
    // showSection later replaces section but never pendingSection, so every later search keeps the
    // search type captured here.
    pendingSection = s.g(section);
  }

  public final void showSection(Section section) {
    this.section = section;
    title = section.getTitle();
    refreshToolBar();
    if (F0()) {
      // A new pager each time: an existing one would take its old pages back by their tags, with
      // the first query's columns.
      showColumnsContent(groupIndex, "SearchSectionPageFragment_SEARCH", true);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_column_search_section, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    refreshToolBar();
    reloadGroup();

    searchView = view.findViewById(R.id.searchView);
    searchView.setOnSearchListener(this);

    if (LabelUtils.isTv(getActivity())) {
      searchView.setCloseImageResource(R.drawable.ic_close_black_24dp);
      searchView.setSearchImageResource(R.drawable.ic_search_black_24dp);
    }

    searchView.setEditText(query);
    loadSection();
  }

  @Override public void onSearch(String query) {
    // An unchanged query does not trigger a second request.
    if (!query.equals(this.query)) {
      this.query = query;
      loadSection();
    }
  }

  public final void loadSection() {
    // TextUtils.isEmpty treats null and "" alike. So a search opened without a query shows the
    // pending section, if there is one, instead of sending a request.
    if (!TextUtils.isEmpty(query)) {
      showProgress();
      ApiProvider apiProvider = App.instance.services.apiClient;
      // The tab's section gives the search type; the sections of results have none, and a search
      // opened without a section searches all types.
      ((ApiClient) apiProvider).search(query, filter, pendingSection.a != null ? pendingSection.a.getSearchType() : null, new ErrorHandlingCallback(this));
    } else {
      if (pendingSection.a != null) {
        showSection(pendingSection.a);
      }
    }
  }
}
