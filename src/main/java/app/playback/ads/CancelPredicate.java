/*
 * Keeps only offering options whose link exactly equals the string form of the navigator's cancel
 * action URI. A null link never matches, because equals is called on the URI string.
 */
package app.playback.ads;

import e.e.k.cue.OfferingOption;
import com.prinorix.config.navigation.Navigator;

import h.a.i0.n_2;

public final class CancelPredicate implements n_2<OfferingOption> {

  public static final CancelPredicate INSTANCE = new CancelPredicate();

  @Override
  public final boolean a(OfferingOption offeringOption) {
    int defaultValue = ProductOfferingFragment.DEFAULT_MODE;
    OfferingOption option = offeringOption;
    String link = option.getLink();
    return Navigator.actionUri("cancel").toString().equals(link);
  }
}
