/*
 * Binds a download check box for a video: it hides the box when downloads are off, and otherwise
 * sets the box from the downloads manager and installs a DownloadCheckListener that reads minScore
 * and bindingInProgress.
 */
package app.widgets;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.prinorix.app.App;

import app.config.ConfigurationLoader;
import app.config2.AppConfig;
import app.content.model.Video;

public class DownloadCheckBinder {
	public h.a.s<AppConfig> userObservable = ConfigurationLoader.observeSettings();
	public float minScore;
	public boolean bindingInProgress = false;

	public void bindDownloadCheckBox(Context context, Video video, CheckBox checkBox) {
		if (checkBox == null) return;
		this.minScore = userObservable.e(AppConfig::getDownloadMax).i(0.0f);
		if (!userObservable.e(AppConfig::isDownloadsEnabled).i(false)) {
			// When downloads are disabled, the box is hidden.
			checkBox.setVisibility(View.GONE);
		} else if (video != null) {
			boolean downloadedOrLoading = App.instance.services.downloadsManager.isEpisodeDownloadedOrLoading(video.getResolvedId());

			// The flag brackets setChecked so that a listener still on a reused box ignores this
			// programmatic change; the box shows as checked only when the video is downloaded or
			// loading and has no associated items.
			this.bindingInProgress = true;
			checkBox.setChecked(downloadedOrLoading && video.getAssociatedItems().isEmpty());
			this.bindingInProgress = false;

			checkBox.setOnCheckedChangeListener(new DownloadCheckListener(this, downloadedOrLoading, context, video));
		}
	}
}
