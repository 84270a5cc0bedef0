/*
 * Robolectric tests of the Weight tab: rows are stored and read straight from the Weight table,
 * the tab is reached through the home Progress button, and the weight and BMI popups are filled by
 * setting their EditText fields and clicking their unit, save and cancel layouts. Each check then
 * reads the table, the WEIGHT_UNIT and SETTING preferences, the summary texts and the chart's
 * range and points. A popup field is null once its popup is closed, so a non-null one after a save
 * means the input was refused.
 */
package app.calendar.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.AdHelper;
import app.weight.BmiInputView;
import app.weight.WeightDbHelper;
import app.weight.WeightInputView;
import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.first.ProgressFragment;
import bradatra.gym.fitness.android.workoutapp.Utils.weight.WeightChat;
import bradatra.gym.fitness.android.workoutapp.util.data.DBManager;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;

/**
 * The Weight tab (J26-J28): weight entry, chart periods and BMI, from the home Progress button.
 * Weights are stored as hundredths of a pound: 80 kg is 17637.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressWeightJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test starts with DataManager set up and no calendar records in memory.
        AdHelper.updateCheckPending = false;
        DataManager.setup(context);
        DataManager.calendarRecordList = new ArrayList<>();
    }

    @Test
    public void loggingAWeightStoresOneRowForItsDateAndUpdatesTheSummary() {
        store(-5, 19842); // 90 kg
        ProgressWeightFragment weight = openWeightTab();

        WeightInputView input = enterWeight(weight, R.id.rl_enter_weight);
        // Choosing kg makes the typed 80 mean kilograms; it is stored as 17637 and the kg unit is
        // saved as 2.
        input.findViewById(R.id.rl_kg_layout).performClick();
        type(input, R.id.enter_weight_edit_value, "80");
        input.findViewById(R.id.rl_save_layout).performClick();

        assertNull(weight.weightEntryPopup);
        // rows() lists days in date order, months from 1 and no zero padding, as date() builds
        // them.
        assertEquals("[" + date(-5) + "=19842, " + date(0) + "=17637]", rows());
        assertEquals(2, prefs("WEIGHT_UNIT").getInt("WEIGHT_UNIT_DATA", 0));
        assertEquals("90.0", text(weight, R.id.tv_start_weight_number));
        assertEquals("80.0", text(weight, R.id.tv_current_weight_number));
        // The change is current minus start: 80.0 - 90.0.
        assertEquals("-10.0", text(weight, R.id.tv_changed_weight_number));
        assertEquals(View.VISIBLE, weight.changeImage.getVisibility());

        // A second entry on the same day replaces the first, prefilled with it.
        input = enterWeight(weight, R.id.rl_enter_weight);
        // The prefilled text has two decimals: 17637 shown back in kg reads 80.00.
        assertEquals("80.00", ((EditText) input.findViewById(R.id.enter_weight_edit_value)).getText().toString());
        type(input, R.id.enter_weight_edit_value, "79.5");
        input.findViewById(R.id.rl_save_layout).performClick();
        // 79.5 kg is stored as 17527, and today's row is overwritten rather than added.
        assertEquals("[" + date(-5) + "=19842, " + date(0) + "=17527]", rows());
        assertEquals("79.5", text(weight, R.id.tv_current_weight_number));
    }

    @Test
    public void weightEntryRefusesOver300KgOr661LbAndAnUneditedSave() {
        ProgressWeightFragment weight = openWeightTab();

        WeightInputView input = enterWeight(weight, R.id.rl_enter_weight);
        // Saving without typing closes the popup and writes nothing.
        input.findViewById(R.id.rl_save_layout).performClick();
        assertNull(weight.weightEntryPopup);
        assertEquals("[]", rows());

        input = enterWeight(weight, R.id.rl_enter_weight);
        input.findViewById(R.id.rl_kg_layout).performClick();
        type(input, R.id.enter_weight_edit_value, "350");
        input.findViewById(R.id.rl_save_layout).performClick();
        // 350 kg is refused: the field is greyed and no row is written.
        assertEquals(context.getColor(R.color.lightgray),
                ((EditText) input.findViewById(R.id.enter_weight_edit_value)).getCurrentTextColor());
        input.findViewById(R.id.rl_lb_layout).performClick();
        // 662 lb is over the 661 lb limit, so the popup stays open.
        type(input, R.id.enter_weight_edit_value, "662");
        input.findViewById(R.id.rl_save_layout).performClick();
        assertNotNull(weight.weightEntryPopup);
        assertEquals("[]", rows());

        type(input, R.id.enter_weight_edit_value, "661");
        input.findViewById(R.id.rl_save_layout).performClick();
        // Pounds are stored as they are: 661 lb becomes 66100, and the lb unit is saved as 1.
        assertEquals("[" + date(0) + "=66100]", rows());
        assertEquals(1, prefs("WEIGHT_UNIT").getInt("WEIGHT_UNIT_DATA", 0));
        assertEquals("661.0", text(weight, R.id.tv_current_weight_number));
    }

    @Test
    public void weightEntryReadsItsOwnTextUnderADecimalCommaAndTakesALonePoint() {
        store(0, 17637);
        Locale locale = Locale.getDefault();
        // The default locale is switched to one with a decimal comma and restored in finally, so
        // other tests keep their own.
        Locale.setDefault(Locale.GERMANY);
        try {
            ProgressWeightFragment weight = openWeightTab();
            WeightInputView input = enterWeight(weight, R.id.rl_enter_weight);
            EditText field = input.findViewById(R.id.enter_weight_edit_value);
            // Appending to the prefilled weight and toggling kg, lb, kg makes the view parse text
            // it formatted itself; none of these steps may throw.
            field.append("1");
            input.findViewById(R.id.rl_kg_layout).performClick();
            input.findViewById(R.id.rl_lb_layout).performClick();
            input.findViewById(R.id.rl_kg_layout).performClick();
            type(input, R.id.enter_weight_edit_value, "");
            // A lone point parses as zero.
            type(input, R.id.enter_weight_edit_value, ".");
            assertEquals(0, input.currentValue);
            type(input, R.id.enter_weight_edit_value, "81");
            input.findViewById(R.id.rl_save_layout).performClick();
            // 81 kg is stored as 17857, replacing today's 17637.
            assertEquals("[" + date(0) + "=17857]", rows());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void tappingTheStartWeightEditsTheFirstRecordOnItsOwnDate() {
        store(-5, 19842);
        store(0, 17637);
        ProgressWeightFragment weight = openWeightTab();
        // With no unit saved, the summary shows pounds: 19842 reads 198.4.
        assertEquals("198.4", text(weight, R.id.tv_start_weight_number));

        WeightInputView input = enterWeight(weight, R.id.tv_start_weight_number);
        // The popup is dated with the first record's day, five days ago, not today.
        assertEquals(date(-5), dateOf(input.date));
        type(input, R.id.enter_weight_edit_value, "200");
        input.findViewById(R.id.rl_save_layout).performClick();

        assertEquals("[" + date(-5) + "=20000, " + date(0) + "=17637]", rows());
        assertEquals("200.0", text(weight, R.id.tv_start_weight_number));
        // The change runs from the new start to today: 176.37 - 200.0 gives -23.6.
        assertEquals("-23.6", text(weight, R.id.tv_changed_weight_number));
    }

    @Test
    public void chartPeriodsRedrawTheirRangeWithOnePeriodSelected() {
        // Records 400, 60 and 10 days ago and today: the week holds one, the month two, the year
        // three and the whole history four.
        store(-400, 19842);
        store(-60, 19000);
        store(-10, 18000);
        store(0, 17637);
        ProgressWeightFragment weight = openWeightTab();
        // The week period is the one chosen when the tab opens.
        assertSelected(weight, weight.weekLayout, WeightChat.RangeType.eWeekType, 1);

        weight.monthLayout.performClick();
        assertSelected(weight, weight.monthLayout, WeightChat.RangeType.eMonthType, 2);
        weight.yearLayout.performClick();
        assertSelected(weight, weight.yearLayout, WeightChat.RangeType.eYearType, 3);
        weight.allLayout.performClick();
        assertSelected(weight, weight.allLayout, WeightChat.RangeType.eAllType, 4);
        weight.weekLayout.performClick();
        assertSelected(weight, weight.weekLayout, WeightChat.RangeType.eWeekType, 1);
    }

    @Test
    public void theWholeHistoryEndsOnItsLastRecord() {
        store(-7, 17637);
        ProgressWeightFragment weight = openWeightTab();
        weight.allLayout.performClick();
        List<Float> circles = new ArrayList<>();
        // The chart is laid out 600 by 400 and drawn on a canvas that only records the x of each
        // circle, one per plotted point.
        weight.weightChart.layout(0, 0, 600, 400);
        weight.weightChart.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                circles.add(x);
            }
        });
        // The one record sits at the right edge, under the label of its date.
        assertEquals(1, circles.size());
        assertTrue(circles.get(0) > 300);
    }

    @Test
    public void chartPeriodsWithoutDataDrawAnEmptyChart() {
        ProgressWeightFragment weight = openWeightTab();
        // With no records every period has no points, its grid starts at 140, and drawing it must
        // not throw.
        for (View period : new View[] {weight.monthLayout, weight.yearLayout, weight.allLayout, weight.weekLayout}) {
            period.performClick();
            assertEquals(0, weight.weightChart.targetRecords.size());
            assertEquals(Integer.valueOf(140), weight.weightChart.gridValues.get(0));
            draw(weight.weightChart);
        }
    }

    @Test
    public void bmiFromKgAndCmIsSavedWithItsLabelAndColour() {
        ProgressWeightFragment weight = openWeightTab();
        BmiInputView input = bmi(weight, R.id.fl_bmi_layout);
        input.findViewById(R.id.rl_kg_layout).performClick();
        type(input, R.id.enter_weight_edit_value, "70");
        type(input, R.id.enter_height_edit_value, "175");
        // 70 kg at 175 cm gives 70 / 1.75² = 22.86, shown as 22.9.
        input.findViewById(R.id.rl_save_layout).performClick();

        assertNull(weight.bmiPopup);
        assertEquals("22.9", text(weight, R.id.tv_bmi_value));
        assertEquals("Healthy Weight", text(weight, R.id.tv_bmi_desc_text));
        assertEquals(0xFF4CAF50, weight.bmiValueText.getCurrentTextColor());
        SharedPreferences setting = prefs("SETTING");
        assertTrue(setting.getBoolean("IS_SETTING_BMI_DATA", false));
        assertEquals(22.9f, setting.getFloat("BMI_VALUE_DATA", 0), 0.001f);
        // The height is saved in centimetres and the cm unit as 1.
        assertEquals(175, setting.getInt("BMI_CM_HEIGHT_DATA", 0));
        assertEquals(1, setting.getInt("BMI_SIZE_UNIT_DATA", 0));
        // The BMI weight is logged as today's weight too: 70 kg is 15432.
        assertEquals("[" + date(0) + "=15432]", rows());
    }

    @Test
    public void bmiLabelsAndColoursFollowTheBandsInEitherUnit() {
        ProgressWeightFragment weight = openWeightTab();
        // 110.23 lb at 5 ft 9 in (175 cm) is 50 kg.
        BmiInputView input = bmi(weight, R.id.fl_bmi_layout);
        // rl_in_layout switches to feet and inches; 5 ft 9 in is 175.26 cm, saved as 175, and that
        // unit as 2.
        input.findViewById(R.id.rl_in_layout).performClick();
        type(input, R.id.enter_bmi_unit_ft, "5");
        type(input, R.id.enter_bmi_unit_in, "9");
        type(input, R.id.enter_weight_edit_value, "110.23");
        input.findViewById(R.id.rl_save_layout).performClick();
        assertBmi(weight, "16.3", "Under Weight", 0xFF4A90E2);
        assertEquals(175, prefs("SETTING").getInt("BMI_CM_HEIGHT_DATA", 0));
        assertEquals(2, prefs("SETTING").getInt("BMI_SIZE_UNIT_DATA", 0));

        // Each higher BMI moves the indicator further right along the scale.
        String[][] bands = {{"90", "29.4", "Over Weight"}, {"100", "32.7", "Obesity"}, {"110", "35.9", "Obesity"}};
        int[] colours = {0xFFFFC107, 0xFFFF9800, 0xFFF44336};
        // The indicator's position is its left margin, read before the first higher BMI.
        int left = indicatorLeft(weight);
        for (int i = 0; i < bands.length; i++) {
            input = bmi(weight, R.id.tv_bmi_edit_text);
            input.findViewById(R.id.rl_kg_layout).performClick();
            // Only the weight is typed, so each BMI uses the 175 cm already saved: 90 / 3.0625 =
            // 29.4, 100 gives 32.7 and 110 gives 35.9.
            type(input, R.id.enter_weight_edit_value, bands[i][0]);
            input.findViewById(R.id.rl_save_layout).performClick();
            assertBmi(weight, bands[i][1], bands[i][2], colours[i]);
            assertTrue(indicatorLeft(weight) > left);
            left = indicatorLeft(weight);
        }
    }

    @Test
    public void bmiWithoutHeightOrOutside10To300KgSavesNothing() {
        ProgressWeightFragment weight = openWeightTab();
        BmiInputView input = bmi(weight, R.id.fl_bmi_layout);
        input.findViewById(R.id.rl_kg_layout).performClick();
        type(input, R.id.enter_weight_edit_value, "70");
        // With no height the save is refused and the popup stays open.
        input.findViewById(R.id.rl_save_layout).performClick();
        // Both 9.5 and 301 kg lie outside 10..300 kg, so each save only greys the field, even with
        // a height of 170 cm.
        for (String kg : new String[] {"9.5", "301"}) {
            type(input, R.id.enter_height_edit_value, "170");
            type(input, R.id.enter_weight_edit_value, kg);
            input.findViewById(R.id.rl_save_layout).performClick();
            assertEquals(context.getColor(R.color.lightgray),
                    ((EditText) input.findViewById(R.id.enter_weight_edit_value)).getCurrentTextColor());
        }
        assertNotNull(weight.bmiPopup);
        assertFalse(prefs("SETTING").contains("IS_SETTING_BMI_DATA"));
        assertEquals("[]", rows());
        // bmiRect is still visible after the refused saves.
        assertEquals(View.VISIBLE, weight.bmiRect.getVisibility());

        // Cancel closes the popup without saving.
        input.findViewById(R.id.rl_cancel_layout).performClick();
        assertNull(weight.bmiPopup);
    }

    private static int indicatorLeft(ProgressWeightFragment weight) {
        // A larger left margin places the indicator further right.
        return ((ViewGroup.MarginLayoutParams) weight.triangleView.getLayoutParams()).leftMargin;
    }

    private void assertBmi(ProgressWeightFragment weight, String value, String label, int colour) {
        assertNull(weight.bmiPopup);
        assertEquals(value, text(weight, R.id.tv_bmi_value));
        assertEquals(label, text(weight, R.id.tv_bmi_desc_text));
        assertEquals(colour, weight.bmiValueText.getCurrentTextColor());
        // The saved BMI must equal the shown value to within 0.001.
        assertEquals(Float.parseFloat(value), prefs("SETTING").getFloat("BMI_VALUE_DATA", 0), 0.001f);
    }

    private static void assertSelected(ProgressWeightFragment weight, View selected, WeightChat.RangeType range,
                                       int points) {
        for (View period : new View[] {weight.weekLayout, weight.monthLayout, weight.yearLayout, weight.allLayout}) {
            // Exactly one period layout is selected, the one just clicked.
            assertEquals(period == selected, period.isSelected());
        }
        assertEquals(range, weight.weightChart.rangeType);
        assertEquals(points, weight.weightChart.targetRecords.size());
        // Drawing checks that the chart renders its range without throwing.
        draw(weight.weightChart);
    }

    private static void draw(View chart) {
        // The chart is laid out first so it has a size to draw into.
        chart.layout(0, 0, 600, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));
    }

    private ProgressWeightFragment openWeightTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ib_progress).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ProgressFragment progress = Robolectric.buildActivity(ProgressFragment.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the weight bar selects the Weight page; its fragment comes from the pager
        // adapter.
        progress.findViewById(R.id.rl_weight_bar).performClick();
        assertTrue(progress.weightBar.isSelected());
        return progress.pagerAdapter.weightFragment;
    }

    private static WeightInputView enterWeight(ProgressWeightFragment weight, int button) {
        weight.getView().findViewById(button).performClick();
        // The popup must be open after the click; its content view is the input view.
        return (WeightInputView) weight.weightEntryPopup.getContentView();
    }

    private static BmiInputView bmi(ProgressWeightFragment weight, int button) {
        weight.getView().findViewById(button).performClick();
        return (BmiInputView) weight.bmiPopup.getContentView();
    }

    /**
     * setText replaces the whole field, so each call is a fresh entry.
     */
    private static void type(View popup, int field, String text) {
        ((EditText) popup.findViewById(field)).setText(text);
    }

    private static String text(ProgressWeightFragment weight, int id) {
        return ((TextView) weight.getView().findViewById(id)).getText().toString();
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** A row as the app writes it. */
    private void store(int offset, int weight) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // The month is passed from 1 and the weight in hundredths of a pound.
        DBManager.insert(new WeightDbHelper(context), c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), weight);
    }

    private static String date(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return dateOf(c);
    }

    private static String dateOf(Calendar c) {
        // No zero padding, matching the format rows() builds from the table.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    /** Every row of gym.db's Weight table, in date order. */
    private String rows() {
        SQLiteDatabase db = new WeightDbHelper(context).getReadableDatabase();
        ArrayList<String> rows = new ArrayList<>();
        // The cursor is closed by try-with-resources and the database right after.
        try (Cursor c = db.rawQuery("select year, month, day, body from Weight order by year, month, day", null)) {
            while (c.moveToNext()) {
                rows.add(c.getInt(0) + "-" + c.getInt(1) + "-" + c.getInt(2) + "=" + c.getInt(3));
            }
        }
        db.close();
        // List.toString gives "[y-m-d=body, ...]", or "[]" for an empty table.
        return rows.toString();
    }
}
