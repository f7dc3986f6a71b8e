package e.e.z.ui.update;

/**
 * Receives the progress (0-100) and the final status of an APK download:
 * -1 failed, 0 not enough space, 1 downloaded.
 */
public interface UpdateStatusListener {
    void onStatusChanged(int status);
    void onProgressChanged(int progress);
}
