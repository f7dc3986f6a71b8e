package com.prinorix.video.header;

import app.playback.header.PortraitVideoHeaderFragment;

/**
 * The main screen's player header on phones and tablets: the player page, swiped between the
 * snapshot pages of the neighbouring items.
 */
public class MobilePlaybackHeaderFragment extends PortraitVideoHeaderFragment {
}
