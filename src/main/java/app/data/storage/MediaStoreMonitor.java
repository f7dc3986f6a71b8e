package app.data.storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import timber.log.Timber;

/**
 * Follows the external storage being mounted and removed, so downloads and recordings know
 * whether it can be used. AppInitializer registers the receiver for the app's lifetime.
 */
public class MediaStoreMonitor {
    public static final IntentFilter intentFilter = new IntentFilter();

    static {
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        intentFilter.addDataScheme("file");
    }

    public final Context context;
    public boolean mounted;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d("media store changed %s", intent.getAction());
            update();
        }
    };

    public MediaStoreMonitor(Context context) {
        this.context = context;
        update();
    }

    public void update() {
        mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
