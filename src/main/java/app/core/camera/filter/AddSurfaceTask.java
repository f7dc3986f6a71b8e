package app.core.camera.filter;

import android.view.Surface;

/**
 * Adds a filter cell's surface to the renderer under the cell's key. Runs on the renderer's thread.
 */
public final class AddSurfaceTask implements Runnable {

    public final FilterRenderer renderer;
    public final Surface surface;
    public final Integer key;

    public AddSurfaceTask(FilterRenderer renderer, Surface surface, Integer key) {
        this.renderer = renderer;
        this.surface = surface;
        this.key = key;
    }

    @Override
    public void run() {
        renderer.addSurface(key, surface);
    }
}
