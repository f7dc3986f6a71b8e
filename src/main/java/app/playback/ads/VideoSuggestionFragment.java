/*
 * Suggestion panel variant of NextEpisodeFragment that adapts to the parent PlaybackFragment's
 * playbackMode. When the parent is not a PlaybackFragment, mode 2 is used. The mode decides
 * whether the title and details are visible and, with asset suggestions enabled, whether the image
 * area is enlarged. It adds a small time view and a rewind action.
 */
package app.playback.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.playback2.PlaybackFragment;
import app.config.ConfigurationLoader;
import app.config2.AppConfig;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ViewUtils;

import com.prinorix.app.App;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

public class VideoSuggestionFragment extends NextEpisodeFragment {

  public TextView smallTimeView;

  @Override
  public void configureImageLayout(final RoundRectLayout imageLayout) {
    super.configureImageLayout(imageLayout);
    // The enlarged 170 dp image height applies only when asset suggestions are enabled and the
    // mode is 0.
    if ((Boolean) ConfigurationLoader.observeSettings().e(AppConfig::isAssetsSuggestionsEnabled).i(false)) {
      Fragment parentFragment = w_2;
      int playbackMode;
      if (parentFragment instanceof PlaybackFragment) {
        playbackMode = ((PlaybackFragment) parentFragment).playbackMode;
      } else {
        playbackMode = 2;
      }

      if (playbackMode == 0) {
        imageLayout.getLayoutParams().height = LabelUtils.dpToPx(170.0F);
      }
    }
  }

  public void updateSuggestionState() {
    Fragment parentFragment = w_2;
    int playbackMode;
    if (parentFragment instanceof PlaybackFragment) {
      playbackMode = ((PlaybackFragment) parentFragment).playbackMode;
    } else {
      playbackMode = 2;
    }

    // Mode 0 shows the title only, mode 1 hides both, and modes 2 to 4 show both. Any other value
    // leaves visibility as it was.
    switch (playbackMode) {
      case 0:
        setTitleVisible(true);
        setDetailsVisible(false);
        break;
      case 1:
        setTitleVisible(false);
        setDetailsVisible(false);
        break;
      case 2:
      case 3:
      case 4:
        setTitleVisible(true);
        setDetailsVisible(true);
        break;
      default:
        break;
    }
  }

  /**
   * Sets the icon, sends clicks to this fragment's onClick and adds a ripple foreground; the id
   * must name an ImageView in view.
   */
  public final void bindIconButton(View view, int id, int drawable) {
    ImageView imageView = view.findViewById(id);
    imageView.setImageResource(drawable);
    imageView.setOnClickListener(this);
    ViewUtils.setRippleForeground(imageView);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_video_suggestion, container, false);
  }

  @Override
  public void j1(final View view, final Bundle savedInstanceState) {
    // The parent's setup runs first, before this fragment looks up its extra view and applies the
    // mode.
    super.j1(view, savedInstanceState);

    smallTimeView = view.findViewById(R.id.view_small_time);
    applyTextStyle(smallTimeView);

    updateSuggestionState();
  }

  @Override
  public void onClick(final View v) {
    super.onClick(v);
    // After the parent handles the click, rewind runs only when the service is bound; otherwise
    // the press is ignored.
    if (v.getId() == R.id.view_small_rewind && isServiceBound) {
      ((PlaybackServiceImpl) playbackService).rewindCurrentVideo();
    }
  }
}
