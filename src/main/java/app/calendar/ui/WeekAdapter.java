/*
 * BaseAdapter for the weekday header: seven items, each a single weekday letter set in a font
 * loaded from the app's assets. Rows are recycled through a WeekViewHolder kept in the view tag.
 */
package app.calendar.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

import bradatra.gym.fitness.android.workoutapp.R;

public class WeekAdapter extends BaseAdapter {

    public Context context;

    public WeekAdapter(Context context) {
        this.context = context;
    }

    class WeekViewHolder {
        public TextView textView;
    }

    @Override
    public int getCount() {
        // Fixed at seven, one per weekday column.
        return 7;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeekViewHolder holder;
        View view;
        // Reuses a recycled row and its holder from the view tag; a new row is inflated and tagged
        // only when none is given.
        if (convertView == null) {
            holder = new WeekViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.calendar_week, null);
            holder.textView = view.findViewById(R.id.tv_week_text);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (WeekViewHolder) view.getTag();
        }

        // The typeface is created from the asset file on every call, for new and recycled rows
        // alike.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "font/AILERON-SEMIBOLD.OTF");
        holder.textView.setTypeface(typeFace);
        String text = "";
        // Calendar constants run from SUNDAY = 1 to SATURDAY = 7, so position 0 is Sunday and
        // position 6 Saturday, matching MonthView's firstDayOffset of DAY_OF_WEEK - 1. Tuesday and
        // Thursday both show T, and Saturday and Sunday both show S.
        switch (position + 1) {
            case Calendar.MONDAY:
                text = "M";
                break;
            case Calendar.TUESDAY:
                text = "T";
                break;
            case Calendar.WEDNESDAY:
                text = "W";
                break;
            case Calendar.THURSDAY:
                text = "T";
                break;
            case Calendar.FRIDAY:
                text = "F";
                break;
            case Calendar.SATURDAY:
                text = "S";
                break;
            case Calendar.SUNDAY:
                text = "S";
                break;
        }
        holder.textView.setText(text);
        return view;
    }
}
