/*
 * Shows camera frames through a FilterRenderer and records video with MediaRecorder, then passes
 * each kept file down a chain of activities that return results. onResume asks for camera and
 * audio permissions when needed and opens the camera, and onPause stops any recording without
 * keeping it and releases the camera. The camera hands each preview frame to the renderer as a
 * preview callback, while the surface callbacks pass the SurfaceView's surface to the renderer
 * through its own handler. The record button toggles between startRecording and stopRecording,
 * which share recorder, videoPath and isRecording. A kept file goes to VideoPreviewActivity, and
 * only its RESULT_OK ends this activity.
 */
package com.prinorix.videorecording.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.camera.filter.FilterRenderer;
import e.e.z.ui.media.FilterPickerAdapter;
import storage.util.StoragePaths;

import java.io.File;
import java.io.IOException;
import timber.log.Timber;

/**
 * Records a video with the camera. The camera frames are shown through the chosen filter (the
 * filter strip at the bottom previews every filter; a tap selects one and shows its name for a few
 * seconds). The recording goes to the recordings directory and is handed to
 * {@link VideoPreviewActivity}; its result comes back as this activity's result.
 */
public class RecordingActivity extends Activity implements FilterPickerAdapter.FilterListener,
        SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Request code for the camera and audio permission request; onRequestPermissionsResult ignores
     * every other code.
     */
    public static final int REQUEST_PERMISSIONS = 1;
    /**
     * Request code for VideoPreviewActivity; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    public static final int REQUEST_PREVIEW = 2;

    public TextView filterLabel;
    /**
     * Main-thread handler that runs hideLabelRunnable; onDestroy removes any pending run so the
     * label is not touched after the activity is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideLabelRunnable = () -> filterLabel.setVisibility(View.GONE);

    public SurfaceView previewView;
    public RecyclerView filterList;
    public Button recordButton;

    public FilterRenderer renderer;
    /**
     * Null while closed: openCamera and releaseCamera use null as the open or closed flag, and
     * startRecording does nothing while it is null.
     */
    public Camera camera;
    /**
     * Non-null only between a successful setup in startRecording and the next stopRecording, or
     * briefly while a failed setup is being undone.
     */
    public MediaRecorder recorder;
    public String videoPath;
    /**
     * True only after recorder.start succeeded; onClick and onPause use it to decide whether there
     * is a recording to stop.
     */
    public boolean isRecording;
    /**
     * Kept in a field so releaseCamera can release it once the camera is gone.
     */
    private SurfaceTexture previewTexture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        previewView = new SurfaceView(this);
        previewView.getHolder().addCallback(this);
        root.addView(previewView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        filterLabel = new TextView(this);
        filterLabel.setTextColor(Color.WHITE);
        filterLabel.setTextSize(24);
        filterLabel.setVisibility(View.GONE);
        root.addView(filterLabel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // 96 dp in pixels, for example 192 px at density 2.0. The same size sets the filter
        // strip's height, its bottom margin and the square record button, so the strip sits
        // directly above the button.
        int cellSize = (int) (96 * getResources().getDisplayMetrics().density);
        filterList = new RecyclerView(this);
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                cellSize, Gravity.BOTTOM);
        listParams.bottomMargin = cellSize;
        root.addView(filterList, listParams);

        recordButton = new Button(this);
        recordButton.setText("\u25CF");
        recordButton.setTextColor(Color.RED);
        recordButton.setOnClickListener(this);
        root.addView(recordButton, new FrameLayout.LayoutParams(cellSize, cellSize,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        // Created before the adapter, which gets it for drawing its previews, and before onResume
        // opens the camera that feeds it frames.
        renderer = new FilterRenderer();
        filterList.setAdapter(new FilterPickerAdapter(renderer, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions exist only from API 23; below that both are granted at install, so
        // the camera opens right away.
        if (Build.VERSION.SDK_INT >= 23
                && (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                    REQUEST_PERMISSIONS);
            // The camera opens later from onRequestPermissionsResult, once both permissions are
            // granted.
            return;
        }
        openCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) return;
        // A single denial finishes the activity; the camera opens only when no result is a denial.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                finish();
                return;
            }
        }
        openCamera();
    }

    @Override
    protected void onPause() {
        // Recording is stopped before the camera is released because stopRecording calls
        // camera.lock, which needs the camera still open. Passing false deletes the partial file
        // instead of showing it.
        if (isRecording) stopRecording(false);
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(hideLabelRunnable);
        renderer.release();
        super.onDestroy();
    }

    public void openCamera() {
        // onResume and onRequestPermissionsResult can both reach this, so an already open camera
        // is kept.
        if (camera != null) return;
        try {
            // Camera.open throws when the camera is in use or cannot be reached, and returns null
            // when the device has no back-facing camera; both cases end the activity.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Timber.e(e);
            finish();
            return;
        }
        if (camera == null) {
            finish();
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        int degrees = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        // Angle the frames are turned by for the current display. For example, sensor orientation
        // 90 with the display at ROTATION_90 gives (90 - 90 + 360) % 360 = 0, and at ROTATION_0 it
        // gives 90; the +360 keeps the result from going negative. startRecording reuses this
        // value as the orientation hint.
        renderer.rotation = (info.orientation - degrees + 360) % 360;
        try {
            // The frames are drawn by the renderer, so the camera's own preview goes nowhere.
            previewTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(previewTexture);
        } catch (IOException e) {
            Timber.e(e);
        }
        // Each preview frame goes to the renderer, which draws it on the preview surface it holds.
        camera.setPreviewCallback(renderer);
        camera.startPreview();
    }

    public void releaseCamera() {
        if (camera == null) return;
        // The callback is cleared before the preview stops so the renderer gets no frames from a
        // camera being released.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (isRecording) stopRecording(true);
        else startRecording();
    }

    public void startRecording() {
        if (camera == null) return;
        // The file name is the current time in milliseconds plus .mp4, inside the recordings
        // directory that getRecordingsDir creates if needed.
        videoPath = StoragePaths.getRecordingsDir() + File.separator + System.currentTimeMillis() + ".mp4";
        recorder = new MediaRecorder();
        // The camera is unlocked so MediaRecorder can take it over; both the failure path below
        // and stopRecording call camera.lock to give it back.
        camera.unlock();
        recorder.setCamera(camera);
        // MediaRecorder needs its sources set before the profile, and the output file set before
        // prepare; reordering these calls makes the setters or prepare throw.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
        // Tags the file with the same rotation the preview uses so that players show it the same
        // way up.
        recorder.setOrientationHint(renderer.rotation);
        recorder.setOutputFile(videoPath);
        try {
            recorder.prepare();
            recorder.start();
            isRecording = true;
            recordButton.setTextColor(Color.WHITE);
        } catch (IOException | RuntimeException e) {
            Timber.e(e);
            recorder.release();
            recorder = null;
            camera.lock();
        }
    }

    public void stopRecording(boolean keep) {
        // Cleared first so the flag and the button colour are reset even when stop fails below.
        isRecording = false;
        recordButton.setTextColor(Color.RED);
        boolean recorded = true;
        try {
            // stop throws a RuntimeException when no valid data was recorded; the recorder is
            // released and the camera locked in either case.
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after starting leaves no valid file.
            recorded = false;
        }
        recorder.release();
        recorder = null;
        camera.lock();
        // Only a tap to stop (keep is true) with a valid file goes on to the preview; a stop from
        // onPause or a failed stop deletes the file.
        if (keep && recorded) {
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            intent.putExtra(VideoPreviewActivity.KEY_VIDEO_PATH, videoPath);
            startActivityForResult(intent, REQUEST_PREVIEW);
        } else {
            new File(videoPath).delete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as the RESULT_CANCELED from Retake, leaves this activity on the
        // camera to record again.
        if (requestCode == REQUEST_PREVIEW && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    // The main preview surface is drawn through the selected filter.

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Surface surface = holder.getSurface();
        // Posted to the renderer's handler so previewSurface is changed only on the renderer's
        // thread, in the same queue that draws the frames.
        renderer.handler.post(() -> renderer.previewSurface = surface);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared through the same handler queue as the set in surfaceCreated, so a set and a
        // later clear keep their order.
        renderer.handler.post(() -> renderer.previewSurface = null);
    }
}
