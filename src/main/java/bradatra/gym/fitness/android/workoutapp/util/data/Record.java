/*
 * Serializable holder for a workout name plus four Integer values: a record hour and minute, a
 * minute count and a calorie count. Fields are public and boxed, so each stays null until set, and
 * unboxing a null getter result into an int throws NullPointerException.
 */
package bradatra.gym.fitness.android.workoutapp.util.data;

import java.io.Serializable;

public class Record implements Serializable{
    public String workoutName;
    public Integer recordHour;
    public Integer recordMinute;
    public Integer minute;
    public Integer calorie;

    public Integer getCalorie() {
        return calorie;
    }

    public Integer getMinute() {
        return minute;
    }

    public Integer getRecordHour() {
        return recordHour;
    }

    public Integer getRecordMinute() {
        return recordMinute;
    }

    public String getWorkoutName() {
        return workoutName;
    }

    public void setCalorie(Integer calorie) {
        this.calorie = calorie;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    public void setRecordHour(Integer recordHour) {
        this.recordHour = recordHour;
    }

    public void setRecordMinute(Integer recordMinute) {
        this.recordMinute = recordMinute;
    }

    public void setWorkoutName(String workoutName) {
        this.workoutName = workoutName;
    }
}
