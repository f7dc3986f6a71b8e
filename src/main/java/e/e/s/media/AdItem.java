/*
 * Declares no methods beyond MediaItem; its nested Marker interface is empty too.
 */
package e.e.s.media;

public interface AdItem extends MediaItem {

  interface Marker {

  }

}
