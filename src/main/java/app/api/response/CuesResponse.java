package app.api.response;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import e.e.k.cue.MediaCue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reply to "get_cues": a video's cues split into the ones played before it (pre-roll), while
 * it plays (mid-roll) and after it (post-roll).
 */
public class CuesResponse {
    private CuesData data;

    public CuesData getData() {
        return data == null ? new CuesData() : data;
    }

    /**
     * True when the video has no cue at all.
     */
    public boolean isEmpty() {
        CuesData cues = getData();
        return cues.getPreRoll().isEmpty() && !cues.hasMidRoll() && cues.getPostRoll().isEmpty();
    }

    public static class CuesData {
        @SerializedName("pre_roll")
        @JsonAdapter(CueListAdapter.class)
        private List<MediaCue> preRoll;
        @SerializedName("mid_roll")
        @JsonAdapter(CueListAdapter.class)
        private List<MediaCue> midRoll;
        @SerializedName("post_roll")
        @JsonAdapter(CueListAdapter.class)
        private List<MediaCue> postRoll;

        /**
         * A new list on each call, so the caller may change it.
         */
        public List<MediaCue> getPreRoll() {
            return preRoll == null ? new ArrayList<>() : new ArrayList<>(preRoll);
        }

        /**
         * The mid-roll cues by position, keyed like VastCueManager.checkCues keys the player
         * position: the cue's seek in milliseconds divided by 10. Cues at one position share a
         * list.
         */
        public Map<Long, List<MediaCue>> getMidRoll() {
            Map<Long, List<MediaCue>> byPosition = new HashMap<>();
            if (midRoll != null) {
                for (MediaCue cue : midRoll) {
                    long key = cue.getSeekMillis() / 10;
                    List<MediaCue> list = byPosition.get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                        byPosition.put(key, list);
                    }
                    list.add(cue);
                }
            }
            return byPosition;
        }

        public boolean hasMidRoll() {
            return midRoll != null && !midRoll.isEmpty();
        }

        public List<MediaCue> getPostRoll() {
            return postRoll == null ? new ArrayList<>() : new ArrayList<>(postRoll);
        }
    }
}
