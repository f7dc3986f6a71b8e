/*
 * Handles a click on the current ad by passing the bound PlaybackServiceImpl to accept. It first
 * sends a "click" event and stops the service timer. A non-network link that is not an in-app link
 * ends playback on the parent PlaybackFragment. A network URL is reported as a click, both to the
 * current VAST's click-through trackers and to any OMSDK media session, and is then opened through
 * the fragment's activity.
 */
package app.playback.ads;

import android.webkit.URLUtil;

import com.prinorix.entity.VAST;
import com.prinorix.playback.helpers.PlaybackServiceImpl;

import app.config.VastCueManager;
import com.prinorix.config.navigation.Navigator;
import app.playback2.PlaybackFragment;
import app.ui.handlers.ViewUtils;

import h.a.i0.d_2;
import timber.log.Timber;

public final class AdClickConsumer implements d_2 {

    public final BaseAdsFragment fragment;

    public AdClickConsumer(BaseAdsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object item) {
        PlaybackServiceImpl service = (PlaybackServiceImpl) item;
        String url = service.getAdsClickUrl();
        // With no click URL nothing happens. An in-app link that is not a network URL gets only
        // the event and the timer stop here.
        if (url != null) {
            service.sendEvent("click");
            service.stopTimer();

            if (!URLUtil.isNetworkUrl(url) && !Navigator.isInAppLink(url)) {
                Object parent = fragment.adsFragmentOptional.a;
                if (parent != null) {
                    ((PlaybackFragment) parent).finishPlayback();
                }
            }

            if (URLUtil.isNetworkUrl(url)) {
                VAST clickThroughVAST = VastCueManager.getInstance().getCurrentVAST();

                if (clickThroughVAST != null) {
                    // Tracking is sent only when the VAST lists at least one click-through URL. An
                    // empty list skips it.
                    if (clickThroughVAST.mClickThroughURLs != null && clickThroughVAST.mClickThroughURLs.size() > 0) {
                        VastCueManager.getInstance().sendTracking(clickThroughVAST.mClickThroughURLs, "Click");
                    }

                    // OMSDK: click logging
                    try {
                        // An IllegalStateException from the OMSDK call is swallowed, so openLink
                        // below still runs.
                        if (VastCueManager.getInstance().omidMediaAdSession != null) {
                            VastCueManager.getInstance().omidMediaAdSession.a(e.j.a.a.a.d.m.a.CLICK);

                            Timber.d("OMSDK - Click");
                        }
                    } catch (IllegalStateException ignored) {
                        // Click tracking failures are ignored
                    }
                }

                ViewUtils.openLink(fragment.getActivity(), url);
            }
        }
    }
}
