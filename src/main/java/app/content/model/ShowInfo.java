/*
 * Serializable episode and season numbers of a show, kept as strings; the show name and id are
 * stored but have no getters.
 */
package app.content.model;

import java.io.Serializable;

public class ShowInfo implements Serializable {
    private String episodeNum;
    private String seasonNum;
    private String showName;
    private String showId;

    public String getEpisodeNum() {
        return episodeNum;
    }
    public String getSeasonNum() {
        return seasonNum;
    }
}
