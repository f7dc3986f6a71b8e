/*
 * Ignores its Boolean input and returns the owner fragment's theme text color, read fresh at each
 * call rather than at construction.
 */
package app.playback.ads;

import app.tv.detail.BaseToolbarFragment;

import h.a.i0.g_2;

public final class PlayingStateFunction implements g_2<Boolean, Object> {

  public final ProductOfferingFragment owner;

  public PlayingStateFunction(ProductOfferingFragment owner) {
    this.owner = owner;
  }

  @Override
  public final Object apply(Boolean playing) {
    BaseToolbarFragment fragment = this.owner;
    return fragment.theme.getColors().textColor;
  }
}
