package app.calendar.progress;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import bradatra.gym.fitness.android.workoutapp.util.data.CalendarRecord;

/**
 *
 * type token for reading the saved calendar record list
 */
public class CalendarRecordListToken extends TypeToken<ArrayList<CalendarRecord>> {

    /**
     * The fragment argument is not used; only the superclass type argument,
     * ArrayList<CalendarRecord>, matters to callers.
     */
    public CalendarRecordListToken(ProgressCalendarFragment fragment) {}
}
