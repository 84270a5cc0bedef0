/*
 * Column names of the Weight table, shared by the table creation SQL.
 */
package app.weight;

public class WeightColumns {
    public static String ID = "id";
    public static String YEAR = "year";
    public static String MONTH = "month";
    public static String DAY = "day";
    public static String BODY_WEIGHT = "body";
}
