/*
 * Gets the running Application through a framework call made by reflection, for code that has no
 * Context at hand.
 */
package app.workout.core.shared.module.common;

import android.app.Application;

/**
 * The application object. The app declares no Application class of its own, so it is taken from
 * the framework's current ActivityThread.
 */
public class AppGlobals {

    public static Application get() {
        try {
            // Only reflective failures are caught; they give null, so callers must handle a
            // missing Application.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
