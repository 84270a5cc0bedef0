// Stand-in for AndroidX RecyclerView's R.dimen: its drag helper's dimens, kept in the app's resources.
package b.s;

public class a_2 {
    public static final int item_touch_helper_swipe_escape_velocity =
            bradatra.gym.fitness.android.workoutapp.R.dimen.item_touch_helper_swipe_escape_velocity;
    public static final int item_touch_helper_swipe_escape_max_velocity =
            bradatra.gym.fitness.android.workoutapp.R.dimen.item_touch_helper_swipe_escape_max_velocity;
}
