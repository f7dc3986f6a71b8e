package app.core.camera.filter;

import j.a.a.a.a.c_2;

/**
 * Makes the filter the one the main preview is drawn through. Runs on the renderer's thread.
 */
public final class SelectFilterTask implements Runnable {

    public final FilterRenderer renderer;
    public final c_2 filter;

    public SelectFilterTask(FilterRenderer renderer, c_2 filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        renderer.selectFilter(filter);
    }
}
