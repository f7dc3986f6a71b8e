// Stand-in for the obfuscated d.i.c.l_2, androidx.core's NotificationCompat.Builder under its shrunk
// name (androidx.core AAR, not on the class path), with the fields and methods the project uses:
// b = actions, f = content intent, j = show-when, k = style, n = color, o = visibility,
// s = the notification whose icon is the small icon; c = setContentText, d = setContentTitle,
// e = setFlag, f(Bitmap) = setLargeIcon, a() = build. build() hands on to the framework
// Notification.Builder.
package d.i.c;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.util.ArrayList;

public class l_2 {
    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;
    private Bitmap largeIcon;

    /** The actions. */
    public ArrayList<Notification.Action> b = new ArrayList<>();
    /** The content intent. */
    public PendingIntent f;
    /** Whether the time is shown. */
    public boolean j = true;
    /** The style. */
    public d.t.d.a k;
    /** The accent color. */
    public int n = 0;
    /** The visibility. */
    public int o = 0;
    /** The notification being built; its icon is the small icon and its flags are kept. */
    public Notification s = new Notification();

    public l_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        s.when = System.currentTimeMillis();
    }

    /** setContentText. */
    public l_2 c(CharSequence value) {
        text = value;
        return this;
    }

    /** setContentTitle. */
    public l_2 d(CharSequence value) {
        title = value;
        return this;
    }

    /** setFlag(mask, value). */
    public void e(int mask, boolean value) {
        if (value) {
            s.flags |= mask;
        } else {
            s.flags &= ~mask;
        }
    }

    /** setLargeIcon. */
    public l_2 f(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    /** build. */
    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setSmallIcon(s.icon)
                .setWhen(s.when)
                .setShowWhen(j)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(f)
                .setVisibility(o)
                .setColor(n);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        for (Notification.Action action : b) {
            builder.addAction(action);
        }
        if (k != null) {
            builder.setStyle(k.toFramework());
        }
        Notification notification = builder.build();
        notification.flags |= s.flags;
        return notification;
    }
}
