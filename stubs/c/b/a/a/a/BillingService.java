// Stand-in for the in-app billing v3 library's IInAppBillingService (never spelled by the app):
// billing is unavailable, so every purchase request is refused.
package c.b.a.a.a;

import android.os.Bundle;
import android.os.RemoteException;

public class BillingService {

    /** Play billing's BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE. */
    private static final int BILLING_UNAVAILABLE = 3;

    /** getBuyIntent: answers with RESPONSE_CODE billing-unavailable and no BUY_INTENT. */
    public Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException {
        // Every argument is ignored here, while the Play service checks them before it answers.
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
        return bundle;
    }
}
