/*
 * Shows one month of the workout calendar as a pager page. a() works out, from monthOffset, the
 * month's year, month number, day count and leading blank cells, hands them to a new MonthView,
 * and copies in the DataManager calendar records for that month. monthOffset is read from the
 * arguments Bundle in c(). Q() repeats the record filter on the existing view and redraws it, so
 * records added to DataManager.calendarRecordList show up when it runs.
 */
package app.calendar.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.k.a.h;
import b.t.Q;

import java.util.Calendar;

import bradatra.gym.fitness.android.workoutapp.util.data.CalendarRecord;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;

public class MonthFragment extends h {

    public static String POSITION_EXTRA = "EXTRA_POSITION";
    public MonthView calendarView;
    public int monthOffset;

    @Override
    public void Q() {
        I = true;
        MonthView calendarView;
        // calendarView is assigned only in a(), so before the view exists this refresh does
        // nothing.
        if ((calendarView = this.calendarView) != null) {
            // Cleared first because the loop below re-adds every matching record; without it each
            // call would duplicate entries.
            calendarView.records.clear();
            // Refreshes today's date so the today highlight follows a change of day.
            calendarView.refreshDate();
            for (int i = 0; i < DataManager.calendarRecordList.size(); i++) {
                CalendarRecord record = DataManager.calendarRecordList.get(i);
                if (record.getYear() == calendarView.year && record.getMonth() == calendarView.month) {
                    calendarView.records.add(record);
                }
            }
            calendarView.invalidate();
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        MonthView calendarView = new MonthView(k());
        this.calendarView = calendarView;

        // The page's month comes from Q.addMonths with monthOffset; calendar is then used only for
        // its year, month and length.
        Calendar calendar = Q.addMonths(Q.now(), Integer.MAX_VALUE - 1,
                monthOffset);
        int maxDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar firstOfMonth = Calendar.getInstance();
        firstOfMonth.setTime(calendar.getTime());
        // Subtracting the day of month from itself and adding one moves firstOfMonth to the 1st
        // of the same month: the 17th becomes 17 - 17 + 1 = 1.
        firstOfMonth.set(Calendar.DAY_OF_MONTH, firstOfMonth.get(Calendar.DATE) - firstOfMonth.get(Calendar.DAY_OF_MONTH) + 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this gives 0-6 blank cells in a
        // grid whose first column is Sunday; a month starting on a Wednesday (4) gets 3.
        int firstDayOffset = firstOfMonth.get(Calendar.DAY_OF_WEEK) - 1;

        // Labels 1..n for an n-day month; a 30-day month gives 1 to 30.
        int[] dayNumbers = new int[maxDayOfMonth];
        for (int day = 0; day < dayNumbers.length; day++) {
            dayNumbers[day] = day + 1;
        }

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so +1 gives 1-12, the scale compared with
        // record.getMonth() here and with currentMonth in MonthView.
        int month = calendar.get(Calendar.MONTH) + 1;

        calendarView.dayNumbers = dayNumbers;
        calendarView.firstDayOffset = firstDayOffset;
        calendarView.year = year;
        calendarView.month = month;

        // MonthView only uses this when year and month equal today's.
        calendarView.todayIndex = Q.dayOfMonth(Q.now())-1;

        // Same year-and-month filter as Q(); MonthView.hasRecordOnDay compares day numbers alone,
        // so this filter keeps other months' records out.
        calendarView.records.clear();
        for (int i = 0; i < DataManager.calendarRecordList.size(); i++) {
            CalendarRecord record = DataManager.calendarRecordList.get(i);
            if (record.getYear() == year && record.getMonth() == month) {
                calendarView.records.add(record);
            }
        }
        calendarView.invalidate();

        return calendarView;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        Bundle args = i_3;
        // If the Bundle has no POSITION_EXTRA, the offset falls back to Integer.MAX_VALUE - 1.
        monthOffset = args.getInt(POSITION_EXTRA, Integer.MAX_VALUE - 1);
    }
}
