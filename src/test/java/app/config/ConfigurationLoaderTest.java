package app.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinorix.app.App;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.config2.Section;
import app.core.events.ConfigEvent;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The configuration the app starts with: the bundled settings, then the server's configuration
 * merged over them part by part.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationLoaderTest {

    /** Hears the ConfigEvent that ends a configuration request. */
    public static class Events {
        public final List<ConfigEvent> received = new ArrayList<>();

        @Subscribe
        public void onConfig(ConfigEvent event) {
            received.add(event);
        }
    }

    static List<String> sectionNames() {
        List<String> names = new ArrayList<>();
        for (Section section : ConfigurationLoader.getSections()) {
            names.add(section.getName());
        }
        return names;
    }

    // asks the server again, through the loader, and waits for its ConfigEvent
    static void reload() throws InterruptedException {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            App.instance.services.getConfigurationLoader().requestImageConfig();
            for (int i = 0; i < 250 && events.received.isEmpty(); i++) {
                AppStart.idle(20);
            }
            assertNotNull(events.received.isEmpty() ? null : events.received.get(0).response);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void serverConfigurationMergesPartByPart() throws Exception {
        App.instance.logout();
        AppStart.launch();
        JsonObject db = AppStart.runningServer().db;
        String background = db.getAsJsonObject("styles").get("app_background").getAsString();
        List<String> open = new ArrayList<>();
        String memberSection = null;
        for (JsonElement each : db.getAsJsonArray("sections")) {
            JsonObject section = each.getAsJsonObject();
            if (section.has("access_key")) {
                memberSection = section.get("name").getAsString();
            } else {
                open.add(section.get("name").getAsString());
            }
        }

        // nobody signed in: the section with an access key is dropped; the server sends no
        // settings, so the bundled ones stay; its styles are the theme
        assertEquals(open, sectionNames());
        assertEquals("Prinorix", ConfigurationLoader.getStringOption());
        assertEquals(background, ConfigurationLoader.observeDisplaySettings().a.getAppBackground(null));

        // signed in, the section's user state is active: kept
        AppStart.signIn("mia@example.org", "stars");
        reload();
        assertTrue(sectionNames().contains(memberSection));

        // a reply without styles keeps the theme; the sections it sends are filtered again
        JsonElement styles = db.remove("styles");
        try {
            App.instance.logout();
            reload();
            assertFalse(sectionNames().contains(memberSection));
            assertEquals(open, sectionNames());
            assertEquals(background, ConfigurationLoader.observeDisplaySettings().a.getAppBackground(null));
        } finally {
            db.add("styles", styles);
        }
    }
}
