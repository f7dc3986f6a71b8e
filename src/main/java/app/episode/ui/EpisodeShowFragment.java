package app.episode.ui;

import com.prinorix.ui.episode.detail.ItemCastHelper;

/**
 * The TV's episode page: an episode's detail page,
 * opened by the main screen's openEpisodeAsset with the episode in "param_episode".
 */
public class EpisodeShowFragment extends ItemCastHelper {
}
