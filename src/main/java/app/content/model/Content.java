/*
 * Contract for content models: each reports its ContentType and id, and dispatches itself to a
 * ResultVisitor.
 */
package app.content.model;

import app.ui.handlers.ResultVisitor;

import java.io.Serializable;

public interface Content extends Serializable {

    void accept(ResultVisitor visitor);

    ContentType getContentType();

    String getId();

}
