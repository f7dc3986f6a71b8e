package com.prinorix.videorecording.trim;

import android.content.Intent;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * VideoTrimService as the trim screen starts it: the results reach the screen's receiver; an empty
 * range or a file without tracks is refused and leaves no output; a file with a video track is cut
 * into the destination. (Robolectric's MediaExtractor has no sample times, so which samples fall in
 * the range is not checked here.)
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
}
