package app.weight;

/**
 * Column names for the Weight table that WeightDbHelper creates.
 */
public class WeightColumns {
    public static String ID = "id";
    public static String YEAR = "year";
    public static String MONTH = "month";
    public static String DAY = "day";
    // Unquoted, "body weight" made SQLite create a column named body, and inserts and reads failed.
    public static String BODY_WEIGHT = "body";
}
