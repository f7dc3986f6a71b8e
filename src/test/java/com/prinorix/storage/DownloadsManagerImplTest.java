package com.prinorix.storage;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.giant.babyeinstein.R;
import com.google.gson.JsonElement;
import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.CODESMainActivityTest;
import com.prinorix.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.content.model.Video;
import app.feed.actions.InlineRowHolder;
import app.feed.items.DownloadsAdapter;
import app.navigation.DownloadsFragment;
import app.ui.featured.BaseRowFragment;
import app.ui.featured.ObjectDetailFragment;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The download box on a video's detail: refused while the account is unpaid; for a paying account
 * the system DownloadManager fetches the server's media file (a download it gives up on leaves
 * nothing to play), the downloads screen lists it, offline it plays from the file, and its remove
 * button deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsManagerImplTest {

    @Test
    public void downloadBoxFetchesTheVideoToPlayOfflineFromTheDownloads() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        DownloadsManager downloads = App.instance.services.downloadsManager;
        AppStart.signIn("dan@example.org", "files");
        // the sign-in form stays in front: the first section's tab leads back to its rows
        AppStart.tapTab(main, "Home");
        CheckBox box = openDetail(main).G.findViewById(R.id.toonDownloadBtn);

        // unpaid: the box goes back unchecked and nothing is downloaded
        box.performClick();
        assertFalse(box.isChecked());
        assertEquals(0, downloads.getDownloadedEpisodes().size());

        // paid (the account's payment profile, as the server sends it): the download starts
        for (JsonElement e : AppStart.runningServer().db.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsString().equals("u12")) {
                e.getAsJsonObject().addProperty("hasActivePaymentProfile", true);
            }
        }
        // signed out from the menu, the app starts again from its splash; signed in again, the
        // account comes with it
        AppStart.tapTab(main, "menu_logout");
        assertEquals(SplashActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        main = AppStart.launch().get();
        AppStart.signIn("dan@example.org", "files");
        AppStart.tapTab(main, "Home");
        box = openDetail(main).G.findViewById(R.id.toonDownloadBtn);
        box.performClick();
        assertTrue(box.isChecked());
        StoredContent loading = downloads.getDownloadedEpisodes().get(0);
        assertEquals(StoredContent.STATUS_LOADING, loading.status);

        // the system gives up on it: nothing is left to play
        DownloadManager system = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        shadowOf(shadowOf(system).getRequest(loading.downloadId)).setStatus(DownloadManager.STATUS_FAILED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, loading.downloadId));
        AppStart.idle(200);
        assertEquals(0, downloads.getDownloadedEpisodes().size());
        // the box, still ticked, is unticked and ticked again: a new download starts
        box.performClick();
        box.performClick();
        loading = downloads.getDownloadedEpisodes().get(0);

        // the system's part: fetch the enqueued address into the file, then tell it is complete
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(system).getRequest(loading.downloadId));
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, new File(request.getDestination().getPath()).toPath());
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, loading.downloadId));
        AppStart.idle(200);

        // the dialog's "Open downloads" shows the downloads screen: it lists it done; offline,
        // its play button plays the file
        CODESMainActivityTest.press(ShadowAlertDialog.getLatestAlertDialog(), R.string.open_downloads);
        AppStart.idle(500);
        DownloadsFragment screen = (DownloadsFragment) main.x().H("offline");
        assertEquals(1, screen.adapter.items.size());
        assertEquals(StoredContent.STATUS_DONE, screen.adapter.items.get(0).status);
        String file = screen.adapter.items.get(0).path;
        assertTrue(new String(Files.readAllBytes(new File(file).toPath())).startsWith("#EXTM3U"));
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RecyclerView list = screen.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        DownloadsAdapter.DownloadsViewHolder row = (DownloadsAdapter.DownloadsViewHolder) list.findViewHolderForAdapterPosition(0);
        row.playButton.performClick();
        AppStart.idle(300);
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.fromFile(new File(file)).toString(), ((Video) player.getSerializableExtra("param_video")).getPlaybackUrl());

        // removed from the list: no row, no file
        row.deleteButton.performClick();
        AppStart.idle(200);
        assertEquals(0, screen.adapter.items.size());
        assertFalse(new File(file).exists());
    }

    /** The detail of v2, from its info button on the home screen's "Episodes" row. */
    private static ObjectDetailFragment openDetail(CODESMainActivity main) throws Exception {
        BaseRowFragment row = AppStart.row(main, "episodes");
        ((InlineRowHolder) row.recyclerView.findViewHolderForAdapterPosition(1)).infoIconView.performClick();
        AppStart.idle(300);
        return (ObjectDetailFragment) row.m0().N().get(row.m0().N().size() - 1);
    }
}
