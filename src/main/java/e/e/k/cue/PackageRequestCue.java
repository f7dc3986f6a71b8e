/*
 * A cue package that carries a request: a URL and a RequestDefinition, which supplies the
 * endpoint, method and parameters.
 */
package e.e.k.cue;

import app.ui.handlers.ResultVisitor;
import app.content.model.ContentItem;
import app.content.model.ContentType;

import java.util.Objects;

public class PackageRequestCue extends ContentItem {
    private RequestDefinition definition;
    private String url;

    @Override
    public void accept(ResultVisitor resultVisitor) {
        // Only rejects a null visitor; nothing is dispatched.
        Objects.requireNonNull(resultVisitor);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_REQUEST;
    }

    public RequestDefinition getDefinition() {
        return this.definition;
    }

    public String getUrl() {
        return this.url;
    }
}
