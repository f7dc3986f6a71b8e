/*
 * Sets the rows layout's scrollDuration to 300; TvSectionFragment posts it 1000 ms after its view
 * is set up.
 */
package app.tv.detail;

public final class ScrollDelayRunnable implements Runnable {

    public final TvSectionFragment fragment;

    public ScrollDelayRunnable(TvSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.rowsLayout.scrollDuration = 300;
    }
}
