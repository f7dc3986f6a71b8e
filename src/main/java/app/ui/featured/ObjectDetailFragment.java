/*
 * A detail screen for one Video, passed in its arguments under "param_object". It sets up the
 * favorite checkbox, the download checkbox and the add-to-playlist button from config flags, theme
 * flags and the video's kind. It also formats the title from the name plus either a live marker or
 * the duration.
 */
package app.ui.featured;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.giant.babyeinstein.R;

import app.content.model.Video;
import app.config2.AppConfig;
import app.config2.ThemeConfig;
import app.widgets.DownloadCheckBinder;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ViewUtils;

public class ObjectDetailFragment extends EpisodeDescriptionFragment {
    public DownloadCheckBinder downloadHelper = new DownloadCheckBinder();
    public String parentId = null;
    public Video video;

    /**
     * Only the video is stored. "param_parent_id" is not set here, so parentId stays null and
     * PlaylistClickListener will not offer removal for fragments made this way.
     */
    public static ObjectDetailFragment newInstance(Video video) {
        final Bundle args = new Bundle();
        args.putSerializable("param_object", video);
        final ObjectDetailFragment fragment = new ObjectDetailFragment();
        fragment.v1(args);
        return fragment;
    }

    @Override
    public void hideButtonsLayout(View layoutView) {
        CheckBox check = layoutView.findViewById(R.id.checkFaveBtn);
        if (check != null) {
            // The box is hidden unless the favorites flag gives true.
            if (!updateStream.e(AppConfig::isFavoritesEnabled).i(false)) {
                check.setVisibility(View.GONE);
            } else {
                // The checked state is set before the listener is attached, so this initial value
                // does not add a favorite.
                check.setChecked(video.isFavorite());
                check.setOnCheckedChangeListener(new FavoriteCheckListener(this));
                ViewUtils.setRippleForeground(check);
            }
        }

        final boolean downloadEnabled = updateStream.e(AppConfig::isDownloadsEnabled).i(false);
        boolean casting = themeConfig.e(ThemeConfig::shouldShowMinimalDetails).i(false);
        check = layoutView.findViewById(R.id.toonDownloadBtn);
        // Downloads are hidden when disabled, when the theme asks for minimal details, or for live
        // or "linear" videos. The playlist button below uses the same rule with its own flag.
        if (!downloadEnabled || casting || video.isLive() || video.isVideoType("linear")) {
            check.setVisibility(View.GONE);
        } else {
            downloadHelper.bindDownloadCheckBox(layoutView.getContext(), video, check);
            ViewUtils.setRippleForeground(check);
        }

        ImageView addPlaylist = layoutView.findViewById(R.id.addToPlayListBtn);
        if (addPlaylist != null) {
            boolean playersEnabled = updateStream.e(AppConfig::isPlayListsEnabled).i(false);
            casting = themeConfig.e(ThemeConfig::shouldShowMinimalDetails).i(false);
            if (!playersEnabled || casting || video.isLive() || video.isVideoType("linear")) {
                addPlaylist.setVisibility(View.GONE);
            } else {
                // The icon shows whether the video is already in a playlist.
                if (video.isAddedToPlaylist()) {
                    addPlaylist.setImageResource(R.drawable.button_unlist);
                } else {
                    addPlaylist.setImageResource(R.drawable.button_list);
                }
                addPlaylist.setOnClickListener(new PlaylistClickListener(this));
            }
        }
        ViewUtils.setRippleForeground(addPlaylist);
    }

    @Override
    public void applyEpisodeTitle(final TextView textView) {
        if (textView == null) {
            return;
        }

        LabelUtils.applyFont(textView, theme.getFont(), textColor);
        // "linear" videos show only the name, live ones append " - LIVE", and the rest append the
        // formatted duration, truncated to int before formatting.
        if (video.isVideoType("linear")) {
            textView.setText(video.getName());
        } else if (video.isLive()) {
            textView.setText(video.getName() + " - LIVE");
        } else {
            textView.setText(video.getName() + " - " + LabelUtils.formatDuration((int) video.getDuration()));
        }
    }

    @Override
    public void P0(final Bundle args) {
        super.P0(args);
        if (h_4 != null) {
            video = (Video) h_4.getSerializable("param_object");
            parentId = h_4.getString("param_parent_id");
        }
    }
}
