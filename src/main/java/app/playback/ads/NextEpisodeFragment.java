/*
 * Builds the next-episode screen: the next video's image, title and description, a horizontal row
 * of suggested items, and home, continue-watching and rewind buttons. f1 binds to
 * PlaybackServiceImpl, and the connection registers suggestedListener so the service can push the
 * next video and suggestions into the views; b1 unregisters the listener and unbinds. P0 reads
 * display settings and fonts once, and j1 must run after it because it builds and styles the views
 * from those values. isServiceBound gates each call into the service, here and in
 * SuggestedItemClickListener.
 */
package app.playback.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ConfigurationLoader;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.content.model.Video;
import app.feed.items.SuggestedAdapter;
import app.playback2.PlaybackFragment;
import e.e.s.media.AdItem;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;

import com.prinorix.app.App;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import timber.log.Timber;

/**
 * j1 casts this to VideoSuggestionFragment, so that is the concrete subclass this base class
 * expects.
 */
public abstract class NextEpisodeFragment extends Fragment implements View.OnClickListener {
    public int cornerRadius;
    public int horizontalPadding;
    /**
     * True only between onServiceConnected and either onServiceDisconnected or b1; every cast of
     * playbackService to PlaybackServiceImpl in this document is checked against it first.
     */
    public boolean isServiceBound = false;
    public View nextImageLayout;
    public ImageView nextImageView;
    /**
     * Starts at h.a.s.b, is replaced in M0 when the parent is a PlaybackFragment, and is reset in
     * V0; stopPlayback reads its a field.
     */
    public h.a.s<PlaybackFragment> serviceStream = (h.a.s<PlaybackFragment>) h.a.s.b;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder must be a PlaybackServiceImpl.PlaybackBinder. The listener is registered
            // and bind() called before the flag is set, so code gated on isServiceBound sees a
            // service that already has the listener.
            NextEpisodeFragment.this.playbackService = ((PlaybackServiceImpl.PlaybackBinder) service).getService();
            ((PlaybackServiceImpl) NextEpisodeFragment.this.playbackService).setSuggestionListener(NextEpisodeFragment.this.suggestedListener);
            ((PlaybackServiceImpl) NextEpisodeFragment.this.playbackService).bind();
            NextEpisodeFragment.this.isServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag changes and playbackService keeps its last reference, so callers must
            // test isServiceBound rather than testing playbackService for null.
            NextEpisodeFragment.this.isServiceBound = false;
        }
    };
    public h.a.s<ThemeConfig> settingsStream = ConfigurationLoader.observeDisplaySettings();
    public TextView descriptionView;
    public boolean boldFontEnabled;
    public TextStyles.TextStyle regularTitleFont;
    public TextStyles.TextStyle regularDescriptionFont;
    public boolean roundCornersEnabled;
    public boolean imageMarginEnabled;
    public TextStyles.TextStyle boldTitleFont;
    public TextStyles.TextStyle boldDescriptionFont;
    public int imageMargin;
    public int imageHeight;
    /**
     * Pixel height of the suggested row, computed in P0 and applied to the RecyclerView in j1.
     */
    public int suggestedItemHeight;
    public TextView timeView;
    public TextView titleView;
    public int suggestedCount;
    /**
     * Declared as AdItem but cast to PlaybackServiceImpl at each use.
     */
    public AdItem playbackService;
    public SuggestedAdapter suggestedAdapter;
    /**
     * The suggestions listener handed to the service. It carries its fragment, which the service
     * and SuggestionCountdown reach through the fragment field.
     */
    public abstract class SuggestionsListener implements AdItem.Marker {
        public final NextEpisodeFragment fragment = NextEpisodeFragment.this;

        public abstract void onSuggestionsUpdated(Video video, ContentItem[] suggestions);
    }

    public AdItem.Marker suggestedListener = new SuggestionsListener() {
        @Override
        public void onSuggestionsUpdated(Video video, ContentItem[] suggestions) {
            // A null array leaves the current list untouched; a non-null array, even an empty one,
            // replaces every adapter item.
            if (suggestions != null) {
                SuggestedAdapter adapter = NextEpisodeFragment.this.suggestedAdapter;
                List list = Arrays.asList(suggestions);
                adapter.items.clear();
                adapter.items.addAll(list);
                adapter.c.b();
            }
            // The video and the suggestions are handled independently, so either update can arrive
            // without the other.
            if (video != null) {
                NextEpisodeFragment fragment = NextEpisodeFragment.this;
                Object[] objArr = {video.getThumbnailUrl()};
                Timber.d("next episode image: %s", objArr);
                String thumbnailUrl = video.getThumbnailUrl();
                // Prefers the widescreen thumbnail; for example, an empty or null widescreen URL
                // falls back to the regular thumbnail URL.
                String imageUrl = !TextUtils.isEmpty(video.getWidescreenThumbnailUrl()) ? video.getWidescreenThumbnailUrl() : thumbnailUrl;
                // Requires j1 to have run, since j1 sets nextImageView, titleView and
                // descriptionView.
                App.instance.services.imageLoader().load(imageUrl, fragment.nextImageView);
                fragment.titleView.setText(video.getName());
                fragment.descriptionView.setText(video.getDescription());
            }
        }
    };

    /**
     * Clears the service's pending suggestion when bound, then cancels playback on the
     * PlaybackFragment held in serviceStream, if there is one; neither step depends on the other.
     */
    public void stopPlayback() {
        if (this.isServiceBound) {
            PlaybackServiceImpl playbackServiceImpl = (PlaybackServiceImpl) this.playbackService;
            Objects.requireNonNull(playbackServiceImpl);
            Timber.d("clear");
            playbackServiceImpl.clearSuggestion();
        }
        Object playbackFragment = this.serviceStream.a;
        if (playbackFragment != null) {
            ((PlaybackFragment) playbackFragment).cancelPlayback();
        }
    }

    /**
     * Gives any view the regular title typeface and size plus a shadow, whatever boldFontEnabled
     * says.
     */
    public void applyTextStyle(TextView view) {
        TextStyles.TextStyle textStyle = this.regularTitleFont;
        view.setTypeface(textStyle.typeface);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is in dp.
        view.setTextSize(1, textStyle.size);
        ViewUtils.addTextShadow(view);
    }

    public void setDetailsVisible(boolean visible) {
        View view = this.G;
        // The three children share one visibility value.
        ViewUtils.setChildVisibility(view, R.id.rlAlsoLike, visible ? View.VISIBLE : View.GONE);
        View view2 = this.G;
        ViewUtils.setChildVisibility(view2, R.id.detailsLayout, visible ? View.VISIBLE : View.GONE);
        View view3 = this.G;
        ViewUtils.setChildVisibility(view3, R.id.btnHome, visible ? View.VISIBLE : View.GONE);
        View view4 = this.nextImageLayout;
        if (view4 != null) {
            // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so with the details hidden the image
            // layout spans the full width.
            view4.getLayoutParams().width = visible ? -2 : -1;
        }
    }

    public void setTitleVisible(boolean visible) {
        View view = this.G;
        // floatingTitleLayout always gets the opposite of rlTitle: 8 is View.GONE and 0 is
        // View.VISIBLE.
        int floatingVisibility = 0;
        ViewUtils.setChildVisibility(view, R.id.rlTitle, visible ? View.VISIBLE : View.GONE);
        View view2 = this.G;
        if (visible) {
            floatingVisibility = 8;
        }
        ViewUtils.setChildVisibility(view2, R.id.floatingTitleLayout, floatingVisibility);
    }

    public void configureImageLayout(RoundRectLayout roundRectLayout) {
        // 1.7777778 is 16/9, giving a 16:9 frame.
        roundRectLayout.setAspectRatio(1.7777778f);
        if (this.roundCornersEnabled) {
            roundRectLayout.setCornerRadius(this.cornerRadius);
        }
        // A border is set only when it is enabled and both height and margin are nonzero; the
        // margin is passed doubled, so a margin of 4 gives 8.
        if (this.imageMarginEnabled && this.imageHeight != 0 && this.imageMargin != 0) {
            roundRectLayout.setBorder(this.imageHeight, this.imageMargin * 2);
        }
    }

    @Override
    public void M0(Context context) {
        // Keeps the fragment in w_2 only when it is a PlaybackFragment; otherwise serviceStream
        // keeps its current value.
        super.M0(context);
        Fragment fragment = this.w_2;
        if (fragment instanceof PlaybackFragment) {
            this.serviceStream = h.a.s.g((PlaybackFragment) fragment);
        }
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        // Each setting is read once here, with 0 or FALSE passed to i; horizontalPadding must be
        // read before the row height below is computed.
        this.horizontalPadding = (Integer) this.settingsStream.e(ThemeConfig::getHorizontalPadding).i(0);
        this.suggestedCount = (Integer) this.settingsStream.e(ThemeConfig::getSuggestedCount).i(0);
        this.imageHeight = (Integer) this.settingsStream.e(ThemeConfig::getImageHeight).i(0);
        this.roundCornersEnabled = (Boolean) this.settingsStream.e(ThemeConfig::isRoundCorners).i(Boolean.FALSE);
        this.imageMarginEnabled = (Boolean) this.settingsStream.e(ThemeConfig::isImageMarginEnabled).i(Boolean.FALSE);
        this.boldFontEnabled = (Boolean) this.settingsStream.e(ThemeConfig::isBoldFontEnabled).i(Boolean.FALSE);
        this.cornerRadius = (Integer) this.settingsStream.e(ThemeConfig::getContentThumbRadius).i(0);
        this.imageMargin = (Integer) this.settingsStream.e(ThemeConfig::getImageMargin).i(0);
        // The fonts are loaded here because j1 and applyTextStyle dereference them.
        this.regularTitleFont = App.instance.services.textStyles().getTitleStyle();
        this.regularDescriptionFont = App.instance.services.textStyles().getDescriptionStyle();
        this.boldTitleFont = App.instance.services.textStyles().getBoldTitleStyle();
        this.boldDescriptionFont = App.instance.services.textStyles().getBoldDescriptionStyle();
        // The width is integer-divided by 4, both paddings are subtracted, and the result is
        // divided by 16/9; for example, width 1920 and padding 20 give 480 - 40 = 440, and 440 /
        // 1.7777778 ≈ 247.5, truncated to 247.
        this.suggestedItemHeight = (int) ((((float) (Resources.getSystem().getDisplayMetrics().widthPixels / 4)) - (((float) this.horizontalPadding) * 2.0f)) / 1.7777778f);
    }

    @Override
    public void f1() {
        this.E = true;
        if (k0() != null) {
            // Flag 1 is Context.BIND_AUTO_CREATE. isServiceBound becomes true only later, in
            // onServiceConnected, and nothing is bound when k0() is null.
            k0().bindService(new Intent(k0(), PlaybackServiceImpl.class), this.serviceConnection, 1);
        }
    }

    @Override
    public void V0() {
        this.E = true;
        // Drops the PlaybackFragment kept by M0 by restoring the initial h.a.s.b.
        this.serviceStream = (h.a.s<PlaybackFragment>) h.a.s.b;
    }

    @Override
    public void b1() {
        this.E = true;
        if (k0() != null) {
            // The listener is removed and the service-side unbind is called before the connection
            // is released, so the service no longer holds suggestedListener once this fragment
            // lets go.
            if (this.isServiceBound) {
                ((PlaybackServiceImpl) this.playbackService).setSuggestionListener(null);
                ((PlaybackServiceImpl) this.playbackService).unbind();
            }
            k0().unbindService(this.serviceConnection);
        }
        // Cleared even when k0() is null, so later clicks and suggestion taps no longer reach the
        // service.
        this.isServiceBound = false;
    }

    @Override
    public void h1() {
        // Throws NullPointerException if the analytics service is null; nothing else is done with
        // it.
        Objects.requireNonNull(App.instance.services.analytics());
        this.E = true;
    }

    @Override
    public void i1() {
        this.E = true;
        // Same analytics null check as h1, here made after E is set.
        Objects.requireNonNull(App.instance.services.analytics());
    }

    @Override
    public void j1(View view, Bundle savedInstanceState) {
        // These view fields must be set before suggestedListener updates them.
        TextView time = (TextView) view.findViewById(R.id.view_time);
        this.timeView = time;
        applyTextStyle(time);
        TextView alsoBar = (TextView) view.findViewById(R.id.tvAlsoBar);
        applyTextStyle(alsoBar);
        // -1 is opaque white.
        alsoBar.setTextColor(-1);
        this.nextImageView = (ImageView) view.findViewById(R.id.imageView1);
        this.nextImageLayout = view.findViewById(R.id.layout_next_image);
        this.titleView = (TextView) view.findViewById(R.id.tvNameEpisode);
        // The bold typeface depends on boldFontEnabled, but the size always comes from the regular
        // title font.
        if (this.boldFontEnabled) {
            this.titleView.setTypeface(this.boldTitleFont.typeface);
        } else {
            this.titleView.setTypeface(this.regularTitleFont.typeface);
        }
        this.titleView.setTextSize(1, this.regularTitleFont.size);
        ViewUtils.addTextShadow(this.titleView);
        this.descriptionView = (TextView) view.findViewById(R.id.tvDescriptionEpisode);
        if (this.boldFontEnabled) {
            this.descriptionView.setTypeface(this.boldDescriptionFont.typeface);
        } else {
            this.descriptionView.setTypeface(this.regularDescriptionFont.typeface);
        }
        this.descriptionView.setTextSize(1, this.regularDescriptionFont.size);
        ViewUtils.addTextShadow(this.descriptionView);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvSuggested);
        Context context = n0();
        // Orientation 0 is horizontal, and the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        recyclerView.setItemAnimator(new d.x.b.k_2());
        recyclerView.setHasFixedSize(true);
        recyclerView.setDrawingCacheEnabled(true);
        // A new adapter is created on each view setup, and suggestedListener writes into whichever
        // adapter this field holds.
        this.suggestedAdapter = new SuggestedAdapter(new SuggestedItemClickListener(this));
        recyclerView.setAdapter(this.suggestedAdapter);
        // Uses the height computed in P0.
        recyclerView.getLayoutParams().height = this.suggestedItemHeight;
        applyTextStyle((TextView) view.findViewById(R.id.view_title));
        // Throws ClassCastException unless the concrete fragment is a VideoSuggestionFragment.
        VideoSuggestionFragment videoSuggestionFragment = (VideoSuggestionFragment) this;
        videoSuggestionFragment.bindIconButton(view, R.id.view_continue_watching, R.drawable.button_play);
        videoSuggestionFragment.bindIconButton(view, R.id.view_small_rewind, R.drawable.rewind_button);
        videoSuggestionFragment.bindIconButton(view, R.id.view_rewind, R.drawable.rewind_button);
        videoSuggestionFragment.bindIconButton(view, R.id.btnHome, R.drawable.exit_button_left);
        // Applies the aspect ratio, corners and border from the P0 settings.
        configureImageLayout((RoundRectLayout) view.findViewById(R.id.nextImViewContainer));
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Only three ids act: btnHome always stops playback, while rewind and continue-watching
        // need a bound service. Any other id, such as view_small_rewind, does nothing here.
        if (vId == R.id.btnHome) {
            stopPlayback();
        } else if (vId != R.id.view_continue_watching) {
            if (vId == R.id.view_rewind && this.isServiceBound) {
                ((PlaybackServiceImpl) this.playbackService).rewindCurrentVideo();
            }
        } else if (this.isServiceBound) {
            PlaybackServiceImpl playbackServiceImpl = (PlaybackServiceImpl) this.playbackService;
            Objects.requireNonNull(playbackServiceImpl);
            Timber.d("playNextVideoByClick");
            // Plays the service's suggestedContent with true as the second argument; nothing
            // happens when there is no suggested video.
            Video nextVideo = playbackServiceImpl.suggestions.suggestedContent;
            if (nextVideo != null) {
                playbackServiceImpl.playNextVideo(nextVideo, true);
            }
        }
    }
}
