/*
 * Exposes the generated GifView attribute array under a shared, package-neutral name.
 */
package app.workout.core.common.shared;

import bradatra.gym.fitness.android.workoutapp.R;

public class Styleables {

    /**
     * Attributes of GifView: index 0 the GIF resource, index 1 the paused flag.
     */
    public static final int[] GifView = R.styleable.GifView;
}
