/*
 * Ignores failed ad loads for ProgressWeightFragment; the fragment is not stored.
 */
package app.calendar.progress;

import com.google.android.gms.ads.AdListener;

public class ListAdListener extends AdListener {
    public ListAdListener(ProgressWeightFragment fragment) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
