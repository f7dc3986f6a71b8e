/*
 * Function that turns a ThemeConfig into its app background resolved against the held
 * RenditionActivity.
 */
package app.video.actions;

import app.config2.ThemeConfig;
import com.prinorix.videorecording.ui.RenditionActivity;

import h.a.i0.g_2;

import java.util.Objects;

public final class ActivityMapper implements g_2 {
	public final RenditionActivity activity;

	public ActivityMapper(RenditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object apply(Object o) {
		RenditionActivity activity = this.activity;
		ThemeConfig config = (ThemeConfig) o;
		// A null activity fails here, before the config is used.
		Objects.requireNonNull(activity);
		return config.getAppBackground(activity);
	}
}
