package com.prinorix.ui.episode.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.giant.babyeinstein.R;
import com.prinorix.app.App;
import com.prinorix.config.navigation.Navigator;
import com.prinorix.ui.CODESMainActivity;

import app.content.model.Video;

/**
 * The base of an episode's detail page, which the main screen shows over the section (in
 * section_content, tagged "BaseAssetsFragment"): the episode comes from the "param_episode"
 * argument, and its button plays it through the main screen. The screens differ by layout
 * (getLayoutId).
 */
public abstract class ItemCastHelper extends Fragment {

    public Video episode;
    public ImageView imageView;
    public TextView titleView;
    public TextView descriptionView;
    public View playButton;

    public int getLayoutId() {
        return R.layout.fragment_episode_assets;
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        if (h_4 != null) {
            episode = (Video) h_4.getSerializable("param_episode");
        }
    }

    @Override
    public View S0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void j1(View view, Bundle savedInstanceState) {
        super.j1(view, savedInstanceState);
        imageView = view.findViewById(R.id.episode_detail_image);
        titleView = view.findViewById(R.id.episode_detail_title);
        descriptionView = view.findViewById(R.id.episode_detail_description);
        playButton = view.findViewById(R.id.episode_detail_play);
        bindEpisode();
        if (playButton != null) {
            playButton.setOnClickListener(v -> play());
        }
    }

    public void bindEpisode() {
        if (episode == null) return;
        if (titleView != null) titleView.setText(episode.getName());
        if (descriptionView != null) descriptionView.setText(episode.getDescription());
        if (imageView != null && !TextUtils.isEmpty(episode.getImageUrl())) {
            App.instance.services.getImageLoader().load(episode.getImageUrl(), imageView);
        }
    }

    /**
     * Plays the episode in the main screen; under another host it goes through the navigation.
     */
    public void play() {
        if (episode == null) return;
        if (k0() instanceof CODESMainActivity) {
            ((CODESMainActivity) k0()).openEpisode(episode);
        } else {
            Navigator.play(episode);
        }
    }
}
