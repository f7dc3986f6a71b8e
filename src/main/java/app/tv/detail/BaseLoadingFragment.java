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
}
