// Stand-in for the in-app billing v3 library's BillingProcessor (obfuscated spelling c.b.a.a.a.d_2):
// no Play billing; every user is unpaid. Nothing in the app can record a subscription.
package c.b.a.a.a;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class d_2 {

    /**
     * IBillingHandler. a(String, k) = product purchased, a(int, Throwable) = billing error,
     * b() = purchase history restored, c() = billing initialized.
     */
    public interface b_2 {
        void a(String productId, k details);

        void a(int errorCode, Throwable error);

        void b();

        void c();
    }

    /** Subscriptions recorded by tests through recordSubscriptionForTest; empty in the app. */
    private static final Map<String, k> recordedSubscriptions = new HashMap<>();

    /** The billing service: it refuses every purchase request. */
    public final BillingService d = new BillingService();
    /** Package name sent with a purchase request. */
    public final String e;
    /** Owned products: none. */
    public final BillingCache g = new BillingCache(new HashMap<>());
    /** Owned subscriptions: only those a test recorded. */
    public final BillingCache h = new BillingCache(recordedSubscriptions);
    /** The event handler. */
    public final b_2 i;

    private boolean initialized;

    /**
     * licenseKey and merchantId are ignored, whereas the library keeps the key to verify purchase
     * signatures and the merchant id for checkMerchant.
     */
    public d_2(Context context, String licenseKey, String merchantId, b_2 handler) {
        this.e = context.getPackageName();
        this.i = handler;
    }

    /**
     * Tests only; nothing in the app calls it. Records an owned subscription, so that later
     * a(productId, h) returns details whose state is SubscriptionExpired when expired is true,
     * else PurchasedSuccessfully. Undo with resetForTest().
     */
    public static void recordSubscriptionForTest(String productId, boolean expired) {
        // The map is static, so a recording shows in every instance, even ones made before it,
        // until resetForTest clears it.
        recordedSubscriptions.put(productId,
                new k(new PurchaseInfo(new PurchaseData(expired
                        ? c.b.a.a.a.i.SubscriptionExpired : c.b.a.a.a.i.PurchasedSuccessfully))));
    }

    /** Tests only; nothing in the app calls it. Forgets every recorded subscription. */
    public static void resetForTest() {
        recordedSubscriptions.clear();
    }

    /** initialize: the (refusing) service is ready at once; the handler hears it on the main thread. */
    public void c() {
        initialized = true;
        if (i != null) {
            new Handler(Looper.getMainLooper()).post(i::c);
        }
    }

    /** isInitialized */
    public boolean d() {
        return initialized;
    }

    /** getPurchaseTransactionDetails: the details kept in cache, or null when not owned. */
    public k a(String productId, BillingCache cache) {
        return cache.get(productId);
    }

    /** savePurchasePayload: no purchase can start here, so there is nothing to keep. */
    public void a(String payload) {
    }

    /** loadOwnedPurchasesFromGoogle: there is no Play connection, so nothing is loaded. */
    public void f() {
    }

    /** checkMerchant: no purchase here comes from this merchant. */
    public boolean a(k details) {
        return false;
    }

    /** reportBillingError: passed on to the handler. */
    public void a(int errorCode, Throwable error) {
        if (i != null) {
            i.a(errorCode, error);
        }
    }

    /** handleActivityResult: no purchase flow is ever started, so no result is ours. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
