package app.core.camera.filter;

import j.a.a.a.a.c_2;

/**
 * Sets the filter the renderer draws the cell with the given key through. Runs on the renderer's thread.
 */
public final class SetFilterTask implements Runnable {

    public final FilterRenderer renderer;
    public final Integer key;
    public final c_2 filter;

    public SetFilterTask(FilterRenderer renderer, Integer key, c_2 filter) {
        this.renderer = renderer;
        this.key = key;
        this.filter = filter;
    }

    @Override
    public void run() {
        renderer.setFilter(key, filter);
    }
}
