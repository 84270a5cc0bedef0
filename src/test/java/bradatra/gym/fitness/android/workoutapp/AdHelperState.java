/*
 * Snapshots every public field of AdHelper before each test and writes the values back afterwards,
 * so ad ids blanked or flags flipped by one test do not carry over to the next test in the same
 * JVM. The after step first calls d_2.resetForTest and then restores the saved values.
 */
package bradatra.gym.fitness.android.workoutapp;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.rules.ExternalResource;

import app.AdHelper;
import c.b.a.a.a.d_2;

/**
 * AdHelper's statics, kept when a test starts and put back when it ends: a subscription found by
 * the billing check blanks the ad ids for the whole JVM.
 */
public final class AdHelperState extends ExternalResource {

    private final Map<Field, Object> saved = new HashMap<>();

    @Override
    protected void before() {
        try {
            for (Field field : AdHelper.class.getFields()) {
                // get(null) reads a static value. getFields lists only public fields, so
                // non-public statics are never saved or restored.
                saved.put(field, field.get(null));
            }
        } catch (IllegalAccessException e) {
            // A field that cannot be read fails the test instead of leaving the snapshot partial.
            throw new AssertionError(e);
        }
    }

    /** Puts the statics back and forgets the subscriptions the test recorded. */
    @Override
    protected void after() {
        d_2.resetForTest();
        try {
            for (Map.Entry<Field, Object> field : saved.entrySet()) {
                field.getKey().set(null, field.getValue());
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
