package app.core.config.model;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import timber.log.Timber;

/**
 * Reads XML property lists (dict, array, string, integer, real, true, false) into maps and lists,
 * and merges them into the configuration.
 */
public class PlistHelper {

    /** Name of the overrides file in the app's files folder, read after the bundled settings. */
    public static final String OVERRIDES_FILE = "override_settings.plist";

    /**
     * Merges the settings file bundled in the app's assets. A missing or broken file is logged and
     * leaves the configuration as it was.
     */
    public void loadAsset(Context context, ConfigHolder configuration, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            configuration.merge(parse(in));
        } catch (IOException | XmlPullParserException | NumberFormatException ex) {
            Timber.e(ex);
        }
    }

    /**
     * Merges the overrides file from the app's files folder, when there is one.
     */
    public void loadOverrides(Context context, ConfigHolder configuration) {
        File file = new File(context.getFilesDir(), OVERRIDES_FILE);
        if (!file.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            configuration.merge(parse(in));
        } catch (IOException | XmlPullParserException | NumberFormatException ex) {
            Timber.e(ex);
        }
    }

    /**
     * Parses a property list whose root is a dict.
     */
    public Map<String, Object> parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && "dict".equals(parser.getName())) {
                return readDict(parser);
            }
            event = parser.next();
        }
        return new HashMap<>();
    }

    private Map<String, Object> readDict(XmlPullParser parser) throws IOException, XmlPullParserException {
        Map<String, Object> dict = new HashMap<>();
        String key = null;
        int event = parser.next();
        while (!(event == XmlPullParser.END_TAG && "dict".equals(parser.getName()))) {
            if (event == XmlPullParser.START_TAG) {
                if ("key".equals(parser.getName())) {
                    key = parser.nextText();
                } else {
                    Object value = readValue(parser);
                    if (key != null) {
                        dict.put(key, value);
                    }
                    key = null;
                }
            } else if (event == XmlPullParser.END_DOCUMENT) {
                break;
            }
            event = parser.next();
        }
        return dict;
    }

    private List<Object> readArray(XmlPullParser parser) throws IOException, XmlPullParserException {
        List<Object> list = new ArrayList<>();
        int event = parser.next();
        while (!(event == XmlPullParser.END_TAG && "array".equals(parser.getName()))) {
            if (event == XmlPullParser.START_TAG) {
                list.add(readValue(parser));
            } else if (event == XmlPullParser.END_DOCUMENT) {
                break;
            }
            event = parser.next();
        }
        return list;
    }

    /**
     * Reads the value whose start tag the parser is on, leaving it on the value's end tag.
     */
    private Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
        String tag = parser.getName();
        switch (tag) {
            case "dict":
                return readDict(parser);
            case "array":
                return readArray(parser);
            case "true":
                parser.next();
                return Boolean.TRUE;
            case "false":
                parser.next();
                return Boolean.FALSE;
            case "integer": {
                String text = parser.nextText().trim();
                try {
                    return Integer.valueOf(text);
                } catch (NumberFormatException ex) {
                    return Long.valueOf(text);
                }
            }
            case "real":
                return Double.valueOf(parser.nextText().trim());
            default:
                // string, date, data: kept as text
                return parser.nextText();
        }
    }
}
