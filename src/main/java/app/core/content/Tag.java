package app.core.content;

import app.content.model.NamedItem;

/**
 * A tag the server attaches to a video; the video header shows the name of the first one.
 */
public class Tag extends NamedItem {
}
