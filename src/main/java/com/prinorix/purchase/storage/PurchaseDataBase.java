package com.prinorix.purchase.storage;

/**
 * The purchase database slot of the service container; nothing reads from it yet.
 */
public class PurchaseDataBase {
}
