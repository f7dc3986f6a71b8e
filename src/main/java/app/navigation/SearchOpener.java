/*
 * Consumer bound to a router plus a search key and filter that opens one of two search screens.
 * Both screens receive the key and filter in a bundle as param_key and param_filter. When the
 * first configured section's layout is columns, ignoring case, and poster layout is off,
 * SearchSectionPageFragment is shown through the router's showScreen. Otherwise
 * SearchColumnFragment replaces the activity's content under the tag SearchFragment.
 */
package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.config.ConfigurationLoader;
import app.config2.Section;
import app.profile.SearchColumnFragment;
import e.e.z.search.SearchSectionPageFragment;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;

import h.a.i0.d_2;

import timber.log.Timber;

public final class SearchOpener implements d_2 {
    public final NavigationRouter host;
    public final String key;
    public final String filter;

    public SearchOpener(NavigationRouter navigationRouter, String key, String filter) {
        this.host = navigationRouter;
        this.key = key;
        this.filter = filter;
    }

    @Override
    public final void accept(Object object) {
        NavigationRouter host = this.host;
        String key = this.key;
        String filter = this.filter;
        CODESMainActivity activity = (CODESMainActivity)object;
        boolean columnsLayout;
        // Reading index 0 needs this non-empty check; with no sections, the columns test is false
        // and the SearchColumnFragment branch runs.
        if (!ConfigurationLoader.getSections().isEmpty()) {
            columnsLayout = "columns".equalsIgnoreCase(((Section)ConfigurationLoader.getSections().get(0)).getLayout()) && !App.instance.services.getLayoutSettings().isPosterLayout();
        } else {
            columnsLayout = false;
        }
        if (columnsLayout) {
            Timber.d("open Search Fragment: key %s, %s", key, filter);
            Fragment fragment = new SearchSectionPageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param_key", key);
            bundle.putString("param_filter", filter);
            fragment.v1(bundle);
            host.showScreen(fragment, null);
        } else {
            Timber.d("open Search Fragment: key %s, %s", key, filter);
            Fragment fragment = new SearchColumnFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param_key", key);
            bundle.putString("param_filter", filter);
            fragment.v1(bundle);
            activity.replaceContentFragment(fragment, "SearchFragment", false, true);
        }
    }
}
