/*
 * Opens the first active ad cue of a playback service in the ad fragment's video view. It wires
 * the ads manager's video helper to the completion listener and the view. A VAST cue has its
 * tracking URLs fired and its parsed ad's media URL opened. If the cue has no usable parsed ad,
 * the completion listener gets false. Any other cue opens the media URL of its first item's
 * creative. With no active cue, nothing is done.
 */
package app.playback.ads;

import app.config.VastCueManager;
import app.config.ConfigurationLoader;
import e.e.k.cue.MediaCue;
import app.content.model.cue.ads.ParsedAd;
import app.playback.handlers.AdsManager;
import app.playback.handlers.AdsVideoHelper;
import e.e.s.media.VideoItem;

import com.prinorix.app.App;
import com.prinorix.entity.VAST;
import com.prinorix.playback.helpers.PlaybackServiceImpl;

import e.i.b.b.q0.f_2;

import h.a.i0.d_2;
import timber.log.Timber;

public final class AdsVideoOpener implements d_2 {
  public final AdsVideoFragment owner;

  public AdsVideoOpener(AdsVideoFragment adsVideoFragment) {
    this.owner = adsVideoFragment;
  }

  @Override
  public final void accept(Object o1) {
    AdsVideoFragment adsVideoFragment = this.owner;
    VideoItem videoItem = (VideoItem) o1;
    f_2 videoView = adsVideoFragment.videoView;
    PlaybackServiceImpl playbackService = (PlaybackServiceImpl) videoItem;
    Timber.d("openAdsVideo");
    playbackService.getCurrentVideo();
    ConfigurationLoader.observeSettings();

    // The ads manager owns both the active cues and the video helper that plays them.
    AdsManager adsController = playbackService.adsController;
    adsController.getFirstActiveCue();

    if (adsController.getFirstActiveCue() != null) {
      // The helper's listener holder must be set before any branch below, since the VAST failure
      // path reads it to report completion.
      adsController.videoHelper.listenerHolder = h.a.s.g(adsController.completionListener);
      adsController.videoHelper.setPlayerView(videoView);
      // Clearing the current VAST first means a non-VAST or unusable cue leaves no earlier ad as
      // current.
      VastCueManager.getInstance().setCurrentVAST(null);
      if (adsController.getFirstActiveCue().isVast()) {
        AdsVideoHelper videoHelper = adsController.videoHelper;
        MediaCue cue = adsController.getFirstActiveCue();
        // Each check guards the next get, so an empty ad list or a first ad with no parsed ad
        // takes the failure path instead of throwing.
        if (cue == null || cue.getVastAds() == null || cue.getVastAds().size() <= 0 || cue.getVastAds().get(0) == null || ((VAST) cue.getVastAds().get(0)).mParsedAd == null) {
          Object listener = videoHelper.listenerHolder.a;
          // With no completion listener registered, the failure is silently dropped.
          if (listener != null) {
            ((AdsVideoHelper.CompletionListener) listener).onComplete(false);
          }
        } else {
          VastCueManager.getInstance().setCurrentVAST((VAST) cue.getVastAds().get(0));
          VAST currentVAST = VastCueManager.getInstance().getCurrentVAST();
          if (currentVAST != null) {
            // Each tracking list is sent only when it is non-null and non-empty, under its own
            // event label.
            if (currentVAST.mImpressionURLs != null && currentVAST.mImpressionURLs.size() > 0) {
              VastCueManager.getInstance().sendTracking(currentVAST.mImpressionURLs, "Impression");
            }
            if (currentVAST.mStartURLs != null && currentVAST.mStartURLs.size() > 0) {
              VastCueManager.getInstance().sendTracking(currentVAST.mStartURLs, "Start");
            }
            if (currentVAST.mCreativeViewURLs != null && currentVAST.mCreativeViewURLs.size() > 0) {
              VastCueManager.getInstance().sendTracking(currentVAST.mCreativeViewURLs, "Creative View");
            }
            if (currentVAST.mParsedAd != null) {
              Long.parseLong(currentVAST.mParsedAd.getDuration());
              ConfigurationLoader.observeSettings();
            }
          }
          // The media URL comes from the cue's first VAST ad, the same one set as current above.
          videoHelper.openUrl(((VAST) cue.getVastAds().get(0)).mParsedAd.getMediaUrl());

          return;
        }
        return;
      }

      // The first payload must be a ParsedAd, or the cast throws.
      String url = ((ParsedAd) adsController.getFirstActiveCue().getItems().get(0)).getCreative().getMediaUrl();
      // This path covers cues that are not VAST, using the creative of the cue's first item.
      adsController.videoHelper.openUrl(url);
    }
  }
}
