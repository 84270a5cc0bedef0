// Stand-in for the in-app billing v3 library's BillingCache (never spelled by the app): owned items by product id.
package c.b.a.a.a;

import java.util.Map;

public class BillingCache {
    private final Map<String, k> details;

    BillingCache(Map<String, k> details) {
        this.details = details;
    }

    /** includesProduct */
    public boolean a(String productId) {
        return details.containsKey(productId);
    }

    k get(String productId) {
        return details.get(productId);
    }
}
