/*
 * Handles a tap on the skip button. It starts free-to-play, follows the skip link if there is one,
 * and then opens the first featured item of the fragment's current cue if one exists. A local link
 * is opened only while a playback service is present, and runWithPlaybackOrDefer follows it. Any
 * other link first cancels a parent PlaybackFragment's playback and then opens the URI. An empty
 * link only calls runWithPlaybackOrDefer.
 */
package app.playback.ads;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.playback.helpers.PlaybackServiceImpl;

import app.content.model.ContentItem;
import e.e.k.cue.ProductOfferingCue;
import app.playback.FreeToPlayState;
import com.prinorix.config.navigation.Navigator;
import app.playback2.PlaybackFragment;
import e.e.s.media.AudioItem;
import app.analytics.CoppaAnalyticsCallback;
import timber.log.Timber;

public final class UriClickListener implements View.OnClickListener {

  public final ProductOfferingFragment fragment;
  public final ProductOfferingCue.SkipOptions item;

  public UriClickListener(ProductOfferingFragment fragment, ProductOfferingCue.SkipOptions item) {
    this.fragment = fragment;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    ProductOfferingFragment fragment = this.fragment;
    ProductOfferingCue.SkipOptions item = this.item;
    String link = item.getLink();

    CoppaAnalyticsCallback analyticsCallback = (CoppaAnalyticsCallback) App.instance.services.getAnalytics();
    FreeToPlayState freeToPlayState = FreeToPlayState.INSTANCE;
    // Free-to-play starts before any link handling, so it takes effect on every path, including an
    // empty link.
    freeToPlayState.startFreeToPlay();
    if (!TextUtils.isEmpty(link)) {
      Uri uri = Uri.parse(link);
      // With a local link and no playback service present, nothing is opened and
      // runWithPlaybackOrDefer is not called.
      if ("local".equals(uri.getScheme())) {
        Object audioItem = fragment.getPlaybackServiceSingle().a;
        if (audioItem != null) {
          PlaybackServiceImpl audioPlayer = (PlaybackServiceImpl) (AudioItem) audioItem;
          Timber.d("runLocalCue");
          Navigator.openUri(uri);
          fragment.runWithPlaybackOrDefer();
        }
      } else {
        Fragment parentFragment = fragment.w_2;
        if (parentFragment instanceof PlaybackFragment) {
          ((PlaybackFragment) parentFragment).cancelPlayback();
        }
        Navigator.openUri(uri);
      }
    } else {
      fragment.runWithPlaybackOrDefer();
    }
    // The featured item is opened after the link handling on every path, so a link and the
    // featured item can both be opened by one tap.
    CueAsPollMapper mapper = CueAsPollMapper.INSTANCE;
    Object featuredStream = fragment.getCueSingle().e(mapper)
        .e(ProductOfferingCue::getFeatured)
        .e(e.p.a.a.i_2::F0).a;
    Object featuredVideoItem = ((h.a.j0.o2) (featuredStream == null ? e.p.a.a.i_2.C() : featuredStream)).c().a;
    if (featuredVideoItem != null) {
      Navigator.openItem((ContentItem) featuredVideoItem);
    }
  }
}
