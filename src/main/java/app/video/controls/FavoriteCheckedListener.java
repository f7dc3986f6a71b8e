package app.video.controls;

import android.widget.CompoundButton;

import com.prinorix.app.App;

/**
 * The favorite check box of the playback controls: adds the current video to the favorites or
 * removes it.
 */
public final class FavoriteCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PlaybackControlView view;

    public FavoriteCheckedListener(PlaybackControlView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (view.currentMedia == null || App.instance.serviceLocator.localContentManager == null) {
            return;
        }
        if (isChecked) {
            App.instance.serviceLocator.localContentManager.addFavorite(view.currentMedia);
        } else {
            App.instance.serviceLocator.localContentManager.deleteFavorite(view.currentMedia.getId());
        }
        view.scheduleHide();
    }
}
