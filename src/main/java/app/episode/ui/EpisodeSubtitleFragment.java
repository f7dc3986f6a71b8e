package app.episode.ui;

import com.prinorix.ui.episode.detail.ItemCastHelper;

/**
 * The episode page of the section-tabs layout (ThemeConfig section tabs): an episode's detail page,
 * opened by the main screen's openEpisodeAsset with the episode in "param_episode".
 */
public class EpisodeSubtitleFragment extends ItemCastHelper {
}
