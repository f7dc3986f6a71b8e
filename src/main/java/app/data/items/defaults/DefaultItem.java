package app.data.items.defaults;

import app.data.items.Item;

/**
 * The feed item kind every client has.
 */
public class DefaultItem implements Item {
}
