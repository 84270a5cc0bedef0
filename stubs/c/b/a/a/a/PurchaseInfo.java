// Stand-in for the in-app billing v3 library's PurchaseInfo (never spelled by the app).
package c.b.a.a.a;

public class PurchaseInfo {
    /**
     * Only the parsed purchase data is kept; the library also keeps the response text and
     * signature.
     */
    public final PurchaseData c_4;

    PurchaseInfo(PurchaseData purchaseData) {
        this.c_4 = purchaseData;
    }
}
