/*
 * One answer of a poll with its vote count and the poll total. Missing numbers read as 0 and a
 * missing mode as an empty string, so those getters never hand callers a null.
 */
package e.e.k.cue;

import app.ui.handlers.ResultVisitor;
import app.content.model.ContentItem;
import app.content.model.ContentType;

import java.util.Objects;

public class PollChoiceCue extends ContentItem {
    private Boolean correctOption;
    private Integer count;
    private String highlightedText;
    private String link;
    private String pollMode;
    private Integer total;

    @Override
    public void accept(ResultVisitor resultVisitor) {
        Objects.requireNonNull(resultVisitor);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_POLL_CHOICE;
    }

    public int getCount() {
        Integer num = this.count;
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    public String getHighlightedText() {
        return this.highlightedText;
    }

    public String getLink() {
        return this.link;
    }

    public String getPollMode() {
        String str = this.pollMode;
        return str == null ? "" : str;
    }

    public int getTotal() {
        // A missing total reads as 0, so a caller dividing count by total must handle zero.
        Integer num = this.total;
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }
}
