/*
 * Media player listener that shows the preview activity's video view and controls once the player
 * reports it is prepared.
 */
package app.video.actions;

import android.media.MediaPlayer;
import android.view.View;

import com.prinorix.videorecording.ui.VideoPreviewActivity;

public final class PreviewPreparedListener implements MediaPlayer.OnPreparedListener {
	public final VideoPreviewActivity activity;

	public PreviewPreparedListener(VideoPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		VideoPreviewActivity activity = this.activity;
		// Both views are made visible only from this callback, after the player is ready.
		activity.videoView.setVisibility(View.VISIBLE);
		activity.controlsView.setVisibility(View.VISIBLE);
	}
}
