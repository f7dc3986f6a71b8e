package app.store.source;

/**
 * Where a purchase comes from: the extra data a purchase request for a product carries (see
 * app.content.model.ContentMapper).
 */
public class ContentSource {
    public Object data;
}
