/*
 * Reads month, day of month and weekday from a Calendar, turning Calendar's 0-based month into
 * 1..12, and looks those numbers up as default-locale names that toDisplayString can shorten.
 */
package base.time;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Calendar fields and names in the default locale. Months are 1..12; days of the week are
 * Calendar's (1 = Sunday .. 7 = Saturday).
 */
public class DateUtils {

    public static int getMonth(Calendar calendar) {
        // Calendar.MONTH counts from 0, so January gives 1 here.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getDayOfWeek(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static String getWeekdayName(int dayOfWeek) {
        // DateFormatSymbols keeps weekday names at indices 1..7, matching Calendar.DAY_OF_WEEK, so
        // the value indexes the array directly; element 0 is unused.
        return DateFormatSymbols.getInstance(Locale.getDefault()).getWeekdays()[dayOfWeek];
    }

    public static String getMonthName(int month) {
        // Month names start at index 0, hence month - 1.
        return DateFormatSymbols.getInstance(Locale.getDefault()).getMonths()[month - 1];
    }

    /**
     * Short display form of a day or month name: its first three letters, the first one upper
     * case ("january" gives "Jan").
     */
    public static String toDisplayString(String name) {
        if (name == null || name.length() == 0) {
            return name;
        }
        // Names of three letters or fewer are kept whole, so "May" stays "May".
        String shortName = name.length() > 3 ? name.substring(0, 3) : name;
        // Only the first letter is upper-cased and the rest left as is, so "MARCH" gives "MAR".
        return shortName.substring(0, 1).toUpperCase(Locale.getDefault()) + shortName.substring(1);
    }
}
