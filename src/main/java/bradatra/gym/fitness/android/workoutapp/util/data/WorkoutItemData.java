package bradatra.gym.fitness.android.workoutapp.util.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable description of one workout: text fields, Integer counts and times, and a list of
 * exercise entries, exposed through matching getters and setters. The public fields can also be
 * written directly, and every field is a boxed or reference type, so any of them is null until
 * assigned. Callers that unbox the Integer getters must handle that null case.
 */
public class WorkoutItemData implements Serializable{
    public String brief;
    public Integer calorie;
    public Integer circuit;
    /**
     * Holds per-exercise entries with their own id, get-ready, time-span and switch-side values.
     */
    public ArrayList<WorkoutItemExerciseData> exercises;
    public Integer id;
    public String level;
    public String name;
    public Integer order;
    public String pic_pad;
    public String pic_phone;
    public Integer time;
    public String type;
    public Integer workoutRestTime;

    public String getBrief() {
        return brief;
    }

    public Integer getCalorie() {
        return calorie;
    }

    public Integer getCircuit() {
        return circuit;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this workout.
     */
    public ArrayList<WorkoutItemExerciseData> getExercises() {
        return exercises;
    }

    public Integer getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public String getPic_pad() {
        return pic_pad;
    }

    public String getPic_phone() {
        return pic_phone;
    }

    public Integer getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public Integer getWorkoutRestTime() {
        return workoutRestTime;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCalorie(Integer calorie) {
        this.calorie = calorie;
    }

    public void setCircuit(Integer circuit) {
        this.circuit = circuit;
    }

    /**
     * Stores the caller's list without copying it, so later changes by the caller show up here.
     */
    public void setExercises(ArrayList<WorkoutItemExerciseData> exercises) {
        this.exercises = exercises;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setPic_pad(String pic_pad) {
        this.pic_pad = pic_pad;
    }

    public void setPic_phone(String pic_phone) {
        this.pic_phone = pic_phone;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorkoutRestTime(Integer workoutRestTime) {
        this.workoutRestTime = workoutRestTime;
    }
}
