package app.core.camera.filter;

/**
 * Removes a destroyed cell's surface and filter from the renderer. Runs on the renderer's thread.
 */
public final class ReleaseSurfaceTask implements Runnable {

    public final FilterRenderer renderer;
    public final Integer key;

    public ReleaseSurfaceTask(FilterRenderer renderer, Integer key) {
        this.renderer = renderer;
        this.key = key;
    }

    @Override
    public void run() {
        renderer.releaseSurface(key);
    }
}
