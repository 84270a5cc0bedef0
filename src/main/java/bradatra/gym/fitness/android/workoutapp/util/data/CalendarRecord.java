/*
 * Holds one calendar day, with a 1-based month, and the workout records logged on it; being
 * Serializable, the whole entry can be serialized with its list. isEqual checks a date given
 * either as a Calendar or as three ints, and getCalendar builds a Calendar on that date.
 */
package bradatra.gym.fitness.android.workoutapp.util.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class CalendarRecord implements Serializable {
    public int year, month, day;
    /**
     * Stays null until setRecords is called.
     */
    public ArrayList<Record> records;

    public boolean isEqual(Calendar calendar) {
        // Calendar's MONTH is 0-based, so 1 is added to match the stored month.
        return (calendar.get(Calendar.DAY_OF_MONTH) == day && month == calendar.get(Calendar.MONTH) + 1 && calendar.get(Calendar.YEAR) == year);
    }

    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.set takes a 0-based month, hence month - 1. The hour, minute, second and
        // millisecond keep the values they had when getInstance ran.
        calendar.set(year, month - 1, day);
        return calendar;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public ArrayList<Record> getRecords() {
        return records;
    }

    public int getYear() {
        return year;
    }

    /**
     * The month here must be 1-based like the stored field, unlike the Calendar overload, which
     * converts for itself.
     */
    public boolean isEqual(int year, int month, int day) {
        return this.day == day && this.month == month && this.year == year;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setRecords(ArrayList<Record> records) {
        this.records = records;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
