/*
 * One choice in a product offering: display text plus where it leads, either a link or a reference
 * object.
 */
package e.e.k.cue;

import android.text.TextUtils;

import app.content.model.ContentItem;

import h.a.s;

import java.io.Serializable;

public class OfferingOption implements Serializable {
    private String link;
    private ContentItem referenceObject;
    private String text;

    public String getLink() {
        return this.link;
    }

    public s<ContentItem> getReferenceObject() {
        return s.g(this.referenceObject);
    }

    public String getText() {
        return this.text;
    }

    public boolean isValid() {
        // Null or empty text always fails; with text present, a non-empty link passes, and with no
        // link the result rests on getReferenceObject().
        if (TextUtils.isEmpty(this.text) || (TextUtils.isEmpty(this.link) && !getReferenceObject().d())) {
            return false;
        }
        return true;
    }

    public void setLink(String str) {
        this.link = str;
    }

    public void setReferenceObject(ContentItem contentItem) {
        this.referenceObject = contentItem;
    }

    public void setText(String str) {
        this.text = str;
    }
}
