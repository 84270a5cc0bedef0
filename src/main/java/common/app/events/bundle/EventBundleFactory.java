/*
 * Each call builds a new Bundle holding only the given pair; bundleOf forwards to create, so the
 * two behave identically.
 */
package common.app.events.bundle;

import android.os.Bundle;

/**
 * Analytics parameter bundles that start with one string entry.
 */
public class EventBundleFactory {

    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle bundleOf(String key, String value) {
        return create(key, value);
    }
}
