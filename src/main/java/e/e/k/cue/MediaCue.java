/*
 * Holds a cue sent by the server and decides how the player treats it from its cue type. A type
 * outside the seven known names, including null, is handled as "log": it has no packages, always
 * reports one remaining iteration and so never becomes disabled. For a known type the iteration
 * count drives consumeIteration, isDisabled and resetIterations, and the first package supplies
 * the child type.
 */
package e.e.k.cue;

import com.prinorix.entity.VAST;

import app.ui.handlers.LabelUtils;
import app.ui.handlers.ResultVisitor;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.cue.ad.VidAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class MediaCue extends ContentItem {
    private Set<Set<String>> bypassPermissions;
    private String childType;
    private String cueType;
    private String link;
    private Integer numIterations;
    private String seek;
    private List<VAST> vastAds;
    // The cue's length in seconds, as the server sends it.
    private int duration;

    /**
     * Seek is seconds as text, so "1.5" gives 1500; missing or unreadable text gives 0, and the
     * cast cuts off fractions of a millisecond.
     */
    public long getSeekMillis() {
        float seconds = LabelUtils.parseFloat(this.seek, 0.0f);
        if (seconds == 0.0f) {
            return 0;
        }
        return (long) (seconds * 1000.0f);
    }

    @Override
    public void accept(ResultVisitor resultVisitor) {
        Objects.requireNonNull(resultVisitor);
    }

    public String getSeek() {
        return this.seek;
    }

    public List<VAST> getVastAds() {
        return this.vastAds;
    }

    public boolean isInteractive() {
        // Uses the effective type, so an unknown type counts as interactive through "log", while
        // "ad", "product_offering" and "poll" do not.
        return "user_interaction".equals(getEffectiveCueType()) || "log".equals(getEffectiveCueType()) || "loop".equals(getEffectiveCueType()) || "reference_object".equals(getEffectiveCueType());
    }

    public final boolean hasKnownCueType() {
        String str = this.cueType;
        // The comparison is case-sensitive, so "AD" is an unknown type.
        return str != null && (str.equals("user_interaction") || this.cueType.equals("ad") || this.cueType.equals("log") || this.cueType.equals("loop") || this.cueType.equals("reference_object") || this.cueType.equals("product_offering") || this.cueType.equals("poll"));
    }

    public boolean isVast() {
        return "vast".equalsIgnoreCase(getChildType());
    }

    public String getCueType() {
        return this.cueType;
    }

    public void setCueType(String str) {
        this.cueType = str;
    }

    public void setNumIterations(int i) {
        this.numIterations = Integer.valueOf(i);
    }

    public void setLink(String str) {
        this.link = str;
    }

    public void setIterationCount(int i) {
        this.numIterations = Integer.valueOf(i);
    }

    public void setSeek(String str) {
        this.seek = str;
    }

    public void setVastAds(List<VAST> list) {
        this.vastAds = list;
    }

    @Override // app.content.model.ContentItem
    public ContentType getContentType() {
        return ContentType.CUE;
    }

    /**
     * The first package must be a VidAd or the cast throws. With no packages, which includes
     * any unknown cue type, only the child type changes.
     */
    public void setChildNumIterations(int i) {
        // Set before the package check, so the lazy lookup in getChildType no longer reads the
        // first package's type name.
        this.childType = "vid";
        List<ContentItem> packages = getPackages();
        if (!packages.isEmpty()) {
            ((VidAd) packages.get(0)).setIterations(i);
        }
    }

    public int consumeIteration() {
        Integer num = this.numIterations;
        // The count never drops below 0: 2 becomes 1 and returns 1, 0 stays 0, and a null count
        // stays null and returns 0. For an unknown type the return is 1 whatever the count.
        if (num != null && num.intValue() > 0) {
            this.numIterations = Integer.valueOf(this.numIterations.intValue() - 1);
        }
        return getRemainingIterations();
    }

    public void resetIterations() {
        // For a known type this disables the cue at once.
        this.numIterations = 0;
    }

    public Set<Set<String>> getBypassPermissions() {
        Set<Set<String>> set = this.bypassPermissions;
        return set == null ? Collections.emptySet() : set;
    }

    public String getChildType() {
        // The first package's type name is cached by the first call that finds packages, so later
        // changes to the packages are not reflected.
        if (this.childType == null && !getPackages().isEmpty()) {
            this.childType = getPackages().get(0).getTypeName();
        }
        return this.childType;
    }

    public String getEffectiveCueType() {
        return !hasKnownCueType() ? "log" : this.cueType;
    }

    /**
     * A cue is disabled once it has no iterations left.
     */
    public boolean isDisabled() {
        return getRemainingIterations() <= 0;
    }

    public int getDuration() {
        return duration;
    }

    public int getRemainingIterations() {
        if (!hasKnownCueType()) {
            return 1;
        }
        Integer num = this.numIterations;
        // A known type with no count set has 0 iterations and is therefore disabled.
        return num != null ? num.intValue() : 0;
    }

    @Override // app.content.model.ContentItem
    public List<ContentItem> getPackages() {
        if (!hasKnownCueType()) {
            // A new empty list on each call, so adding to it does not change the cue.
            return new ArrayList();
        }
        return super.getPackages();
    }

    public String getLink() {
        return this.link;
    }

    public float getSeekSeconds() {
        return LabelUtils.parseFloat(this.seek, 0.0f);
    }
}
