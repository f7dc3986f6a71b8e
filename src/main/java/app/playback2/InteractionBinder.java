/*
 * Keeps the InteractionCue given at construction and, for each PlayerLayoutListener passed to
 * accept, calls onCueAction with that same cue.
 */
package app.playback2;

import e.e.k.cue.InteractionCue;
import app.playback.rx.PlayerLayoutListener;

import h.a.i0.d_2;

public final class InteractionBinder implements d_2 {
    public InteractionBinder(InteractionCue interactionCue) {
        this.source = interactionCue;
    }

    @Override
    public final void accept(Object obj) {
        InteractionCue interactionCue = this.source;
        ((PlayerLayoutListener) obj).onCueAction(interactionCue);
    }

    public final InteractionCue source;
}
