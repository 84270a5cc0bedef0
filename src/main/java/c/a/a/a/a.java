package c.a.a.a;

import android.os.Bundle;

import common.app.events.bundle.EventBundleFactory;

/**
 * Outlined code: a Bundle holding one string entry (the same as EventBundleFactory.create).
 */
public class a {

    public static Bundle c(String key, String value) {
        return EventBundleFactory.create(key, value);
    }
}
