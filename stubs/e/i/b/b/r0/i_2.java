// Stand-in for ExoPlayer's DataSource under its obfuscated name e.i.b.b.r0.i; only its Factory (a) is used.
package e.i.b.b.r0;

import java.util.Map;

public interface i_2 {
    interface a {
        /** The request headers (User-Agent) the stand-in player passes to MediaPlayer. */
        Map<String, String> headers();
    }
}
