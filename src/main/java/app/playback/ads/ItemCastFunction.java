/*
 * Narrows a ContentItem to ProductCue by a plain cast, which throws ClassCastException for any
 * item that is not a ProductCue.
 */
package app.playback.ads;

import app.content.model.ContentItem;
import e.e.k.cue.ProductCue;

import h.a.i0.g_2;

public final class ItemCastFunction implements g_2<ContentItem, ProductCue> {

  public static final ItemCastFunction INSTANCE = new ItemCastFunction();

  @Override
  public final ProductCue apply(ContentItem contentItem) {
    int defaultValue = ProductOfferingFragment.DEFAULT_MODE;
    return (ProductCue) contentItem;
  }
}
