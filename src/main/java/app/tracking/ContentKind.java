package app.tracking;

/**
 * The kind of content an analytics event is about.
 */
public enum ContentKind {
    COMMENT
}
