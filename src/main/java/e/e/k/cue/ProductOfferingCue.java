/*
 * Data for an offering screen: prompt, notice, terms, featured items, the options a user can
 * choose and the skip settings, plus whether an active payment profile exists. List getters return
 * an empty list when nothing was set, and SkipOptions decides whether the offering may be skipped.
 */
package e.e.k.cue;

import app.ui.handlers.ResultVisitor;
import app.content.model.ContentItem;
import app.content.model.ContentType;

import h.a.s;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ProductOfferingCue extends ContentItem {
    private List<ContentItem> featured;
    private String featuredText;
    /**
     * A plain boolean, so it is false until setHasActivePaymentProfile is called.
     */
    private boolean hasActivePaymentProfile;
    private String logoUrl;
    private String notice;
    private List<OfferingOption> options;
    private String prompt;
    private String restoreText;
    private SkipOptions skip;
    private String terms;

    public void setHasActivePaymentProfile(boolean z) {
        this.hasActivePaymentProfile = z;
    }

    @Override
    public void accept(ResultVisitor resultVisitor) {
        Objects.requireNonNull(resultVisitor);
    }

    public void setNotice(String str) {
        this.notice = str;
    }

    public void setOptions(List<OfferingOption> list) {
        this.options = list;
    }

    public void setTerms(String str) {
        this.terms = str;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PRODUCT_OFFERING;
    }

    public List<ContentItem> getFeatured() {
        List<ContentItem> list = this.featured;
        return list == null ? Collections.emptyList() : list;
    }

    public String getFeaturedText() {
        return this.featuredText;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public String getNotice() {
        return this.notice;
    }

    public List<OfferingOption> getOptions() {
        List<OfferingOption> list = this.options;
        // Options are returned unfiltered, so an entry may still fail OfferingOption.isValid.
        return list == null ? Collections.emptyList() : list;
    }

    public String getPrompt() {
        return this.prompt;
    }

    public s<SkipOptions> getSkip() {
        return s.g(this.skip);
    }

    public String getTerms() {
        return this.terms;
    }

    public boolean hasActivePaymentProfile() {
        return this.hasActivePaymentProfile;
    }

    public static class SkipOptions implements Serializable {
        private String enabled;
        private String link;
        private String prompt;
        private String skip;

        public boolean isSkippable() {
            String str = this.enabled;
            // enabled is tested first, and skip only when enabled is null or "0": enabled "0" with
            // skip "1" gives true, enabled null with skip "0" gives false, and enabled "false"
            // gives true because only "0" counts as off.
            if (str == null || "0".equals(str)) {
                String str2 = this.skip;
                return (str2 == null || "0".equals(str2)) ? false : true;
            }
            return true;
        }

        public String getLink() {
            return this.link;
        }

        public String getPrompt() {
            return this.prompt;
        }
    }
}
