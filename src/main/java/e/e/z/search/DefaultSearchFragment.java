/*
 * Abstract search fragment that adds no members to BaseSearchFragment.
 */
package e.e.z.search;

public abstract class DefaultSearchFragment extends BaseSearchFragment {
}
