/*
 * One exercise entry inside a workout: an id, a get-ready value, a time span and a switch-side
 * flag. getSwitch_side returns a Boolean that may be null, and testing it directly in an if throws
 * NullPointerException in that case.
 */
package bradatra.gym.fitness.android.workoutapp.util.data;

import java.io.Serializable;

public class WorkoutItemExerciseData implements Serializable{
    public Integer get_ready;
    public Integer id;
    public Boolean switch_side;
    public Integer time_span;

    public Integer getGet_ready() {
        return get_ready;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getSwitch_side() {
        return switch_side;
    }

    public Integer getTime_span() {
        return time_span;
    }

    public void setGet_ready(Integer get_ready) {
        this.get_ready = get_ready;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSwitch_side(Boolean switch_side) {
        this.switch_side = switch_side;
    }

    public void setTime_span(Integer time_span) {
        this.time_span = time_span;
    }
}
