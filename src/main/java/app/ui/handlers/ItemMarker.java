/*
 * An empty marker type; ShareAcceptor casts its input to it before casting to PostViewHolder.
 */
package app.ui.handlers;

public interface ItemMarker {
}
