/*
 * RecyclerView adapter that shows each workout Record as a row with the workout name and a line
 * giving a 12-hour time, plus duration and calories when calories are nonzero. Rows are inflated
 * from the custom workout item layout, their views are cached in RecordViewHolder, and
 * onBindViewHolder fills them by position from the records list.
 */
package app.calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.t.Q;

import java.util.ArrayList;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.Record;

public class RecordAdapter extends RecyclerView.Adapter {


    /**
     * Held by reference, not copied; item count and binding read it at call time.
     */
    public ArrayList<Record> records;

    public RecordAdapter(ArrayList<Record> records, Activity activity) {
        this.records = records;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.custom_workout_item_layout, parent, false);

        return new RecordViewHolder(v, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder viewHolder = (RecordViewHolder) holder;

        Record record = records.get(position);

        viewHolder.nameText.setText(record.getWorkoutName());

        StringBuilder builder = new StringBuilder();
        int hour = record.getRecordHour();
        int minute = record.getRecordMinute();
        // Hours 12-23 are shown as pm with 12 subtracted, so 15:05 is passed as hour 3. Hours 0-11
        // pass through with am. Noon and midnight are shown as hour 12.
        if (hour >= 12) {
            builder.append(Q.formatHourMinute(hour == 12 ? 12 : hour - 12, minute));
            builder.append(" pm");

        } else {
            builder.append(Q.formatHourMinute(hour == 0 ? 12 : hour, minute));
            builder.append(" am");
        }
        // A zero calorie value drops the whole duration-and-calorie suffix; with 30 minutes and
        // 250 calories the text ends in " ∙ 30 mins ∙ 250 calories".
        if (record.getCalorie() != 0) {
            builder.append(" ∙ ");
            builder.append(String.valueOf(record.getMinute()));
            builder.append(" mins");
            builder.append(" ∙ ");
            builder.append(record.getCalorie());
            builder.append(" calories");
        }
        viewHolder.descriptionText.setText(builder.toString());

    }

    @Override
    public int getItemCount() {
        return records.size();
    }


    /**
     * Caches the row's name, description and arrow views so binding does not look them up again.
     */
    public static class RecordViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView descriptionText;
        public ImageView arrowImage;

        public RecordViewHolder(View itemView, Context context) {
            super(itemView);

            nameText = itemView.findViewById(R.id.custom_workout_item_name);
            descriptionText = itemView.findViewById(R.id.custom_workout_description);
            arrowImage = itemView.findViewById(R.id.iv_go_item_wokout);
            // INVISIBLE hides the arrow but keeps its space in the row layout.
            arrowImage.setVisibility(View.INVISIBLE);
        }
    }
}
