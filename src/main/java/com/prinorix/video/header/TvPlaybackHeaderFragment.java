package com.prinorix.video.header;

import app.playback.header.VideoHeaderFragment;

/**
 * The main screen's player header on a TV: the player in a fixed container beside the metadata
 * of what plays, with no pages to swipe, as a remote control cannot swipe.
 */
public class TvPlaybackHeaderFragment extends VideoHeaderFragment {
}
