package app.playback.ads;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.prinorix.playback.helpers.PlaybackServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.columns.ColumnPageFragment;
import app.config.VastCueManagerTest;
import app.playback.SessionState;
import app.playback2.PlaybackFragment;
import app.progress.WatchProgress;
import e.e.k.cue.PollChoiceCue;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The mid-roll poll of v1, left to play: at its position the poll shows its choices (get_section
 * of the poll), a signed-in viewer picks one and votes, the server counts the vote and playback
 * goes on; left by back past the poll and opened again, the poll shows at once and after the vote
 * the video goes on from where it was left.
 */
@RunWith(RobolectricTestRunner.class)
public class PollCueFragmentTest {

    @Test
    public void midRollPollTakesTheViewersVoteAndPlaybackGoesOn() throws Exception {
        AppStart.server();
        String url = System.getProperty("server.url");
        // the test's catalog has v1 of 20 s, so its mid-roll poll (at the midpoint) comes at 10 s
        for (JsonElement e : AppStart.runningServer().db.getAsJsonArray("items")) {
            if ("v1".equals(e.getAsJsonObject().get("id").getAsString())) {
                e.getAsJsonObject().addProperty("duration", 20.0);
            }
        }
        // no position left by a run before on the server, which lives as long as the JVM
        AppStart.runningServer().db.getAsJsonObject("progress").remove("u22");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/ad-c1.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/v1.m3u8"), new ShadowMediaPlayer.MediaInfo(20000, 0));
        PlaybackServiceImpl service = VastCueManagerTest.play("v1", "otto@example.org", "sun");
        String voter = SessionState.INSTANCE.d().getId();
        // the pre-roll ad ends and the video plays on to the poll at 10 s
        AppStart.playUntil(() -> service.getCurrentPlaybackItem() == PlaybackServiceImpl.PlaybackStage.POLL, 30000);
        assertEquals(PlaybackServiceImpl.PlaybackStage.POLL, service.getCurrentPlaybackItem());
        assertEquals(10000, service.player.getPlayerPosition(), 100);

        vote();

        JsonElement vote = null;
        for (JsonElement e : AppStart.runningServer().db.getAsJsonArray("votes")) {
            if (voter.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                vote = e;
            }
        }
        assertNotNull("no vote reached the server", vote);
        assertEquals("p1", vote.getAsJsonObject().get("id").getAsString());
        assertEquals("p1-b", vote.getAsJsonObject().get("choice_id").getAsString());
        // the choice opens nothing, so the video plays on
        assertEquals(PlaybackServiceImpl.PlaybackStage.VIDEO, service.getCurrentPlaybackItem());
        long at = service.player.getPlayerPosition();
        AppStart.play(1000);
        assertTrue(service.isVideoPlaying());
        assertEquals(at + 1000, service.player.getPlayerPosition(), 200);

        // left by back at 12 s and opened again: the poll behind it shows at once, and after the
        // vote the video goes on from 12 s, which stays its last position
        AppStart.playUntil(() -> service.player.getPlayerPosition() >= 12000, 2000);
        com.prinorix.playback.helpers.PlaybackServiceImplTest.pressBack(VastCueManagerTest.player.get());
        VastCueManagerTest.backToMain();
        service.onDestroy();
        int left = AppStart.runningServer().db.getAsJsonObject("progress").getAsJsonObject(voter).getAsJsonObject("v1").get("position").getAsInt();
        assertEquals(12, left);
        PlaybackServiceImpl again = VastCueManagerTest.open(0);
        AppStart.playUntil(() -> again.getCurrentPlaybackItem() == PlaybackServiceImpl.PlaybackStage.POLL, 30000);
        vote();
        assertEquals(PlaybackServiceImpl.PlaybackStage.VIDEO, again.getCurrentPlaybackItem());
        long resumed = again.player.getPlayerPosition();
        assertEquals(left * 1000L, resumed, 1500);
        AppStart.play(1000);
        assertEquals(resumed + 1000, again.player.getPlayerPosition(), 200);
        assertEquals(left * 1000L, WatchProgress.getPositionMillis(again.getCurrentVideo()));
    }

    /** Picks the poll's second choice on the player screen and taps the poll's Vote. */
    static void vote() throws InterruptedException {
        PlaybackFragment playback = VastCueManagerTest.player.get().getPlaybackFragment().c();
        PollCueFragment poll = (PollCueFragment) playback.m0().H("PollFragment");
        assertEquals("Which star was brightest?", poll.titleView.getText().toString());
        ColumnPageFragment choices = null;
        for (int i = 0; i < 100 && (choices == null || choices.recyclerView.getAdapter() == null || choices.recyclerView.getAdapter().getItemCount() < 2); i++) {
            AppStart.idle(20);
            Fragment section = poll.m0().H("POLL");
            choices = section == null || section.m0().N().isEmpty() ? null : (ColumnPageFragment) section.m0().N().get(0);
        }
        assertEquals(2, choices.recyclerView.getAdapter().getItemCount());
        choices.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppStart.idle(200);
        assertEquals("p1-b", poll.selectedPoll.getId());
        poll.promptButton.performClick();
        AppStart.idle(1000);
    }
}
