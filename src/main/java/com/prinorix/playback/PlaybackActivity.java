package com.prinorix.playback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinorix.config.navigation.Navigator;

import app.content.model.Video;
import app.playback2.BaseOrientationActivity;
import app.playback2.PlaybackFragment;
import app.playback2.UpgradeFragmentController;

/**
 * Plays a video on a screen of its own. The main screen starts it (CODESMainActivity.openVideo)
 * with the video in "param_video" and, for narrow videos on phones, the orientation to keep in
 * "param_orientation". It hosts a PlaybackFragment in mode 4, which finishes this activity when
 * playback ends, and routes navigation through an UpgradeFragmentController while in front.
 */
public class PlaybackActivity extends BaseOrientationActivity {
    public static final String PLAYBACK_FRAGMENT_TAG = "PlaybackFragment";

    public final UpgradeFragmentController bridge = new UpgradeFragmentController();
    /**
     * -1 when the intent asks for none; the landscape request of BaseOrientationActivity applies
     * then.
     */
    public int orientation = -1;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        orientation = getIntent().getIntExtra("param_orientation", -1);
        applyOrientation();
        // After a restart the fragment manager brings the fragment back by itself.
        if (bundle == null) {
            final Video video = (Video) getIntent().getSerializableExtra("param_video");
            final d.n.b.a transaction = new d.n.b.a(x());
            transaction.h(android.R.id.content, PlaybackFragment.newInstance(video, 4), PLAYBACK_FRAGMENT_TAG, 1);
            transaction.e();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyOrientation();
        bridge.activity = this;
        Navigator.setBridge(bridge);
    }

    @Override
    public void onPause() {
        super.onPause();
        // disconnect the bridge to avoid leaking the activity
        Navigator.setBridge(null);
        bridge.activity = null;
    }

    /**
     * Back leaves the player the way its own buttons do (PlaybackFragment.cancelPlayback, which
     * saves the position before it finishes this activity); mode 4's handleBack ignores back.
     */
    @Override
    public void onBackPressed() {
        final PlaybackFragment fragment = getPlaybackFragment().a;
        if (fragment != null) {
            fragment.cancelPlayback();
        } else {
            super.onBackPressed();
        }
    }

    public final void applyOrientation() {
        if (orientation != -1) {
            updateOrientation(orientation);
        }
    }

    /**
     * Empty before the fragment is added and after it is gone.
     */
    public h.a.s<PlaybackFragment> getPlaybackFragment() {
        final Fragment fragment = x().H(PLAYBACK_FRAGMENT_TAG);
        if (fragment instanceof PlaybackFragment) {
            return h.a.s.f((PlaybackFragment) fragment);
        }
        return (h.a.s<PlaybackFragment>) h.a.s.b;
    }
}
