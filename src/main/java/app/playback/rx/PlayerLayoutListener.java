/*
 * Handles an action on an interaction cue by posting the cue's action to Navigator. The shared
 * INSTANCE keeps no state of its own.
 */
package app.playback.rx;

import e.e.k.cue.InteractionCue;
import com.prinorix.config.navigation.Navigator;

import com.prinorix.playback.InteractionLayout;

public final class PlayerLayoutListener implements InteractionLayout.OnCueActionListener {
    public static final PlayerLayoutListener INSTANCE = new PlayerLayoutListener();

    @Override // com.prinorix.playback.InteractionLayout.OnCueActionListener
    public final void onCueAction(InteractionCue cue) {
        Navigator.post(cue.getAction());
    }
}
