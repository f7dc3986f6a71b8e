// Stand-in for ExoPlayer's HlsMediaSource under its obfuscated name e.i.b.b.n0.g0.l.
package e.i.b.b.n0.g0;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class l_2 extends e.i.b.b.n0.l_2 {
    static final Pattern ATTRIBUTE = Pattern.compile("(?:^|,)(TYPE|LANGUAGE)=\"?([^\",]*)\"?");

    public l_2(Uri manifestUri, d_2 dataSourceFactory, e_2 extractorFactory, e.i.b.b.n0.o_2 compositeSequenceableLoaderFactory,
            e.i.b.b.r0.r loadErrorHandlingPolicy, e.i.b.b.n0.g0.q.b playlistTracker, boolean allowChunklessPreparation,
            Object useSessionKeys, Object tag) {
        // Only the URI and the data source factory's inner factory are kept; the extractor
        // factory, loader factory, error policy, playlist tracker, chunkless flag, session keys
        // and tag are ignored, unlike ExoPlayer, which uses them.
        super(manifestUri, dataSourceFactory.dataSourceFactory, null, null);
    }

    /**
     * Loads the playlist as the playlist tracker does and returns its renditions (#EXT-X-MEDIA):
     * each its TYPE (AUDIO, SUBTITLES, ...) and LANGUAGE (null when it names none).
     */
    public List<String[]> loadRenditions() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        if (dataSourceFactory != null && dataSourceFactory.headers() != null) {
            for (Map.Entry<String, String> header : dataSourceFactory.headers().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        List<String[]> renditions = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("#EXT-X-MEDIA:")) {
                    String[] rendition = new String[2];
                    Matcher m = ATTRIBUTE.matcher(line.substring("#EXT-X-MEDIA:".length()));
                    while (m.find()) {
                        rendition[m.group(1).equals("TYPE") ? 0 : 1] = m.group(2);
                    }
                    renditions.add(rendition);
                }
            }
        } finally {
            connection.disconnect();
        }
        return renditions;
    }
}
