/*
 * View key listener that turns remote-control key events into calls on a RemoteKeyCallbacks
 * listener, returning the listener's result as the consumed flag. ENTER and DPAD_CENTER act as a
 * select key with long-press detection. All other keys act on ACTION_DOWN only and map to
 * direction, back, menu, media, audio-track and captions callbacks. Unmapped keys return false, so
 * the view's normal handling continues.
 */
package remote.keys;

import android.view.KeyEvent;
import android.view.View;
import timber.log.Timber;

public class KeyEventHandler implements View.OnKeyListener {
    /**
     * Shared between the down and up events of one press; it is set when a long press fires, so
     * the following up is not also reported as a select.
     */
    public boolean longPressed = false;
    public RemoteKeyCallbacks listener;

    public KeyEventHandler(RemoteKeyCallbacks listener){
        this.listener = listener;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean isSelectable = (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER);

        if (isSelectable) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.isLongPress()) {
                    longPressed = true;
                    Timber.d("Key Center Long Press");
                    return listener.onCenterLongPress(v);
                } else if (event.getRepeatCount() == 0 && !event.isTracking()) {
                    longPressed = false;
                    event.startTracking();
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && !longPressed) {
                Timber.d("Key Center");
                return listener.onSelectKey(v);
            }
            return false;
        } else {
            if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    Timber.d("Key Up");
                    return listener.onUpKey(v);
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_TAB:
                    Timber.d("Key Down");
                    return listener.onDownKey(v);
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    Timber.d("Key Left");
                    return listener.onLeftKey(v);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    Timber.d("Key Right");
                    return listener.onRightKey(v);
                case KeyEvent.KEYCODE_BACK:
                    Timber.d("Key Back");
                    return listener.onBackKey(v);
                case KeyEvent.KEYCODE_MENU:
                    Timber.d("Key Menu");
                    return listener.onMenuKey(v);
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    Timber.d("Key Play Pause");
                    return listener.onPlayPauseKey(v);
                case KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK:
                    Timber.d("Key Audio Track");
                    return listener.onAudioTrackKey(v);
                case KeyEvent.KEYCODE_CAPTIONS:
                    Timber.d("Key Captions");
                    return listener.onCaptionsKey(v);
                // Raw codes 260 and 280 also route to onUpKey, and 261 and 281 below route to
                // onDownKey.
                case 260:
                case 280:
                    Timber.d("Key Up");
                    return listener.onUpKey(v);
                case 261:
                case 281:
                    Timber.d("Key Down");
                    return listener.onDownKey(v);
                default:
                    return false;
            }
        }
    }
}
