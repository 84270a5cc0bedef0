// Stand-in for the in-app billing v3 library's TransactionDetails (obfuscated spelling c.b.a.a.a.k).
package c.b.a.a.a;

public class k {
    /**
     * Only the purchase info; the library also exposes product and order ids.
     */
    public final PurchaseInfo e;

    k(PurchaseInfo purchaseInfo) {
        this.e = purchaseInfo;
    }
}
