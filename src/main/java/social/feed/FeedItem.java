/*
 * Shared base for feed items, holding a body text, category metadata and a date string, with a
 * getter that turns the date into milliseconds. getTimestamp and getCategories return the same
 * values as getDateMillis and getMetaSingle.
 */
package social.feed;

import android.text.TextUtils;

import app.content.model.ContentItem;
import social.profile.CategoryList;
import h.a.s;

import java.util.concurrent.TimeUnit;

public abstract class FeedItem extends ContentItem {
    private String body;
    private CategoryList meta;
    private String date;

    public String getBody() {
        return body;
    }

    public long getDateMillis() {
        // The date holds whole seconds; a null, empty or non-digit value, such as one with a
        // leading minus, gives 0, while "90" gives 90000 ms.
        if (TextUtils.isEmpty(date) || !TextUtils.isDigitsOnly(date)) return 0;
        return TimeUnit.SECONDS.toMillis(Long.parseLong(date));
    }

    public s<CategoryList> getMetaSingle() {
        return s.g(meta);
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMeta(CategoryList meta) {
        this.meta = meta;
    }

    public long getTimestamp() {
        return getDateMillis();
    }

    public s<CategoryList> getCategories() {
        return getMetaSingle();
    }
}
