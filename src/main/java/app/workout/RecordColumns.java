/*
 * Provides the column names for the sportRecord table built in SportDbHelper. The values are
 * non-ASCII strings that the database schema depends on.
 */
package app.workout;

public class RecordColumns {


    public static String exerciseCount = "动作数量";
    public static String completedExercises = "完成的动作";

    public static String workoutId = "运动ID";
    public static String workoutTimeYear = "运动时间年";
    public static String workoutTimeMonth = "运动时间月";
    public static String workoutTimeDay = "运动时间日";
    public static String workoutDetailTime = "运动具体时间";
    public static String workoutDuration = "运动时长";
    public static String completionRate = "完成度";
    public static String pauseCount = "暂停次数";
}
