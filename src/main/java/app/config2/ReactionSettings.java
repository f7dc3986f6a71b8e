package app.config2;

import e.i.e.a0.c_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The reactions a post can be given, in the order the configuration lists them.
 */
public class ReactionSettings implements Serializable {

    @c_2("reactions")
    private List<ReactionOption> reactions;

    /**
     * Never null: settings without reactions give an empty list.
     */
    public List<ReactionOption> getReactions() {
        return reactions != null ? reactions : new ArrayList<>();
    }
}
