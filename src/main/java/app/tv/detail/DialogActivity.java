package app.tv.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.giant.babyeinstein.R;
import com.prinorix.auth.ParentsEmailPresenter;

import app.config.ConfigurationLoader;
import app.config2.AppConfig;
import app.config2.ThemeConfig;
import d.n.b.e_2;
import h.a.s;

/**
 * Base of the main screen: the theme and app settings it is built from, and the dialogs it shows
 * around the content: the app update alert with its download progress (dialog 0), the parents'
 * e-mail consent, and the "back again to leave" hint.
 */
public abstract class DialogActivity extends e_2 {

    // id of the update download progress dialog (showDialog / dismissDialog)
    public static final int DIALOG_UPDATE_PROGRESS = 0;

    public s<ThemeConfig> themeConfig = (s<ThemeConfig>) s.b;
    public s<AppConfig> appSettings = (s<AppConfig>) s.b;

    // whether the parents' e-mail must be given before the app is used (COPPA builds)
    public boolean requiresParentalConsent;
    public ParentsEmailPresenter parentsEmailPresenter;
    public ProgressDialog progressDialog;
    public final Handler handler = new Handler(Looper.getMainLooper());

    // checks the parents' e-mail until it is confirmed; stopped by any consent dialog button
    public Runnable emailValidationTask;
    public final BackPressTracker backPressTracker = new BackPressTracker(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeConfig = ConfigurationLoader.observeDisplaySettings();
        appSettings = ConfigurationLoader.observeSettings();
        requiresParentalConsent = getResources().getBoolean(R.bool.requires_parental_consent);
        parentsEmailPresenter = new ParentsEmailPresenter(this);
    }

    @Override
    public void onDestroy() {
        cancelEmailValidationTask();
        super.onDestroy();
    }

    /**
     * Shows or hides the screen's loading indicator (the progressBar view of its layout).
     */
    public void setLoadingVisible(boolean visible) {
        android.view.View loading = findViewById(R.id.progressBar);
        if (loading != null) {
            loading.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    public void cancelEmailValidationTask() {
        if (emailValidationTask != null) {
            handler.removeCallbacks(emailValidationTask);
            emailValidationTask = null;
        }
    }

    /**
     * A critical update can only be installed or put off silently; a routine one says it can be
     * installed later.
     */
    public void showUpdateAlert(int messageRes, boolean critical) {
        if (isFinishing()) return;
        new AlertDialog.Builder(this)
                .setTitle(R.string.update_available)
                .setMessage(messageRes)
                .setCancelable(!critical)
                .setPositiveButton(R.string.update, new UpdateDownloadClickListener(this))
                .setNegativeButton(R.string.not_now, new UpgradeDialogClickListener(this, critical))
                .show();
    }

    @Override
    public Dialog onCreateDialog(int id) {
        if (id == DIALOG_UPDATE_PROGRESS) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.downloading_update));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setCancelable(false);
            return progressDialog;
        }
        return super.onCreateDialog(id);
    }

    /**
     * The first back press on the main screen only says so; a second one within two seconds
     * leaves the app.
     */
    public static final class BackPressTracker {
        public static final long WINDOW_MS = 2000;
        public final DialogActivity activity;
        public long lastPress;

        public BackPressTracker(DialogActivity activity) {
            this.activity = activity;
        }

        public void track() {
            // a screen opened over the sections (an entry of the back stack) is closed first
            if (activity.x().K() > 0) {
                activity.x().Z();
                return;
            }
            long now = System.currentTimeMillis();
            if (now - lastPress < WINDOW_MS) {
                activity.finish();
            } else {
                lastPress = now;
                Toast.makeText(activity, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
