/*
 * Hosts the stats columns screen. It inflates fragment_stats, takes the toolbar title from the
 * section when one is set, and applies the theme's app background image when a theme value and a
 * context are available. Without a section it shows progress and hands the current session value
 * to UserStatsConsumer. With a section it calls reloadGroup instead.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.columns.ColumnsHostFragment;
import app.config2.Section;
import app.config2.ThemeConfig;
import app.playback.SessionState;
import app.ui.handlers.LabelUtils;

import java.util.Objects;

public class StatsFragment extends ColumnsHostFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int index = (Integer) themeConfig.e(ThemeConfig::getMenuBackgroundColor).i(0);
        Objects.requireNonNull(App.instance.config.getCoppaManager());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stats, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Section section = this.section;
        if (section != null) {
            title = section.getTitle();
        }
        refreshToolBar();
        Object themeValue = themeConfig.a;
        if (themeValue != null) {
            ThemeConfig themeConfig = (ThemeConfig) themeValue;
            // getContext() returns null while the fragment is detached, so the background step is
            // skipped then.
            if (getContext() != null) {
                String backgroundUrl = themeConfig.getAppBackground(getContext());
                // A null background URL leaves the view's existing background in place.
                if (backgroundUrl != null) {
                    LabelUtils.loadBackground(getContext(), view, backgroundUrl);
                }
            }
        }
        // The section is checked again after the title and background steps, so both branches get
        // the same toolbar and background setup.
        if (this.section == null) {
            showProgress();
            h.a.s currentSession = SessionState.INSTANCE.observeCurrent();
            UserStatsConsumer consumer = new UserStatsConsumer(this);
            Object value = currentSession.a;
            // With no current session value, UserStatsConsumer is not called after showProgress.
            if (value != null) {
                consumer.accept(value);
            }
        } else {
            reloadGroup();
        }
    }
}
