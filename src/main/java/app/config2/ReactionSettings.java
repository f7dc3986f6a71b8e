package app.config2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The reactions a post can be given, in the order the configuration lists them.
 */
public class ReactionSettings implements Serializable {

    @SerializedName("reactions")
    private List<ReactionOption> reactions;

    /**
     * Never null: settings without reactions give an empty list.
     */
    public List<ReactionOption> getReactions() {
        return reactions != null ? reactions : new ArrayList<>();
    }
}
