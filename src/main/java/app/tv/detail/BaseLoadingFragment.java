package app.tv.detail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.giant.babyeinstein.R;

import app.config.ConfigurationLoader;
import app.config2.AppConfig;
import app.config2.ThemeConfig;
import h.a.s;

/**
 * Base of the screens that load their content: the theme and app settings they are drawn with,
 * and the progress view (id progressBar in their layout) shown while loading.
 */
public abstract class BaseLoadingFragment extends Fragment {

    public s<ThemeConfig> themeConfig = ConfigurationLoader.observeDisplaySettings();
    public s<AppConfig> updateStream = ConfigurationLoader.observeSettings();

    // the layout's progressBar view, when it has one
    public View progressBar;

    @Override
    public void j1(View view, Bundle savedInstanceState) {
        super.j1(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progressBar);
    }

    @Override
    public void U0() {
        super.U0();
        progressBar = null;
    }

    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();
        }
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Closes this screen: pops it off the back stack of the manager that holds it. Does nothing
     * once it is no longer added.
     */
    public void publishCurrent() {
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }

    /** The activity's fragment manager, empty while detached. */
    public s<androidx.fragment.app.FragmentManager> getCurrentItem() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        return s.g(activity != null ? activity.getSupportFragmentManager() : null);
    }

    /**
     * Called as the screen's list scrolls by dx, dy pixels; screens that follow the scrolling
     * override it.
     */
    public void onScrolled(int dx, int dy) {
    }

    public void hideKeyboard() {
        app.ui.handlers.LabelUtils.hideKeyboard(getActivity());
    }

    /** Shows the soft keyboard for the view that has the focus, if any. */
    public void showKeyboard() {
        android.app.Activity activity = getActivity();
        View focus = activity != null ? activity.getCurrentFocus() : null;
        if (focus != null) {
            android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                    activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(focus, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
