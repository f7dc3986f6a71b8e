/*
 * Radio station content item that reports its type as RADIO_STATION and gives visitors no
 * callback, only rejecting null.
 */
package app.content.model;

import app.ui.handlers.ResultVisitor;

import java.util.Objects;

public class RadioStation extends ContentItem
{

  

    @Override
    public ContentType getContentType() {
        return ContentType.RADIO_STATION;
    }

    @Override
    public void accept(ResultVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

}
