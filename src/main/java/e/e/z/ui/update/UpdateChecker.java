/*
 * Decides from a JSON response whether a newer app version exists and reports the answer to the
 * registered UpdateCallbacks. checkVersion writes the matching entry's type, version and link into
 * AppUpdateInfo, saves them, then calls notifyListeners. notifyListeners informs each waiting
 * callback and empties the list, so a callback hears only the next result. The single INSTANCE is
 * built at class load and reads App.instance.services.
 */
package e.e.z.ui.update;

import android.text.TextUtils;

import app.network.ApiClient;
import app.network.UpdateSettings;
import app.services.ServiceLocator;
import app.network.RequestBase;

import com.prinorix.network.NetworkRequest;

import com.prinorix.app.App;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import timber.log.Timber;

/**
 * Checks whether a newer app version is available and
 * notifies the waiting callbacks.
 */

public class UpdateChecker {
    public static final UpdateChecker INSTANCE = new UpdateChecker();

    public final UpdateSettings settings;
    public ArrayList<UpdateCallback> listeners = new ArrayList<>(3);
    public final RequestBase emptyListener = new RequestBase() {};
    // The version request that NetworkCheckTask runs; its result comes back to this checker.
    public final NetworkRequest request = new CheckCallback(this);

    public UpdateChecker() {
        ServiceLocator repo = App.instance.services;
        settings = new UpdateSettings(((ApiClient) repo.apiClient).client, repo.session);
    }

    public static void checkVersion(UpdateChecker upd, String responseData) {
        if (!TextUtils.isEmpty(responseData)) {
            AppUpdateInfo updateInfo = AppUpdateInfo.getInstance();
            try {
                // A missing key or a non-numeric version throws, is caught below and ends in a
                // false result.
                JSONObject jsonObject = new JSONObject(responseData);
                JSONArray apps = jsonObject.getJSONArray("apps");
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject obj = apps.getJSONObject(i);
                    String partner = obj.getString("title");
                    // Only the first entry titled Android_Android, in any letter case, is used; if
                    // none matches, the loop ends and the listeners get false.
                    if (!"Android_Android".equalsIgnoreCase(partner)) continue;

                    Timber.d("Partner: %s", "Android_Android");
                    float latest = Float.valueOf(obj.getString("version"));
                    // Versions compare as decimal numbers against the built-in 14.270: a latest of
                    // 14.3 notifies true, while 14.27 equals it and notifies false.
                    float current = Float.valueOf("14.270");
                    Timber.d("New Version: %s", latest);
                    Timber.d("Current Version: %s", current);
                    String type = obj.getString("type");
                    Timber.d("Update Type: %s", type);
                    String link = obj.getString("link");
                    updateInfo.updateType = type;
                    updateInfo.updateVersion = latest;
                    updateInfo.updateLink = link;
                    // up to date when current >= latest, or for the initial release
                    updateInfo.updateAvailable = TextUtils.equals("initial release", type) || current >= latest;
                    updateInfo.errorUploadingInstall = false;
                    updateInfo.apkFile = null;
                    updateInfo.saveToPrefs();
                    // An initial release never notifies true, whatever its version.
                    if (latest > current && !TextUtils.equals("initial release", type)) {
                        upd.notifyListeners(true);
                        return;
                    }
                    upd.notifyListeners(false);
                    return;
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        upd.notifyListeners(false);
    }


    /**
     * The version request, which NetworkUtils.CallbackRunnable hands back to its checker.
     */
    public static class CheckCallback extends NetworkRequest {
        public final UpdateChecker outer;

        public CheckCallback(UpdateChecker outer) {
            this.outer = outer;
        }
    }

    public final void notifyListeners(boolean val) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onUpdateChecked(val);
        }
        // Clearing the list after the loop makes each registration one-shot.
        listeners.clear();
    }
}
