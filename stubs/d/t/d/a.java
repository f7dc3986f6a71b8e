// Stand-in for the obfuscated d.t.d.a, androidx.media's NotificationCompat.MediaStyle under its
// shrunk name (androidx.media AAR, not on the class path): b = the actions shown in the compact
// view, c = the media session token, d = setBuilder. The builder turns it into the framework
// Notification.MediaStyle.
package d.t.d;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

import d.i.c.l_2;

public class a {
    /** The indexes of the actions shown in the compact view. */
    public int[] b;
    /** The media session token. */
    public MediaSessionCompat.Token c;
    private l_2 builder;

    public a() {
    }

    /** setBuilder: attaches this style to the builder. */
    public void d(l_2 builder) {
        if (this.builder != builder) {
            this.builder = builder;
            if (builder != null) {
                builder.k = this;
            }
        }
    }

    /** The framework style with the same settings. */
    public Notification.Style toFramework() {
        Notification.MediaStyle style = new Notification.MediaStyle();
        if (b != null) {
            style.setShowActionsInCompactView(b);
        }
        if (c != null) {
            style.setMediaSession((MediaSession.Token) c.getToken());
        }
        return style;
    }
}
