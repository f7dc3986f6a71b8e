/*
 * Receives one result per check: true only when a newer version was found.
 */
package e.e.z.ui.update;

public interface UpdateCallback {
    void onUpdateChecked(boolean updateAvailable);
}
