/*
 * Calls that section fragments make on their hosting activity, such as hideToolBar and
 * showBackButton.
 */
package app.tv.detail;

public interface SectionHost {

	void refresh();

	void hideToolBar();

	void onPause2();

	void showBackButton();
}
