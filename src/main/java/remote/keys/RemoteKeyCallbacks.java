/*
 * Callbacks that KeyEventHandler invokes for each recognised key; each receives the view that got
 * the key and returns whether the event counts as consumed.
 */
package remote.keys;

import android.view.View;

public interface RemoteKeyCallbacks {

    public boolean onUpKey(View v);
    public boolean onDownKey(View v);
    public boolean onLeftKey(View v);
    public boolean onRightKey(View v);
    public boolean onBackKey(View v);
    public boolean onMenuKey(View v);
    public boolean onPlayPauseKey(View v);
    public boolean onSelectKey(View v);

    public boolean onCenterLongPress(View v);

    public boolean onAudioTrackKey(View v);

    public boolean onCaptionsKey(View v);

}
