/*
 * Serializable holder for a page's name, an order value and a list of Integer workouts; each
 * getter returns the stored object itself, so the list is shared rather than copied.
 */
package bradatra.gym.fitness.android.workoutapp.util.data;

import java.io.Serializable;
import java.util.ArrayList;

public class PageItemData implements Serializable{
    public String name;
    public Integer order;
    public ArrayList<Integer> workouts;

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public ArrayList<Integer> getWorkouts() {
        return workouts;
    }
}
