/*
 * Marker interface for a Content that can be played; it adds no members.
 */
package app.content.model;

public interface Playable extends Content {
}
