/*
 * Extends AudioItem and adds only an empty nested Tag interface.
 */
package e.e.s.media;

public interface VideoItem extends AudioItem {

  interface Tag {
  }

}
