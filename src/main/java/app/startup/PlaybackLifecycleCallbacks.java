/*
 * Detects when the app leaves and returns to the foreground and tells the playback service. It
 * counts started activities. When the main activity or a playback activity stops while it is the
 * only started one, the app is marked as in the background and the service is notified. The
 * stopped activity's class name is remembered. When an activity of that same class starts again,
 * the background state is cleared and the service is notified again.
 */
package app.startup;

import android.app.Activity;

import com.prinorix.playback.FullScreenPlaybackActivity;
import com.prinorix.playback.PlaybackActivity;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.SplashActivity;

import app.playback.rx.PlaybackListener;

import java.util.Objects;

import timber.log.Timber;

public class PlaybackLifecycleCallbacks extends ActivityLogger {
	/**
	 * Incremented in onActivityStarted and decremented in onActivityStopped, after the checks in
	 * each.
	 */
	public int activityCount = 0;
	public boolean inBackground = false;
	public boolean pausedByBackground = false;
	/**
	 * Class name of the activity whose stop sent the app to the background; null when none is
	 * pending.
	 */
	public String mainActivityName = null;
	public PlaybackListener playbackService = null;

	@Override
	public void onActivityStarted(Activity activity) {
		super.onActivityStarted(activity);

		if (activity.getComponentName().getClassName().equals(mainActivityName)) {
			inBackground = false;
			if (playbackService != null) {
				// pausedByBackground is reset only when a service is attached, but inBackground is
				// reset either way.
				pausedByBackground = false;
				PlaybackServiceImpl service = (PlaybackServiceImpl) playbackService;
				Objects.requireNonNull(service);
				Timber.d("The Application resumes from the background");
				service.onAppStateChanged();
			}
		}

		// Cleared on any start except SplashActivity, so a return through the splash screen still
		// matches. The match above runs before this clearing.
		if (!(activity instanceof SplashActivity)) {
			mainActivityName = null;
		}

		activityCount++;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		super.onActivityStopped(activity);

		if (activity instanceof CODESMainActivity || activity instanceof FullScreenPlaybackActivity || activity instanceof PlaybackActivity) {
			// The count still includes the stopping activity. Example: main started (1), then
			// playback started (2), then main stopped: the count is 2, so nothing is marked; it
			// then drops to 1.
			if (activityCount == 1) {
				inBackground = true;
				pausedByBackground = true;
				if (playbackService != null) {
					PlaybackServiceImpl service = (PlaybackServiceImpl) playbackService;
					Objects.requireNonNull(service);
					Timber.d("The Application goes into the background");
					service.onAppStateChanged();
				}
				mainActivityName = activity.getComponentName().getClassName();
			}
		}

		activityCount--;
	}
}
