/*
 * Empty root interface that AdItem, AudioItem and LiveItem extend.
 */
package e.e.s.media;

public interface MediaItem {

}
