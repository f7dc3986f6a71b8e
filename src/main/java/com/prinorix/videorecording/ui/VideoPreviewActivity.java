/*
 * Plays the recorded file and lets the user discard it or pass it on. The player and the control
 * row both start invisible, and PreviewPreparedListener receives this activity for the moment the
 * player is ready. Use stops playback and starts RenditionActivity, and only that activity's
 * RESULT_OK is passed back to RecordingActivity. Retake deletes the file and returns
 * RESULT_CANCELED.
 */
package com.prinorix.videorecording.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import app.video.actions.PreviewPreparedListener;

import java.io.File;

/**
 * Plays back a just-recorded video (key_video_path). "Retake" drops the file and goes back to the
 * camera; "Use" hands it on to {@link RenditionActivity}, whose result becomes this activity's
 * result. The video and its controls appear once the player is prepared.
 */
public class VideoPreviewActivity extends Activity {

    public static final String KEY_VIDEO_PATH = "key_video_path";
    /**
     * Request codes are scoped to each activity, so this can share its value with
     * RecordingActivity's permission code.
     */
    public static final int REQUEST_RENDITION = 1;

    public String videoPath;
    public VideoView videoView;
    public View controlsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = getIntent().getStringExtra(KEY_VIDEO_PATH);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        // INVISIBLE rather than GONE keeps the view laid out while the video loads.
        videoView.setVisibility(View.INVISIBLE);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout controls = new LinearLayout(this);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        Button retake = new Button(this);
        retake.setText("Retake");
        retake.setOnClickListener(v -> {
            // The file is removed here because RecordingActivity does not delete it when it gets a
            // cancelled result.
            new File(videoPath).delete();
            setResult(RESULT_CANCELED);
            finish();
        });
        Button use = new Button(this);
        use.setText("Use");
        use.setOnClickListener(v -> {
            // Playback stops before the next activity opens so it does not keep running behind it.
            videoView.stopPlayback();
            Intent intent = new Intent(this, RenditionActivity.class);
            intent.putExtra(RenditionActivity.KEY_VIDEO_PATH, videoPath);
            startActivityForResult(intent, REQUEST_RENDITION);
        });
        // Width 0 with weight 1 on both buttons splits the row into equal halves.
        controls.addView(retake, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        controls.addView(use, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        controls.setVisibility(View.INVISIBLE);
        controlsView = controls;
        root.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new PreviewPreparedListener(this));
        videoView.setVideoPath(videoPath);
        // start is called before preparation finishes; VideoView begins playing once the file is
        // prepared.
        videoView.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves this activity open, so the user can still retake or use the
        // video.
        if (requestCode == REQUEST_RENDITION && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
