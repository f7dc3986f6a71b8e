package com.prinorix.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.giant.babyeinstein.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.config.ConfigurationLoader;
import app.config2.Section;
import app.content.model.ContentItem;
import app.playback.ops.AbstractItemsFragment;
import app.tv.detail.SectionFragment;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The main screen from the app's start: the sections of the server's configuration, one fragment
 * each, switched from the tab bar.
 */
@RunWith(RobolectricTestRunner.class)
public class CODESMainActivityTest {

    @Test
    public void startLandsOnTheFirstSectionWithItsRows() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        JsonObject first = AppStart.runningServer().db.getAsJsonArray("sections").get(0).getAsJsonObject();

        assertEquals(first.get("name").getAsString(), main.currentSection.getName());
        Fragment shown = main.x().H(first.get("id").getAsString());
        assertTrue(shown instanceof SectionFragment);
        assertTrue(shown.F0());
        assertFalse(shown.A);
        // one tab per configured section, the first one chosen
        ViewGroup tabs = main.findViewById(R.id.tab_bar);
        assertEquals(ConfigurationLoader.getSections().size(), tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
        // every row is a fragment in the section's; a grid row holds the items the server lists
        for (JsonElement each : first.getAsJsonArray("rows")) {
            JsonObject row = each.getAsJsonObject();
            Fragment rowFragment = shown.m0().H(row.get("id").getAsString());
            assertNotNull(row.get("id").getAsString(), rowFragment);
            if ("grid".equals(row.get("type").getAsString())) {
                List<String> expected = new ArrayList<>();
                row.getAsJsonArray("items").forEach(id -> expected.add(id.getAsString()));
                List<String> ids = new ArrayList<>();
                for (Object item : ((AbstractItemsFragment) rowFragment).adapter.items) {
                    ids.add(((ContentItem) item).getId());
                }
                assertEquals(expected, ids);
            }
        }
    }

    @Test
    public void tapOnAnotherTabShowsThatSection() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        List<Section> sections = ConfigurationLoader.getSections();
        Section first = sections.get(0);
        Section other = sections.get(sections.size() - 1);
        ViewGroup tabs = main.findViewById(R.id.tab_bar);

        tabs.getChildAt(sections.size() - 1).performClick();
        AppStart.idle(500);

        assertSame(other, main.currentSection);
        Fragment shown = main.x().H(other.getFragmentTag());
        assertNotNull(shown);
        assertEquals(View.VISIBLE, shown.G.getVisibility());
        assertEquals(other.getName(), ((SectionFragment) shown).section.getName());
        assertTrue(main.x().H(first.getFragmentTag()).A);
        assertTrue(tabs.getChildAt(sections.size() - 1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
    }
}
