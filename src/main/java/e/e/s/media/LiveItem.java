/*
 * Declares no members of its own beyond extending MediaItem.
 */
package e.e.s.media;

public interface LiveItem extends MediaItem {


}
