package app.calendar.progress;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.AdHelper;
import app.weight.WeightInputView;
import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.first.ProgressFragment;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;

@RunWith(RobolectricTestRunner.class)
public class ProgressWeightJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AdHelper.updateCheckPending = false;
        DataManager.setup(context);
        DataManager.calendarRecordList = new ArrayList<>();
    }

    @Test
    public void explore() {
        ProgressWeightFragment weight = openWeightTab();
        weight.e().findViewById(R.id.rl_enter_weight);
        weight.getView().findViewById(R.id.rl_enter_weight).performClick();
        WeightInputView input = (WeightInputView) weight.weightEntryPopup.getContentView();
        input.findViewById(R.id.rl_kg_layout).performClick();
        EditText edit = input.findViewById(R.id.enter_weight_edit_value);
        System.out.println("prefill " + edit.getText());
        edit.setText("80");
        System.out.println("current " + input.currentValue + " cb " + input.hasCallback);
        input.findViewById(R.id.rl_save_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(rows());
        System.out.println(((TextView) weight.getView().findViewById(R.id.tv_current_weight_number)).getText());
    }

    String rows() {
        SQLiteDatabase db = context.openOrCreateDatabase("gym.db", 0, null);
        StringBuilder sb = new StringBuilder();
        try (Cursor c = db.rawQuery("select * from Weight", null)) {
            for (String n : c.getColumnNames()) sb.append(n).append(',');
            while (c.moveToNext()) {
                sb.append('\n');
                for (int i = 0; i < c.getColumnCount(); i++) sb.append(c.getString(i)).append(',');
            }
        }
        db.close();
        return sb.toString();
    }

    ProgressWeightFragment openWeightTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ib_progress).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ProgressFragment progress = Robolectric.buildActivity(ProgressFragment.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        progress.findViewById(R.id.rl_weight_bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return progress.pagerAdapter.listFragment;
    }
}
