// Stand-in for the in-app billing v3 library's PurchaseState enum (obfuscated spelling c.b.a.a.a.i).
package c.b.a.a.a;

/**
 * The library's Canceled and Refunded states are absent here.
 */
public enum i {
    PurchasedSuccessfully,
    SubscriptionExpired
}
