/*
 * Holds the in-app update state in one lazily created instance and mirrors its fields, except
 * installing, in the update preferences. loadFromPrefs fills the fields when the instance is
 * created, and saveToPrefs writes them back after changes by the download task, the checker and
 * install. install hands the downloaded APK to the system package installer.
 */
package e.e.z.ui.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.config.ConfigurationLoader;
import app.config2.DialogUtils;
import app.ui.handlers.AppPrefs;

import com.prinorix.app.App;

import java.io.File;

/**
 * Keeps in memory state and has some handy methods
 * for in app update process
 */
public class AppUpdateInfo {
    public static volatile AppUpdateInfo instance;
    public File apkFile;
    public String updateType;
    public float updateVersion;
    public boolean updateAvailable;
    public String updateLink;
    public boolean installing = false;
    public boolean errorUploadingInstall;

    public static AppUpdateInfo getInstance() {
        // Double-checked locking: the object is loaded from preferences before it is published to
        // the volatile field, so no thread sees a half-loaded instance.
        if (instance == null) {
            synchronized (AppUpdateInfo.class) {
                if (instance == null) {
                    AppUpdateInfo created = new AppUpdateInfo();
                    created.loadFromPrefs();
                    instance = created;
                }
            }
        }
        return instance;
    }

    public void install(Context context) {
        if (apkFile != null && apkFile.exists()) {
            // Saved as true before the installer starts; checkVersion and a later successful
            // download set it back to false.
            errorUploadingInstall = true;
            saveToPrefs();

            // open the downloaded APK with the package installer
            Intent viewer = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("package:" + App.instance.getPackageName()));
            // from Android 7 on, the installer may read the file only through a content: address
            Uri apkUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile)
                    : Uri.fromFile(apkFile);
            // The APK Uri and type set here replace the package: data given to the constructor.
            viewer.setDataAndType(apkUri,
                    "application/vnd.android.package-archive");
            // NEW_TASK lets a non-activity context start the installer, and the read grant lets
            // the installer open a content: Uri.
            viewer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(viewer);
        }
    }

    public void loadFromPrefs() {
        updateType = AppPrefs.getUpdatePrefs().getString("update_type", "");
        updateVersion = AppPrefs.getUpdatePrefs().getFloat("update_version", 0f);
        updateLink = AppPrefs.getUpdatePrefs().getString("update_link", "");
        errorUploadingInstall = AppPrefs.getUpdatePrefs().getBoolean("was_error_uploading_install", false);
        updateAvailable = AppPrefs.getUpdatePrefs().getBoolean("isInstalled", false);
        // apkFile is not read back from "update_file"; the name is rebuilt from the configured
        // string, so "My App" gives My_App_Android.apk in the external apk directory. If that file
        // is absent, apkFile keeps its current value.
        String apkFileLocalUrl =
                ConfigurationLoader.getStringOption()
                        .replace(" ", "_") + "_Android" + ".apk";
        File target = new File(DialogUtils.getExternalDir(App.instance,"apk"), apkFileLocalUrl);
        // reuse a previously downloaded APK if there is one
        if (target.exists()) {
            apkFile = target;
        }
    }

    public void saveToPrefs() {
        String updateType = this.updateType;
        float updateVersion = this.updateVersion;
        String updateLink = this.updateLink;
        boolean updateIsCritical = this.errorUploadingInstall;
        boolean updateAvailable = this.updateAvailable;
        // A null apkFile is stored as an empty string. apply() updates the in-memory preferences
        // at once and writes to disk in the background.
        String apkFile = this.apkFile == null ? "" : this.apkFile.getAbsolutePath();

        AppPrefs.getUpdatePrefs()
                .edit()
                .putString("update_type", updateType)
                .putFloat("update_version", updateVersion)
                .putString("update_link", updateLink)
                .putBoolean("was_error_uploading_install", updateIsCritical)
                .putBoolean("isInstalled", updateAvailable)
                .putString("update_file", apkFile)
                .apply();
    }
}
