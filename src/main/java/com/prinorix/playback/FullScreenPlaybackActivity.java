package com.prinorix.playback;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;

import app.content.model.ContentItem;
import app.content.model.Video;
import app.playback2.BaseOrientationActivity;
import app.playback2.PlaybackFragment;

/**
 * The full-screen player, opened by PlaybackFragment.openFullScreen for the video the service is
 * playing. It hosts a PlaybackFragment in mode 2, which binds to the running service without
 * starting or stopping it and ends this activity with result 100 when playback ends. Key events
 * go first to the ads screen (keyEventHandler), then to the video screen (callback).
 */
public class FullScreenPlaybackActivity extends BaseOrientationActivity {
    public static final String PLAYBACK_FRAGMENT_TAG = "PlaybackFragment";

    /**
     * Set by VideoFragment while it is resumed.
     */
    public Callback callback;
    /**
     * Set by the ads fragments while they are resumed.
     */
    public KeyEventHandler keyEventHandler;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle == null) {
            // The service stores the item it plays in the session store.
            final ContentItem item = (ContentItem) App.instance.serviceLocator.getPlaybackHolder().currentItemSingle().a;
            final Video video = item instanceof Video ? (Video) item : null;
            final d.n.b.a transaction = new d.n.b.a(x());
            transaction.h(android.R.id.content, PlaybackFragment.newInstance(video, 2), PLAYBACK_FRAGMENT_TAG, 1);
            transaction.e();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyEventHandler != null && keyEventHandler.handleKeyEvent(event)) {
            return true;
        }
        if (callback != null && callback.handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The player controls may take back first; PlaybackFragment finishes this activity otherwise.
     */
    @Override
    public void onBackPressed() {
        final Fragment fragment = x().H(PLAYBACK_FRAGMENT_TAG);
        if (fragment instanceof PlaybackFragment) {
            ((PlaybackFragment) fragment).handleBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The video screen's key handling.
     */
    public interface Callback {
        boolean handleKeyEvent(KeyEvent event);
    }

    /**
     * The ads screens' key handling.
     */
    public interface KeyEventHandler {
        boolean handleKeyEvent(KeyEvent event);
    }
}
