// Stand-in for the in-app billing v3 library's PurchaseData (never spelled by the app).
package c.b.a.a.a;

public class PurchaseData {
    /**
     * Holds only the purchase state, unlike the library's fuller purchase record.
     */
    public final i e;

    PurchaseData(i purchaseState) {
        this.e = purchaseState;
    }
}
