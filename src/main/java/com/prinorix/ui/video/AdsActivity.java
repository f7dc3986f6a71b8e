package com.prinorix.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.giant.babyeinstein.R;

import app.ads.ui.AdsFragment;
import app.content.model.ContentItem;
import e.e.k.cue.MediaCue;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays stand-alone ads one after the other, before casting and for games. It is started for a
 * result: 0 when the viewer closed the ads, 1 with the ad's "click_url" when a link was chosen,
 * 2 when every ad has played.
 */
public class AdsActivity extends d.n.b.e_2 implements AdsFragment.AdListener {
    public static final int RESULT_CLOSED = 0;
    public static final int RESULT_CLICKED = 1;
    public static final int RESULT_FINISHED = 2;

    public List<MediaCue> ads = new ArrayList<>();
    public int adIndex = 0;
    public ContentItem content;
    public boolean fromGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.ads_container);
        setContentView(container);

        Intent intent = getIntent();
        fromGame = intent.getBooleanExtra("isFromGame", false);
        content = (ContentItem) intent.getSerializableExtra("content");
        List<MediaCue> list = (List<MediaCue>) intent.getSerializableExtra("param_list_ads");
        if (list != null) {
            // Only ads play here; a poll or product offering among the cues is passed over.
            for (MediaCue cue : list) {
                if ("ad".equals(cue.getCueType())) {
                    ads.add(cue);
                }
            }
        }
        showAd();
    }

    /**
     * Shows the ad at adIndex; past the last one the activity finishes as played.
     */
    public final void showAd() {
        if (adIndex >= ads.size()) {
            setResult(RESULT_FINISHED);
            finish();
            return;
        }
        MediaCue cue = ads.get(adIndex);
        AdsFragment fragment = AdsFragment.newInstance(content, fromGame, cue, cue.getId(), false, 0f,
                adIndex + 1, ads.size());
        getSupportFragmentManager().beginTransaction().replace(R.id.ads_container, fragment).commit();
    }

    @Override
    public void onAdDone() {
        setResult(RESULT_CLOSED);
        finish();
    }

    @Override
    public void onAdFinished() {
        adIndex++;
        showAd();
    }

    @Override
    public void openUrl(String url) {
        setResult(RESULT_CLICKED, new Intent().putExtra("click_url", url));
        finish();
    }

    @Override
    public void onBackPressed() {
        onAdDone();
    }
}
