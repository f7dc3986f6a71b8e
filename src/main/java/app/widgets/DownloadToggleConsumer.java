/*
 * Carries out one choice from the download options list: null opens the downloads screen, a video
 * already downloaded or loading is removed, and any other video starts downloading and shows a
 * confirmation dialog.
 */
package app.widgets;

import android.app.Activity;
import android.content.Context;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.analytics.CoppaAnalyticsCallback;
import app.config2.DialogUtils;
import app.content.model.Video;
import com.prinorix.config.navigation.Navigator;

import java.util.Objects;

public final class DownloadToggleConsumer implements h.a.i0.d_2 {
    public final DownloadCheckBinder binder;
    public final Context context;

    public DownloadToggleConsumer(DownloadCheckBinder downloadCheckBinder, Context context) {
        this.binder = downloadCheckBinder;
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        DownloadCheckBinder downloadCheckBinder = this.binder;
        Context context = this.context;
        Video video = (Video) obj;
        Objects.requireNonNull(downloadCheckBinder);
        if (video == null) {
			Navigator.post("downloads");
		} else if (App.instance.services.downloadsManager.isEpisodeDownloadedOrLoading(video.getResolvedId())) {
			App.instance.services.downloadsManager.removeDownload(video, RemoveDownloadListener.INSTANCE);
		} else {
			App.instance.services.downloadsManager.startEpisodeDownload(video);
            Objects.requireNonNull(App.instance.services.getAnalytics());
			// The context must be an Activity because it is cast for the dialog; the dialog's
			// open-downloads button uses DownloadsDialogClickListener.
			DialogUtils.showDialog((Activity) context, R.string.download_adding_title, R.string.download_adding_description, R.string.ok, null, R.string.open_downloads, DownloadsDialogClickListener.INSTANCE);
		}
    }
}
