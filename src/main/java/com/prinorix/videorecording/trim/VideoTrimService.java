/*
 * Runs a background trim job and reports its result to a ResultReceiver. onHandleWork reads the
 * paths, times and receiver from the intent, then calls trim, which copies the samples and sends
 * progress along the way. The receiver first gets RESULT_STARTED, then zero or more
 * RESULT_PROGRESS messages. It finally gets RESULT_SUCCESS with the destination path, or
 * RESULT_ERROR when trim throws an IOException or RuntimeException. Every message goes through
 * send. TrimReceiver turns the result codes into Listener calls on its Handler's thread.
 */
package com.prinorix.videorecording.trim;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.core.app.JobIntentService;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import timber.log.Timber;

/**
 * Cuts the range key_start_time..key_end_time (ms) out of the video at key_source_video_path into
 * key_dest_video_path, copying the samples of every audio and video track without re-encoding
 * (MediaExtractor to MediaMuxer; the cut starts at the key frame at or before the start time).
 * Progress and the result go to the {@link TrimReceiver} passed as key_receiver.
 */
public class VideoTrimService extends JobIntentService {

    public static final int RESULT_STARTED = 1;
    public static final int RESULT_PROGRESS = 2;
    public static final int RESULT_SUCCESS = 3;
    public static final int RESULT_ERROR = 4;

    public static final String KEY_PROGRESS = "key_progress";
    public static final String KEY_DEST_VIDEO_PATH = "key_dest_video_path";
    public static final String KEY_ERROR = "key_error";

    @Override
    protected void onHandleWork(Intent intent) {
        // An intent with any other action is dropped without sending anything to the receiver.
        if (!"key_start_command".equals(intent.getAction())) {
            return;
        }
        String source = intent.getStringExtra("key_source_video_path");
        String dest = intent.getStringExtra(KEY_DEST_VIDEO_PATH);
        // Missing times default to 0, so with both absent endUs equals startUs, trim throws and
        // RESULT_ERROR is sent.
        int startMs = intent.getIntExtra("key_start_time", 0);
        int endMs = intent.getIntExtra("key_end_time", 0);
        ResultReceiver receiver = intent.getParcelableExtra("key_receiver");

        send(receiver, RESULT_STARTED, new Bundle());
        try {
            // Milliseconds become microseconds in long arithmetic; for example, 1500 ms becomes
            // 1_500_000 µs.
            trim(source, dest, startMs * 1000L, endMs * 1000L, receiver);
            Bundle result = new Bundle();
            result.putString(KEY_DEST_VIDEO_PATH, dest);
            send(receiver, RESULT_SUCCESS, result);
        } catch (IOException | RuntimeException e) {
            Timber.e(e);
            // The partly written output is deleted, so a failed trim leaves no file at dest.
            new File(dest).delete();
            Bundle result = new Bundle();
            // String.valueOf turns a null message into the text "null" rather than leaving the
            // extra absent.
            result.putString(KEY_ERROR, String.valueOf(e.getMessage()));
            send(receiver, RESULT_ERROR, result);
        }
    }

    /**
     * With a null receiver every message is silently dropped, so trim can also be called without a
     * listener.
     */
    public static void send(ResultReceiver receiver, int code, Bundle data) {
        if (receiver != null) {
            receiver.send(code, data);
        }
    }

    /** Copies the samples from startUs to endUs of all audio and video tracks into dest. */
    public static void trim(String source, String dest, long startUs, long endUs, ResultReceiver receiver)
            throws IOException {
        // An equal or reversed range is rejected before any file is opened.
        if (endUs <= startUs) {
            throw new IllegalArgumentException("Empty trim range");
        }
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(source);
            muxer = new MediaMuxer(dest, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Map<Integer, Integer> tracks = new HashMap<>();
            // readSampleData needs a whole sample to fit in the buffer. The buffer therefore
            // starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE among the selected
            // tracks.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    // Maps each extractor track index to its muxer track index; unselected tracks
                    // get no entry.
                    tracks.put(i, muxer.addTrack(format));
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            if (tracks.isEmpty()) {
                throw new IllegalArgumentException("No audio or video track in " + source);
            }
            // The recorded orientation is kept.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(source);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (rotation != null) {
                    // The orientation hint has to be set before muxer.start(). A non-numeric
                    // rotation throws NumberFormatException, which is reported as an error.
                    muxer.setOrientationHint(Integer.parseInt(rotation));
                }
            } finally {
                retriever.release();
            }

            // Seeking to the previous sync frame lets the output begin on a decodable frame. As a
            // result, samples from slightly before startUs are also copied.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            muxer.start();
            long firstUs = -1;
            int lastProgress = -1;
            while (true) {
                info.offset = 0;
                // A negative size means the extractor has no more samples.
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                long timeUs = extractor.getSampleTime();
                // The first sample of any track that lies past endUs ends the copy for all tracks.
                if (timeUs > endUs) {
                    break;
                }
                if (firstUs < 0) {
                    // The first copied sample becomes time zero. For a 5 s start with a key frame
                    // at 4.2 s, the 4.2 s sample is written at 0 and a 5 s sample at 0.8 s.
                    firstUs = timeUs;
                }
                Integer track = tracks.get(extractor.getSampleTrackIndex());
                if (track != null) {
                    info.presentationTimeUs = timeUs - firstUs;
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(track, buffer, info);
                }
                // Progress is clamped to 0..100. For a 5 s to 15 s range, a sample at 10 s gives
                // 50, and samples before 5 s give 0. A message is sent only when the value
                // changes.
                int progress = (int) Math.max(0, Math.min(100, (timeUs - startUs) * 100 / (endUs - startUs)));
                if (progress != lastProgress) {
                    lastProgress = progress;
                    Bundle data = new Bundle();
                    data.putInt(KEY_PROGRESS, progress);
                    send(receiver, RESULT_PROGRESS, data);
                }
                extractor.advance();
            }
            // The muxer is stopped only after a normal finish, while the finally block releases
            // both the extractor and the muxer in every case.
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }

    /** Hands the service's results to the trim screen on the main thread. */
    public static class TrimReceiver extends ResultReceiver {

        public interface Listener {
            void onTrimStarted();

            void onTrimProgress(int progress);

            void onTrimSuccess(String destPath);

            void onTrimError(String message);
        }

        /**
         * A null listener makes onReceiveResult drop every result.
         */
        public Listener listener;

        public TrimReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Reading the field once means the listener checked for null is the same one that gets
            // called.
            Listener l = listener;
            if (l == null) {
                return;
            }
            // Result codes other than these four are ignored.
            switch (resultCode) {
                case RESULT_STARTED:
                    l.onTrimStarted();
                    break;
                case RESULT_PROGRESS:
                    l.onTrimProgress(resultData.getInt(KEY_PROGRESS));
                    break;
                case RESULT_SUCCESS:
                    l.onTrimSuccess(resultData.getString(KEY_DEST_VIDEO_PATH));
                    break;
                case RESULT_ERROR:
                    l.onTrimError(resultData.getString(KEY_ERROR));
                    break;
            }
        }
    }
}
