package com.prinorix.purchase.storage;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The purchase database slot of the service container: the content ids of the purchases completed
 * in the app (addPurchase) and of the one-off products now owned (addOwnedItem), for this run of
 * the app. Nothing reads from it yet, so it grants no access by itself.
 */
public class PurchaseDataBase {
    public final Set<String> purchases = new LinkedHashSet<>();
    public final Set<String> ownedItems = new LinkedHashSet<>();

    public void addPurchase(String contentId) {
        purchases.add(contentId);
    }

    public void addOwnedItem(String contentId) {
        ownedItems.add(contentId);
    }
}
