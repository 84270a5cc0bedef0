/*
 * Stateless static helpers; each call returns a new object, so callers can keep adding to the
 * returned Bundle or StringBuilder.
 */
package c.a.a.a;

import android.os.Bundle;

import common.app.events.bundle.EventBundleFactory;

/**
 * Small builders: a Bundle holding one string entry (the same as EventBundleFactory.create), and
 * a StringBuilder started with two strings.
 */
public class a {

    public static Bundle c(String key, String value) {
        return EventBundleFactory.create(key, value);
    }

    public static StringBuilder b(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
