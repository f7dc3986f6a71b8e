/*
 * Sizes and loads a static ad image for its fragment from a media cue's first item. The creative's
 * width and height are scaled down to fit the display minus a margin, keeping their ratio. The
 * result is set on the fragment's image view, and the image loader then loads the URL into it,
 * with the fragment passed as the last argument.
 */
package app.playback.ads;

import android.content.res.Resources;
import android.view.ViewGroup;

import e.e.k.cue.MediaCue;
import app.content.model.cue.ads.AdCreative;
import app.content.model.cue.ads.ParsedAd;
import app.ui.handlers.LabelUtils;

import com.giant.babyeinstein.R;

import h.a.i0.d_2;

public final class ImageSizeConsumer implements d_2 {
  public final StaticAdsFragment target;

  public ImageSizeConsumer(StaticAdsFragment staticAdsFragment) {
    this.target = staticAdsFragment;
  }

  @Override
  public final void accept(Object o) {
    StaticAdsFragment staticAdsFragment = this.target;
    MediaCue mediaCue = (MediaCue) o;
    // The cue's first item must be a ParsedAd, or the cast throws.
    AdCreative creative = ((ParsedAd) mediaCue.getItems().get(0)).getCreative();
    String imageUrl = creative.getMediaUrl();
    // Width and height arrive as strings, and Integer.parseInt throws NumberFormatException if
    // either is not a whole number.
    int imageWidth = Integer.parseInt(creative.getWidth());
    int imageHeight = Integer.parseInt(creative.getHeight());

    float adWidth;
    float adHeight;

    // 60 dp per side, so the doubled value is taken off each screen dimension.
    int margin = LabelUtils.dpToPx(60.0F) * 2;

    // The size comes from the whole display's metrics, not from the fragment's own view.
    float screenWidth = (float) (Resources.getSystem().getDisplayMetrics().widthPixels - margin); //pixel
    float screenHeight = (float) (Resources.getSystem().getDisplayMetrics().heightPixels - margin); //pixel

    // Shrink the image to fit inside the screen margins, keeping its aspect ratio.
    float width = (float) imageWidth;
    float height = (float) imageHeight;
    float imageRatio = width / height;
    // Example: with 1680x840 px free, a 2000x1000 image (ratio 2) is capped to width 1680 and
    // height 840, which fits. An 800x1200 image keeps width 800, but height 1200 exceeds 840, so
    // the width becomes 840 × 0.667 ≈ 560.
    if (width > screenWidth) {
      height = screenWidth / imageRatio;
      adWidth = screenWidth;
    } else {
      adWidth = width;
    }
    // The height check uses the height already reduced by the width step, so both limits hold at
    // the end.
    if (height > screenHeight) {
      adWidth = screenHeight * imageRatio;
      adHeight = screenHeight;
    } else {
      adHeight = height;
    }
    ViewGroup.LayoutParams params = staticAdsFragment.staticImageView.getLayoutParams();
    params.width = (int) adWidth;
    params.height = (int) adHeight;
    staticAdsFragment.staticImageView.setLayoutParams(params);
    staticAdsFragment.imageLoader.loadImage(imageUrl, staticAdsFragment.staticImageView, R.drawable.empty, staticAdsFragment);
  }
}
