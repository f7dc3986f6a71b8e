/*
 * Consumer that decides, for one Video and the main activity, whether the video opens through
 * openEpisode or openEpisodeAsset. It first pops any BaseAssetsFragment and notes whether one was
 * there. It then reads two asset-player flags from the router's user config, each defaulting to
 * false. A video with an empty playback URL shows an error message and stops there.
 */
package app.navigation;

import android.text.TextUtils;
import android.webkit.URLUtil;

import app.config2.AppConfig;
import app.config2.DialogUtils;
import app.content.model.Video;
import app.playback.FreeToPlayState;

import com.prinorix.ui.CODESMainActivity;
import com.giant.babyeinstein.R;

import h.a.i0.d_2;

public final class PlaybackRouteConsumer implements d_2 {
    public final NavigationRouter router;
    public final Video video;

    public PlaybackRouteConsumer(NavigationRouter navigationRouter, Video video) {
        this.router = navigationRouter;
        this.video = video;
    }

    @Override
    public final void accept(Object object) {
        CODESMainActivity activity = (CODESMainActivity) object;
        boolean assetsShown = activity.popFragmentByTag("BaseAssetsFragment");
        boolean assetPlayerForAssets = (Boolean) this.router.userSource.e(AppConfig::useAssetPlayerForAssets).i(false);
        boolean assetPlayerForSections = (Boolean) this.router.userSource.e(AppConfig::useAssetPlayerForSections).i(false);
        boolean sectionShown = activity.isSectionContentShown();
        boolean fromLaunchParameters = false;
        boolean globalSearch;
        boolean forceFullPlayer;
        boolean networkUrl;
        boolean hasAssociations;
        // A null video skips every check and leaves all flags false, so it falls through to
        // openEpisode with null.
        if (this.video != null) {
            if (TextUtils.isEmpty(this.video.getPlaybackUrl())) {
                DialogUtils.showMessage(activity, R.string.error_opening_video);
                return;
            }
            globalSearch = this.video.isGlobalTVSearch();
            fromLaunchParameters = this.video.isFromLaunchParameters();
            forceFullPlayer = this.video.isVr360();
            // A linear video is forced to the full player while premium access is held, just like
            // a VR360 video.
            if (this.video.isVideoType("linear") && FreeToPlayState.INSTANCE.hasPremiumAccess()) {
                forceFullPlayer = true;
            }
            networkUrl = URLUtil.isNetworkUrl(this.video.getPlaybackUrl());
            hasAssociations = this.video.getAssociations() != null && this.video.getAssociations().size() > 0;
        } else {
            hasAssociations = false;
            globalSearch = false;
            forceFullPlayer = false;
            networkUrl = false;
        }
        if (fromLaunchParameters) {
            activity.openEpisode(this.video);
            return;
        }
        if (globalSearch && !sectionShown) {
            activity.openEpisodeAsset(this.video);
            return;
        }
        // Example: a non-linear, non-VR360 http video with associations opens through
        // openEpisodeAsset when no section is shown, even if both config flags are false.
        if (networkUrl && ((assetPlayerForAssets || hasAssociations) && !assetsShown || (assetPlayerForSections || hasAssociations) && !sectionShown) && !forceFullPlayer) {
            activity.openEpisodeAsset(this.video);
            return;
        }
        activity.openEpisode(this.video);
    }
}
