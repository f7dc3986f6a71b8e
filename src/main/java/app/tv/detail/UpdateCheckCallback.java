/*
 * Reacts to an update check only when an update is available, using the update type string from
 * AppUpdateInfo to choose which alert DialogActivity shows. A critical update shows
 * R.string.alert_update_cu with true; a routine one shows R.string.alert_update_ru with false, but
 * only when param_first_launch reads false, with true passed as its default.
 */
package app.tv.detail;

import com.giant.babyeinstein.R;

import app.ui.handlers.AppPrefs;
import e.e.z.ui.update.AppUpdateInfo;
import e.e.z.ui.update.UpdateCallback;

public final class UpdateCheckCallback implements UpdateCallback {

    public final DialogActivity activity;

    public UpdateCheckCallback(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateChecked(boolean available) {
        if (available) {
            final AppUpdateInfo info = AppUpdateInfo.getInstance();
            // 1 = routine update, 2 = critical update, 0 = none
            int type;
            if ("routine update".equals(info.updateType)) {
                type = 1;
            } else if ("critical update".equals(info.updateType)) {
                type = 2;
            } else {
                type = 0;
            }
            // Example: "routine update" gives 1, so the first-launch flag decides; "critical
            // update" gives 2; any other string, or null, gives 0 and no alert.
            if (type != 1) {
                if (type == 2) {
                    this.activity.showUpdateAlert(R.string.alert_update_cu, true);
                }
            } else if (!AppPrefs.getTgBoolean("param_first_launch", true)) {
                this.activity.showUpdateAlert(R.string.alert_update_ru, false);
            }
        }
    }
}
