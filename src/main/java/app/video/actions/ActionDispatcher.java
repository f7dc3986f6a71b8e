/*
 * Result callback that reads the chosen pair's value as a String and posts an ActionTask for its
 * video to Navigator.
 */
package app.video.actions;

import com.prinorix.config.navigation.Navigator;
import app.config.routing.actions.ActionTask;
import app.content.model.Video;
import app.ui.handlers.KeyValuePair;
import app.ui.handlers.ResultCallback;

public final class ActionDispatcher implements ResultCallback {
	public final Video video;

	public ActionDispatcher(Video video) {
		this.video = video;
	}

	@Override
	public final void onResult(KeyValuePair pair) {
		Video video = this.video;
		// A value that is not a String throws ClassCastException; a null value is passed on.
		String value = (String) pair.value;
		Navigator.post(new ActionTask(video, value));
	}
}
