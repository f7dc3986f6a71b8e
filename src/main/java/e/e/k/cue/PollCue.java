/*
 * The question part of a poll: a prompt plus mode, state and type, which callers test by exact
 * text through the isPoll methods.
 */
package e.e.k.cue;

import app.ui.handlers.ResultVisitor;
import app.content.model.ContentItem;
import app.content.model.ContentType;

import java.util.Objects;

public class PollCue extends ContentItem {
    private String pollMode;
    private String pollState;
    private String pollType;
    private String prompt;
    private Boolean requirePremium;

    @Override
    public void accept(ResultVisitor resultVisitor) {
        Objects.requireNonNull(resultVisitor);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_POLL;
    }

    public String getPollMode() {
        return this.pollMode;
    }

    public String getPollState() {
        return this.pollState;
    }

    public String getPrompt() {
        return this.prompt;
    }

    public boolean isPollMode(String str) {
        // The argument must not be null, since equals is called on it; a null field simply gives
        // false, e.g. isPollState("open") when no state is set.
        return str.equals(this.pollMode);
    }

    public boolean isPollState(String str) {
        return str.equals(this.pollState);
    }

    public boolean isPollType(String str) {
        return str.equals(this.pollType);
    }
}
