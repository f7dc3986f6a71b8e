/*
 * Ad overlay for image ads, inflated from fragment_ads_static. updateAdViews runs the base logic,
 * then maps the bound service through SyncCueFunction and hands any result to ImageSizeConsumer.
 * As an ImageLoadListener it moves the ad on once the image finishes, whether the load succeeded
 * or failed. A playing ad is resumed; otherwise the service timer is started.
 */
package app.playback.ads;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinorix.app.App;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.giant.babyeinstein.R;

import app.images.ImageLoadListener;
import app.images.ImageLoader;

public class StaticAdsFragment extends BaseAdsFragment implements ImageLoadListener {

    public ImageView staticImageView;
    public ImageLoader imageLoader = App.instance.platform.imageLoader();

    @Override
    public void showPlayingAd() {
        updateAdViews();
        setShadowVisible(false);
    }

    @Override
    public void showIdleAd() {
        if (getView() != null) {
            updateAdViews();
        }
    }

    @Override
    public void updateAdViews() {
        super.updateAdViews();

        // With no bound service, or no result from SyncCueFunction, the image size is left
        // unchanged.
        h.a.s syncCueOptional = getPlaybackOptional().e(SyncCueFunction.INSTANCE);
        ImageSizeConsumer imageSizeSetter = new ImageSizeConsumer(this);
        Object syncCue = syncCueOptional.a;
        if (syncCue != null) {
            imageSizeSetter.accept(syncCue);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ads_static, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // staticImageView is null until this runs.
        staticImageView = (ImageView) view.findViewById(R.id.imageView1);
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        // Does nothing when no service is bound.
        Object item = getPlaybackOptional().a;
        if (item != null) {
            PlaybackServiceImpl service = (PlaybackServiceImpl) item;
            if (service.isAdPlaying()) {
                service.resumeAds();
            } else {
                service.startTimer();
            }
        }
    }

    @Override
    public void onImageLoadFailed(Throwable throwable) {
        // A failed load takes the same two branches as onImageLoaded, only checked in reverse
        // order, so the ad proceeds without its image.
        Object item = getPlaybackOptional().a;
        if (item != null) {
            PlaybackServiceImpl service = (PlaybackServiceImpl) item;
            if (!service.isAdPlaying()) {
                service.startTimer();
            } else {
                service.resumeAds();
            }
        }
    }
}
