/*
 * One dated weight record whose date can be sorted and turned into a Calendar.
 */
package app.weight;

import java.util.Calendar;

public class WeightEntry implements Comparable {
    public int id;
    public int weight;
    public int day;
    public int month;
    public int year;

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException for anything other than a WeightEntry.
        WeightEntry that = (WeightEntry) o;
        // Orders by year, then month, then day. For example, 2020-03-05 against 2020-03-10 gives
        // 0, then 0, then -5.
        int val = this.year - that.year;
        if (val == 0) {
            val = this.month - that.month;
            if (val == 0) {
                val = this.day - that.day;
            }
        }
        return val;
    }

    public Calendar toCalendar() {
        Calendar result = Calendar.getInstance();
        result.set(Calendar.YEAR, this.year);
        // month is kept 1-based while Calendar.MONTH is 0-based, so 3 (March) becomes 2. The time
        // of day stays at the moment getInstance was called.
        result.set(Calendar.MONTH, this.month - 1);
        result.set(Calendar.DATE, this.day);
        return result;
    }
}
