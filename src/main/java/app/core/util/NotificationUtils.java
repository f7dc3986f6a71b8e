package app.core.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.giant.babyeinstein.R;
import com.prinorix.playback.helpers.PlaybackServiceImpl;

import h.a.s;

/**
 * Pieces of the playback notification: the manager, the channel, the intent that opens the app
 * and the media actions, which are sent back to PlaybackServiceImpl as start intents.
 */
public final class NotificationUtils {

    /**
     * Empty when the system has no notification service.
     */
    public static s<NotificationManager> getNotificationManager(Context context) {
        return s.g((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Brings the app's task to the front as the launcher icon does; null when the package has no
     * launch intent.
     */
    public static PendingIntent createContentIntent(Context context) {
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return null;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * A new low-importance channel with this id, or null when it already exists (so its settings
     * are left alone). Only called on O and later.
     */
    public static NotificationChannel createNotificationChannel(Context context, NotificationManager manager, String id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || manager.getNotificationChannel(id) != null) {
            return null;
        }
        return new NotificationChannel(id, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * The action's intent starts PlaybackServiceImpl with the action string, which
     * handleIntentAction carries out. Each action string gets its own request code.
     */
    public static Notification.Action createAction(Context context, int icon, int title, String action) {
        final Intent intent = PlaybackServiceImpl.createIntent(context).setAction(action);
        final PendingIntent pendingIntent = PendingIntent.getService(context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Action.Builder(icon, context.getString(title), pendingIntent).build();
    }
}
