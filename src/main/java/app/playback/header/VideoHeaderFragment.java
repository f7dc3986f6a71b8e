/*
 * Header that hosts a PlaybackFragment in view_player_container next to a ContentMetadataView.
 * When the content has a cue ad and a PlaybackFragment is already present, startPlayback opens
 * that fragment full screen. Otherwise it passes any tagged fragment to a transaction, creates a
 * new PlaybackFragment under the tag PlaybackFragment and disables the header button. stopPlayback
 * reverses the button state. j1 binds the metadata view through MetadataBinder and
 * PlayerInfoBinder. applySection sizes the player container.
 */
package app.playback.header;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.ContentMetadataView;
import com.giant.babyeinstein.R;

import app.config.ConfigurationLoader;
import app.config.VastCueManager;
import app.config2.Section;
import app.config2.ThemeConfig;
import app.content.config.theme.ThemeColors;
import app.content.model.Video;
import app.playback2.PlaybackFragment;
import app.playback.ActiveSessionHolder;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.Size;
import app.ui.handlers.TextStyles;

import h.a.s;

public class VideoHeaderFragment extends PlaybackHeaderFragment {
    public ContentMetadataView metadataView;
    public View playerContainer;
    public TextView expandLabel;
    public ImageView expandImage;

    @Override
    public View S0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_header, container, false);
    }

    @Override
    public void startPlayback() {
        d.n.b.r supportFragmentManager = m0();
        Fragment fragment = supportFragmentManager.H("PlaybackFragment");
        // Example: content with a cue ad and a PlaybackFragment under the tag goes to
        // openFullScreen. Without a cue ad, or when the tag is missing or holds another class, a
        // new PlaybackFragment is built for the content.
        if (!VastCueManager.hasCueAd(this.content) || !(fragment instanceof PlaybackFragment)) {
            if (fragment != null) {
                d.n.b.r supportFragmentManager1 = this.m0();
                d.n.b.a transaction = new d.n.b.a(supportFragmentManager1);
                transaction.i(fragment);
                transaction.g();
            }
            // The button stays disabled while the player is up; stopPlayback re-enables it.
            this.headerButton.setClickable(false);
            d.n.b.r supportFragmentManager2 = this.m0();
            d.n.b.a transaction = new d.n.b.a(supportFragmentManager2);
            transaction.h(R.id.view_player_container, PlaybackFragment.newInstance(this.content, 0), "PlaybackFragment", 1);
            transaction.f();
        } else {
            PlaybackFragment playbackFragment = (PlaybackFragment) fragment;
            playbackFragment.openFullScreen();
        }
        // The base call runs last, so PLAYING is set only after the fragment work above.
        super.startPlayback();
    }

    @Override
    public void updateExpandImage() {
        if (expandLabel != null) {
            ImageView expandImage = this.expandImage;
        }
    }

    @Override
    public void stopPlayback() {
        this.playbackState = PlaybackState.STOPPED;
        d.n.b.r supportFragmentManager = this.m0();
        Fragment fragment = supportFragmentManager.H("PlaybackFragment");
        // Only an actual PlaybackFragment under the tag is passed to the transaction.
        if (fragment instanceof PlaybackFragment) {
            d.n.b.r supportFragmentManager1 = VideoHeaderFragment.this.m0();
            d.n.b.a transaction = new d.n.b.a(supportFragmentManager1);
            transaction.i(fragment);
            transaction.g();
        }
        // The button is re-enabled even when no PlaybackFragment was found.
        VideoHeaderFragment.this.headerButton.setClickable(true);
    }

    @Override
    public void applySection(Section section, Size size) {
        this.section = section;
        s video = ConfigurationLoader.findVideoItems(section);
        int headerWidth = size.width;
        // On tablets, the width is the height times the video's aspect ratio, with 16/9 as the
        // fallback value. Example: a height of 540 at 16/9 gives 960. Other devices use size.width
        // unchanged.
        if (App.instance.services.getDeviceInfo().isTablet()) {
            float ratio = (Float) video
                    .e((h.a.i0.g_2<Video, ThemeColors>) Video::getParsedThumbnailFormat)
                    .e((h.a.i0.g_2<ThemeColors, Float>) ThemeColors::getAspectRatio)
                    .i(16f / 9f);
            headerWidth = (int) (size.height * ratio);
        }
        // playerContainer is assigned in j1, so applySection must run after it.
        this.playerContainer.getLayoutParams().width = headerWidth;
    }

    @Override
    public void j1(View view, Bundle savedInstanceState) {
        super.j1(view, savedInstanceState);
        this.metadataView = (ContentMetadataView) view.findViewById(R.id.layout_content_metadata);
        s colors = this.themeConfig;
        // The light linear style puts the metadata on a white background
        if (colors != null && (Boolean) colors.e((h.a.i0.g_2<ThemeConfig, Boolean>) ThemeConfig::isLinearUseLightStyle).i(Boolean.FALSE)) {
            this.metadataView.setBackgroundColor(Color.WHITE);
        }
        this.playerContainer = view.findViewById(R.id.view_player_container);
        // Both observers are tied to D0() and both write to metadataView, so metadataView must
        // already be assigned above.
        ActiveSessionHolder.INSTANCE.e(VideoHeaderFragment.this.D0(), new MetadataBinder(this));
        App.instance.services.getPlaybackHolder().getPlaybackItem().e(VideoHeaderFragment.this.D0(), new PlayerInfoBinder(this));
        expandImage = (ImageView) view.findViewById(R.id.expand_linear_player_image);
        expandLabel = (TextView) view.findViewById(R.id.expand_linear_player_label);
        // The expand label and image are optional in the layout; without the label, no style or
        // display value is applied.
        if (expandLabel != null) {
            TextStyles.TextStyle style = App.instance.services.textStyles().getInlineStyle();
            LabelUtils.applyStyle(this.expandLabel, style);
            ConfigurationLoader.bindDisplayValue(this.expandLabel);
        }
        // Runs last so that it sees the expand views just looked up.
        this.updateExpandImage();
    }

    @Override
    public void setHeaderVisible(boolean isVisible) {
        // This header ignores visibility requests.
        return;
    }
}
