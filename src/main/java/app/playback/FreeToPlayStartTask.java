/*
 * Runnable that saves the free-to-play timestamp of its FreeToPlayState, passing the
 * application-wide App.instance as the context.
 */
package app.playback;

import com.prinorix.app.App;

public final class FreeToPlayStartTask implements Runnable {
    public final FreeToPlayState owner;

    public FreeToPlayStartTask(FreeToPlayState freeToPlayState) {
        this.owner = freeToPlayState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.saveFreeToPlayTimestamp(App.instance);
    }
}
