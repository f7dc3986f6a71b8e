/*
 * Display flags and an optional ratio, read by this package's view-type choosers; every flag
 * starts false.
 */
package app.feed.items;

public class FeedFilter {
    public Float ratio;
    public boolean showVideos;
    public boolean showSimple;
    public boolean showCollection;
    public boolean showDetails;
    public boolean showProgress;

    public FeedFilter(Builder builder) {
    }
}
