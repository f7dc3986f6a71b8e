package com.prinorix.videorecording.trim;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.DisplayMetrics;
import android.view.View;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * VideoTrimService as the trim screen starts it: the results reach the screen's receiver; an empty
 * range or a file without tracks is refused and leaves no output; a file with a video track is cut
 * into the destination. The trim screen itself loads its thumbnails and its OK cuts the clip.
 * (Robolectric's MediaExtractor has no sample times, so which samples fall in the range is not
 * checked here.)
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTrimServiceTest {

    final List<String> events = new ArrayList<>();

    Intent trim(String source, File dest, int start, int end) {
        VideoTrimService.TrimReceiver receiver = new VideoTrimService.TrimReceiver(new Handler(Looper.getMainLooper()));
        receiver.listener = new VideoTrimService.TrimReceiver.Listener() {
            public void onTrimStarted() { events.add("started"); }
            public void onTrimProgress(int progress) { events.add("progress"); }
            public void onTrimSuccess(String destPath) { events.add("success " + destPath); }
            public void onTrimError(String message) { events.add("error " + message); }
        };
        return new Intent("key_start_command")
                .putExtra("key_source_video_path", source)
                .putExtra("key_dest_video_path", dest.getPath())
                .putExtra("key_start_time", start)
                .putExtra("key_end_time", end)
                .putExtra("key_receiver", receiver);
    }

    @Test
    public void cutsTheChosenRangeAndRefusesBadOnes() throws Exception {
        VideoTrimService service = Robolectric.buildService(VideoTrimService.class).create().get();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File dest = new File(dir, "out.mp4");

        service.onHandleWork(trim("/sdcard/clip.mp4", dest, 2000, 2000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("started", "error Empty trim range"), events);
        assertFalse(dest.exists());

        events.clear();
        service.onHandleWork(trim("/sdcard/empty.mp4", dest, 0, 1000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("started", "error No audio or video track in /sdcard/empty.mp4"), events);
        assertFalse(dest.exists());

        events.clear();
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 320, 240);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/sdcard/clip.mp4"), video, new byte[4096]);
        service.onHandleWork(trim("/sdcard/clip.mp4", dest, 0, 3000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("started", events.get(0));
        assertEquals("success " + dest.getPath(), events.get(events.size() - 1));
        assertTrue(dest.length() > 0);
    }

    /**
     * ResultReceiver as on a device: send hands the result to the receiver's handler (Robolectric's
     * shadow calls onReceiveResult on the sending thread, the service's worker).
     */
    @Implements(ResultReceiver.class)
    public static class DeviceResultReceiver {
        @RealObject ResultReceiver real;

        @Implementation
        protected void send(int resultCode, Bundle resultData) {
            reflector(Sender.class, real).send(resultCode, resultData);
        }

        @ForType(ResultReceiver.class)
        interface Sender {
            @Direct
            void send(int resultCode, Bundle resultData);
        }
    }

    /**
     * The trim screen opened as the recording's trim dialog opens it (no screen the app shows leads
     * there): its loading dialog goes once the player is prepared and the thumbnails are in, and OK
     * cuts the clip and hands the file back.
     */
    @Test
    @Config(shadows = DeviceResultReceiver.class)
    public void theTrimScreenLoadsItsThumbnailsAndOkCutsTheClip() throws Exception {
        AppStart.launch();
        Application app = RuntimeEnvironment.getApplication();
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = (int) (64 * metrics.density);
        // the device's clip: 4 s with a video track, as wide and high as the strip, so two frames
        // fit and three are taken (at 0, 2 and 4 s)
        DataSource clip = DataSource.toDataSource("/sdcard/clip.mp4");
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        for (long at = 0; at <= 4_000_000L; at += 2_000_000L) {
            ShadowMediaMetadataRetriever.addScaledFrame(clip, at, width, height, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }
        ShadowMediaExtractor.addTrack(clip, MediaFormat.createVideoFormat("video/avc", width, height), new byte[4096]);
        File dest = new File(app.getCacheDir(), "trimmed.mp4");
        Intent open = new Intent(app, VideoTrimActivity.class)
                .putExtra("key_origin_video_file", "/sdcard/clip.mp4")
                .putExtra("key_dest_video_file", dest.getPath())
                .putExtra("key_orientation", 1);
        VideoTrimActivity screen = Robolectric.buildActivity(VideoTrimActivity.class, open).setup().get();
        assertTrue(screen.loadingDialog.isShowing());

        // the device's player has the clip ready
        shadowOf(screen.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        AppStart.waitFor(() -> !screen.loadingDialog.isShowing());
        assertFalse(screen.loadingDialog.isShowing());
        assertEquals(3, screen.trimProgressView.trackView.getChildCount());

        ArrayList<View> ok = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        AppStart.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(dest.getPath(), shadowOf(screen).getResultIntent().getStringExtra("key_dest_video_file"));
        assertTrue(dest.length() > 0);
        // the trim's dialog counted the progress in its labels
        int progress = screen.trimDialog.progressBar.getProgress();
        assertEquals(progress + "/100", screen.trimDialog.countView.getText().toString());
        assertEquals(progress + "%", screen.trimDialog.percentView.getText().toString());
    }
}
