/*
 * Declares no members; VideoItem extends it, so every VideoItem is an AudioItem.
 */
package e.e.s.media;

public interface AudioItem extends MediaItem {

}
