/*
 * Applies the result of a radio_like request to the fragment's like check box. A liked reply
 * checks the box, marks the shared radio player as liked, replaces the box's click callback with a
 * no-op so repeat taps send nothing, and shows a confirmation. A not-liked reply, or a data error
 * while reading the reply, unchecks the box.
 */
package app.radio.ui;

import com.prinorix.network.exception.DataRequestException;
import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.widgets.CheckBoxAnimations;

import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.network.response.LikeResponse;
import app.player.AdManager;
import app.player.RadioPlayer;

import timber.log.Timber;

public final class RadioLikeCallback implements PlaylistCallback {
    public final RadioStationFragment fragment;

    @Override
    public final void onResponse(PlaylistResponse response) {
        RadioStationFragment fragment = this.fragment;
        Timber.d("onLikedTrackResponse %s", new Object[]{response});
        try {
            // getData can throw DataRequestException; the catch below handles it by unchecking the
            // box.
            if (((LikeResponse) response.getData()).isLiked()) {
                fragment.likeButton.setChecked(true);
                ((RadioPlayer) AdManager.getPlayer()).liked = true;
                CheckBoxAnimations.attach(fragment.likeButton, NoOpCallbackListener.INSTANCE);
                DialogUtils.showMessage(fragment.getActivity(), R.string.track_liked, R.string.track_keep_playing);
            } else {
                fragment.likeButton.setChecked(false);
                Timber.w("liker track return %s", response.getData());
            }
        } catch (DataRequestException e) {
            fragment.likeButton.setChecked(false);
            e.printStackTrace();
        }
    }

    public RadioLikeCallback(RadioStationFragment fragment) {
        this.fragment = fragment;
    }
}
