package e.e.z.search;

/**
 * Declares no members; all behavior comes from BaseSearchFragment.
 */
public class DefaultSearchFragment extends BaseSearchFragment {
}
