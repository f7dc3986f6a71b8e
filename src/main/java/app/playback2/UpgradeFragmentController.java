/*
 * Handles upgrade and premium prompts raised during playback. showUpgradePrompt acts only while
 * free-to-play or ad cooldown is enabled. Without a session, it posts "upgrade" to Navigator,
 * opens login and cancels the current playback. With a session, it turns the cached product cue
 * into a URL and places a WebViewFragment into the playback container. The activity and playback
 * fragment are both reached through getPlaybackActivity.
 */
package app.playback2;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.playback.PlaybackActivity;
import com.giant.babyeinstein.R;

import app.network.ApiClient;
import app.api.ProductOfferingMapper;
import com.prinorix.config.navigation.NavigationBridge;
import com.prinorix.config.navigation.Navigator;
import e.e.k.cue.ProductCue;
import app.services.ServiceLocator;
import app.settings.parentcontrols.WebViewFragment;
import app.playback.AdCooldownPolicy;
import app.playback.FreeToPlayState;
import app.playback.SessionState;

public class UpgradeFragmentController extends NavigationBridge {
    @Override
    public void showUpgradePrompt() {
        // With both flags off, this method does nothing: no navigation and no change to the cached
        // cue.
        if (FreeToPlayState.INSTANCE.isEnabled() || AdCooldownPolicy.INSTANCE.isEnabled()) {
            if (!SessionState.hasCurrentSession()) {
                Navigator.post("upgrade");
                Navigator.openScreen("loginregister");
                // The activity and its playback fragment are each read from their a field; a null
                // at either level skips the cancel, while the navigation calls above have already
                // run.
                Object activityValue = getPlaybackActivity().a;
                if (activityValue != null) {
                    Object fragmentValue = ((PlaybackActivity) activityValue).getPlaybackFragment().a;
                    if (fragmentValue != null) {
                        ((PlaybackFragment) fragmentValue).cancelPlayback();
                    }
                }
            } else {
                // A null cue gives a null URL, so nothing below runs and the cached value stays as
                // it was.
                ProductCue cue = FreeToPlayState.INSTANCE.cachedValue;
                String url = null;
                if (cue != null) {
                    // The URL is built from the client's endpoints and the content loader for the
                    // cached cue.
                    ServiceLocator locator = App.instance.serviceLocator;
                    // Assumes apiClient is an ApiClient. Any other type throws
                    // ClassCastException.
                    url = new ProductOfferingMapper(((ApiClient) locator.apiClient).endpoints, locator.contentLoader).toUrl(cue);
                }

                if (url != null) {
                    // The title comes from passing UpgradeStringProvider to e(); if the result's a
                    // field is null, the title is an empty string.
                    Object titleValue = getPlaybackActivity().e(UpgradeStringProvider.INSTANCE).a;
                    String title = (String) (titleValue == null ? "" : titleValue);
                    Object activityValue = getPlaybackActivity().a;
                    if (activityValue != null) {
                        PlaybackActivity activity = (PlaybackActivity) activityValue;
                        Bundle bundle = new Bundle();
                        bundle.putString("param_url", url);
                        bundle.putString("param_title", title);
                        bundle.putBoolean("is_use_white_font", true);
                        Fragment fragment = new WebViewFragment();
                        fragment.v1(bundle);
                        Object playbackValue = activity.getPlaybackFragment().a;
                        if (playbackValue != null) {
                            Fragment playbackFragment = (PlaybackFragment) playbackValue;
                            d.n.b.a aVar = new d.n.b.a(playbackFragment.m0());
                            aVar.h(R.id.playbackContainer, fragment, "upgrade", 1);
                            aVar.d(null);
                            aVar.e();
                        }
                    }
                    // The cue is cleared whenever a URL was built, even if no activity or playback
                    // fragment was found, so a missing activity drops the offer instead of keeping
                    // it for a later call.
                    FreeToPlayState.INSTANCE.cachedValue = null;
                }
            }
        }
    }

    /**
     * The offer shows on the main screen: it waits there for the main screen, which is in front
     * again once the player has closed.
     */
    @Override
    public void offerPremium() {
        Navigator.setPendingAction("premium");
    }

    @Override
    public h.a.s<PlaybackActivity> getPlaybackActivity() {
        // Any activity that is not a PlaybackActivity, null included, yields the static h.a.s.b
        // through an unchecked cast instead of a wrapped activity.
        Activity activity = this.activity;
        if (activity instanceof PlaybackActivity) {
            return h.a.s.f((PlaybackActivity) activity);
        }
        return (h.a.s<PlaybackActivity>) h.a.s.b;
    }
}
