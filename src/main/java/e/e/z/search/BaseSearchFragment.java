/*
 * Abstract base for search fragments, adding nothing to BaseRowsFragment.
 */
package e.e.z.search;

import app.tv.detail.BaseRowsFragment;

public abstract class BaseSearchFragment extends BaseRowsFragment {
}
