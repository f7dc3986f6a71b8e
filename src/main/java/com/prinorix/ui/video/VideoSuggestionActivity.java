package com.prinorix.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.config.navigation.Navigator;
import com.prinorix.network.exception.DataRequestException;

import java.util.Arrays;

import app.content.model.ContentItem;
import app.content.model.Video;
import app.feed.items.SuggestedAdapter;
import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.network.model.SuggestionsResult;
import app.ui.handlers.LabelUtils;
import timber.log.Timber;

/**
 * Shows what to watch after an episode that played on a TV. TvRemoteFragment opens it when the
 * cast episode ends, with the episode in "param_episode" and the playback figures ("delivery_format",
 * "video_encoding", "duration", "last_watched", "elapsedTimeSeconds", "param_parent_id"). The
 * stats of the episode go to the server ("stats"), whose reply holds the next video and the
 * suggestions. Choosing one opens it through the Navigator and closes this screen; with nothing
 * to suggest, the screen closes by itself.
 */
public class VideoSuggestionActivity extends d.n.b.e_2 implements SuggestedAdapter.ItemClickListener, View.OnClickListener {
    public Video episode;
    public String deliveryFormat;
    public String videoEncoding;
    public int duration;
    public int lastWatched;
    public int elapsedTimeSeconds;
    public String parentId;

    public Video nextVideo;
    public TextView nextVideoView;
    public RecyclerView suggestionsView;
    public SuggestedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        episode = (Video) intent.getSerializableExtra("param_episode");
        deliveryFormat = intent.getStringExtra("delivery_format");
        videoEncoding = intent.getStringExtra("video_encoding");
        duration = intent.getIntExtra("duration", 0);
        lastWatched = intent.getIntExtra("last_watched", 0);
        elapsedTimeSeconds = intent.getIntExtra("elapsedTimeSeconds", 0);
        parentId = intent.getStringExtra("param_parent_id");
        Timber.d("openVideoSuggestions %s", episode);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);

        nextVideoView = new TextView(this);
        nextVideoView.setGravity(Gravity.CENTER);
        nextVideoView.setVisibility(View.GONE);
        nextVideoView.setOnClickListener(this);
        root.addView(nextVideoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        suggestionsView = new RecyclerView(this);
        suggestionsView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new SuggestedAdapter(this);
        suggestionsView.setAdapter(adapter);
        // SuggestedAdapter sizes its cells 16:9 from the row height.
        root.addView(suggestionsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LabelUtils.dpToPx(120.0F)));
        setContentView(root);

        loadSuggestions();
    }

    /**
     * Without an episode, or when the API client does not send stats, there is nothing to show.
     */
    public final void loadSuggestions() {
        ApiProvider api = App.instance.services.apiClient;
        if (episode == null || api == null || !((ApiClient) api).isStatsEnabled()) {
            finish();
            return;
        }
        ((ApiClient) api).submitStats(episode, deliveryFormat, videoEncoding, lastWatched, elapsedTimeSeconds, new SuggestionsLoadedCallback(this));
    }

    /**
     * An empty reply (no suggestions and no next video) closes the screen.
     */
    public void onSuggestionsLoaded(SuggestionsResult result) {
        if (isFinishing()) {
            return;
        }
        ContentItem[] suggestions = result != null ? result.getSuggestions() : null;
        nextVideo = result != null ? result.getNextVideo() : null;
        if ((suggestions == null || suggestions.length == 0) && nextVideo == null) {
            finish();
            return;
        }
        if (nextVideo != null && !TextUtils.isEmpty(nextVideo.getName())) {
            nextVideoView.setText(nextVideo.getName());
            nextVideoView.setVisibility(View.VISIBLE);
        }
        adapter.items.clear();
        if (suggestions != null) {
            adapter.items.addAll(Arrays.asList(suggestions));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openSuggestedItem(ContentItem contentItem) {
        Timber.d("openSuggestedItem %s", contentItem);
        Navigator.openContent(contentItem);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == nextVideoView && nextVideo != null) {
            openSuggestedItem(nextVideo);
        }
    }

    /**
     * A failed request closes the screen.
     */
    public static final class SuggestionsLoadedCallback implements PlaylistCallback<SuggestionsResult> {
        public final VideoSuggestionActivity activity;

        public SuggestionsLoadedCallback(VideoSuggestionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(PlaylistResponse<SuggestionsResult> response) {
            try {
                activity.onSuggestionsLoaded(response.getData());
            } catch (DataRequestException e) {
                Timber.e(e);
                activity.finish();
            }
        }
    }
}
