/*
 * A purchasable product in a cue: SKU, price, purchase type, terms and the permissions it grants.
 * Purchase type defaults to "subscription", and permissions that were never set are derived from
 * the SKU for subscriptions.
 */
package e.e.k.cue;

import app.filters.PairFirstMatcher;
import app.filters.PairSecondNonEmpty;
import app.filters.PairSecondSelector;
import app.ui.handlers.ResultVisitor;
import app.content.model.ContentItem;
import app.content.model.ContentType;

import com.google.gson.annotations.SerializedName;

import h.a.s;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public class ProductCue extends ContentItem {
    private String consumableType;
    private String highlightText;
    @SerializedName("default")
    private String isDefault;
    private String note;
    private Set<String> permissions;
    private String price;
    private String productType;
    private String purchaseType;
    private String referenceId;
    private String referenceType;
    private String sku;
    private String term;

    public String getTerm() {
        return this.term;
    }

    @Override
    public void accept(ResultVisitor resultVisitor) {
        Objects.requireNonNull(resultVisitor);
    }

    public boolean isDefault() {
        String str = this.isDefault;
        // Only the exact text "1", read from the JSON key "default", counts; "true" gives false.
        return str != null && str.equals("1");
    }

    public void setPermissions(Set<String> set) {
        this.permissions = set;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PRODUCT;
    }

    public String getHighlightText() {
        return this.highlightText;
    }

    public String getNote() {
        return this.note;
    }

    public Set<String> getPermissions() {
        Set<String> set = this.permissions;
        if (set != null) {
            return set;
        }
        // getPurchaseType turns a missing type into "subscription", so a product with neither
        // permissions nor a purchase type takes this branch.
        if (getPurchaseType().equals("subscription")) {
            // The SKU goes through RadioLabelMapper and Collections.singleton, with an empty set
            // as the fallback; e.g. SKU "radio_month" gives {"RD"} and "plan_a" gives {"PR"}. The
            // match on "radio" is case-sensitive.
            return (Set) s.g(getSku()).e(RadioLabelMapper.INSTANCE).e(Collections::singleton).i(Collections.emptySet());
        }
        return Collections.emptySet();
    }

    public String getPrice() {
        return this.price;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getPurchaseType() {
        String str = this.purchaseType;
        // Null becomes "subscription"; any other value, even an empty one, is returned as is.
        return str == null ? "subscription" : str;
    }

    public String getReferenceId() {
        return this.referenceId;
    }

    public String getReferenceType() {
        return this.referenceType;
    }

    public String getSku() {
        String str = this.sku;
        return (String) s.g(null).a(new PairFirstMatcher(str)).a(PairSecondNonEmpty.INSTANCE).e(PairSecondSelector.INSTANCE).i(this.sku);
    }
}
