/*
 * Shared holder typed to a Purchase, reached through the single INSTANCE.
 */
package app.playback;

import app.config2.Purchase;

public class OfferState extends d.q.o_2<Purchase> {
    public static final OfferState INSTANCE = new OfferState();
}
