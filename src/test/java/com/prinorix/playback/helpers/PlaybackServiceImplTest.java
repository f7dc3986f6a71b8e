package com.prinorix.playback.helpers;

import android.content.Intent;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinorix.playback.PlaybackActivity;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.video.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.content.model.Video;
import app.playback.ads.VideoFragment;
import app.ui.featured.BaseRowFragment;
import app.video.controls.PlaybackControlView;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing a video from a row of the first section: the tap starts PlaybackActivity, whose
 * PlaybackFragment starts and binds the playback service, and the player view's controls act on
 * the service's player.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceImplTest {

    PlaybackServiceImpl service;
    PlayerView view;
    PlaybackControlView controls;

    /** Taps the row's video at the position and runs the activity and the service it starts. */
    void play(String rowId, int position) throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        // the media the server's items play, as the device would fetch it
        for (JsonElement e : AppStart.runningServer().db.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("videoUrl")) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("server.url") + item.get("videoUrl").getAsString()),
                        new ShadowMediaPlayer.MediaInfo((int) (item.get("duration").getAsDouble() * 1000), 0));
            }
        }
        BaseRowFragment row = (BaseRowFragment) main.x().H(main.currentSection.getFragmentTag()).m0().H(rowId);
        row.recyclerView.findViewHolderForAdapterPosition(position).c.performClick();
        AppStart.idle(300);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), started.getComponent().getClassName());

        service = AppStart.service(PlaybackServiceImpl.class);
        ActivityController<PlaybackActivity> activity = Robolectric.buildActivity(PlaybackActivity.class, started).create();
        AppStart.startCommands(service);
        activity.start().postCreate(null).resume().visible();
        AppStart.idle(500);
        view = ((VideoFragment) activity.get().getPlaybackFragment().c().m0().H("VideoFragment")).playerView;
        controls = (PlaybackControlView) view.controlView;
    }

    long position() {
        return service.player.player.getCurrentPosition();
    }

    @Test
    public void tappedVideoPlaysWithPlayPauseAndSeekControls() throws Exception {
        play("videos", 1);
        Video playing = service.getCurrentVideo();
        assertEquals("v2", playing.getId());
        assertEquals(PlaybackServiceImpl.PlaybackStage.VIDEO, service.getCurrentPlaybackItem());
        assertEquals(System.getProperty("server.url") + "/media/v2.m3u8", ((SimpleExoPlayer) service.player.player).mediaSource.uri.toString());
        assertTrue(service.isVideoPlaying());
        assertTrue(controls.player == service.player.player);

        controls.pauseButton.performClick();
        assertFalse(service.isVideoPlaying());
        controls.playButton.performClick();
        assertTrue(service.isVideoPlaying());

        long before = position();
        controls.seekForwardButton.performClick();
        AppStart.idle(100);
        assertTrue(position() - before >= 15000);
        before = position();
        controls.seekBackButton.performClick();
        AppStart.idle(100);
        assertTrue(before - position() >= 15000 - 1000);
    }

    @Test
    public void nextAndPreviousOpenTheNeighboursTheServerNames() throws Exception {
        play("videos", 2);
        assertEquals("v3", service.getCurrentVideo().getId());

        controls.nextButton.performClick();
        AppStart.idle(800);
        assertEquals("v4", service.getCurrentVideo().getId());
        assertTrue(service.isVideoPlaying());

        controls.previousButton.performClick();
        AppStart.idle(800);
        assertEquals("v3", service.getCurrentVideo().getId());
        assertTrue(service.isVideoPlaying());

        // the show's first video has none before it: the server sends none and v3 plays on
        controls.previousButton.performClick();
        AppStart.idle(800);
        assertEquals("v3", service.getCurrentVideo().getId());
        assertTrue(service.isVideoPlaying());
    }
}
