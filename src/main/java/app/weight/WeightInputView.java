/*
 * Inflates enter_weight_layout into a weight-entry view for one date, shows that date and a weight
 * in pounds or kilograms, and reports save or cancel through WeightInputListener. The weight is an
 * int in hundredths that is shown divided by 100, converted with DBManager.lbsToKg first when
 * kilograms are chosen. The kg and lb buttons change unit and re-render currentValue in the new
 * unit. Save hands currentValue, unit and date to the listener only when the view is not locked
 * and hasCallback is set.
 */
package app.weight;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.time.DateUtils;

import java.util.Calendar;
import java.util.Locale;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.DBManager;

public class WeightInputView extends LinearLayout {
    public Context context;
    public RelativeLayout saveLayout;
    public WeightInputListener listener;
    public int unit; //1 is Lb, 2 is Kg

    public TextView kgText;
    public TextView lbText;
    public RelativeLayout kgLayout;
    public RelativeLayout lbLayout;

    public EditText weightEdit;

    public Calendar date;

    /**
     * Weight passed in, in hundredths. The value 15000 shows as 150.00 in pounds.
     */
    public int initialValue;

    /**
     * While true, the save button does nothing. Cancel still works.
     */
    public boolean locked = false;

    /**
     * False by default, so unless a caller sets it, save reports onCancel instead of onSave.
     */
    public boolean hasCallback = false;

    public boolean updateEnabled = true;

    /**
     * Starts equal to initialValue. Save reports this value and the unit buttons re-render it.
     */
    public int currentValue = 0;

    public WeightInputView(Context context, Calendar date, int weightValue, int unit, WeightInputListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.initialValue = weightValue;
        this.currentValue = initialValue;
        this.date = date;
        this.unit = unit;
        // inflate attaches the layout to this view, so the lookups below search its children.
        final View v = inflate(this.getContext(), R.layout.enter_weight_layout, this);
        saveLayout = v.findViewById(R.id.rl_save_layout);
        RelativeLayout cancelLayout = v.findViewById(R.id.rl_cancel_layout);
        saveLayout.setOnClickListener(new SaveClickListener());
        cancelLayout.setOnClickListener(new CancelClickListener());

        kgText = v.findViewById(R.id.tv_kg_text);
        lbText = v.findViewById(R.id.tv_lb_text);

        kgLayout = v.findViewById(R.id.rl_kg_layout);
        kgLayout.setOnClickListener(new KgLayoutClickListener());

        lbLayout = v.findViewById(R.id.rl_lb_layout);
        lbLayout.setOnClickListener(new LbLayoutClickListener());

        // Must run after the kg/lb views are found. Any unit other than 1 falls to kilograms and
        // is stored as 2.
        if (this.unit == 1) {
            selectLb();
        } else {
            selectKg();
        }

        TextView timeValue = v.findViewById(R.id.enter_weight_time_value);
        timeValue.setText(getTimeStr());

        weightEdit = v.findViewById(R.id.enter_weight_edit_value);
        weightEdit.setSelection(weightEdit.getText().length());

        weightEdit.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.y16));

        weightEdit.setFocusable(true);

        weightEdit.setOnEditorActionListener(new WeightEditorActionListener());

        float weightValueF = 0;

        // For example, 15000 in unit 1 shows as 150.00. In unit 2 it is first passed through
        // lbsToKg and then divided by 100.
        if (this.unit == 2) {
            weightValueF = DBManager.lbsToKg(weightValue);
            weightValueF /= 100.0f;
        } else {
            weightValueF = weightValue;
            weightValueF /= 100.0f;
        }

        // Locale.US keeps a dot decimal separator, which the watcher's Float.parseFloat reads.
        weightEdit.setText(String.format(Locale.US, "%.2f", weightValueF));
        weightEdit.setSelection(weightEdit.getText().length());

        // The watcher is added only after the initial setText, so filling in the starting value
        // does not reach it. It gets this view and a one-element float array.
        final float[] valueF = {0.0f};
        weightEdit.addTextChangedListener(new WeightPickerTextWatcher(this, valueF));
    }

    class WeightEditorActionListener implements TextView.OnEditorActionListener {

        public WeightEditorActionListener() {
        }

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Returning false for Done or Go leaves those actions to the EditText's default
            // handling. Any other action returns true and is consumed.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO) {


                return false;
            }
            return true;
        }
    }

    /**
     * Builds "<weekday>, <day> <month>" from date. The day number is not zero-padded.
     */
    private String getTimeStr() {
        int month = DateUtils.getMonth(date);
        int day = DateUtils.getDayOfMonth(date);
        return DateUtils.toDisplayString(DateUtils.getWeekdayName(DateUtils.getDayOfWeek(date))) + ", " + day + " " + DateUtils.toDisplayString(DateUtils.getMonthName(month));
    }

    /**
     * Changes only the button states and unit. The shown text stays until setWeightValue runs.
     */
    public final void selectKg() {
        kgLayout.setSelected(true);
        lbLayout.setSelected(false);
        kgText.setTextColor(getResources().getColor(R.color.white));
        lbText.setTextColor(getResources().getColor(R.color.lightgray));
        unit = 2;
    }

    public final void selectLb() {
        kgLayout.setSelected(false);
        lbLayout.setSelected(true);
        kgText.setTextColor(getResources().getColor(R.color.lightgray));
        lbText.setTextColor(getResources().getColor(R.color.white));
        unit = 1;
    }

    class KgLayoutClickListener implements OnClickListener {
        public KgLayoutClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The unit is switched first because setWeightValue picks its conversion from
            // view.unit.
            selectKgFromOutside(WeightInputView.this);
            setWeightValue(WeightInputView.this, currentValue);
        }
    }

    class LbLayoutClickListener implements OnClickListener {
        public LbLayoutClickListener() {
        }

        @Override
        public void onClick(View v) {
            selectLbFromOutside(WeightInputView.this);
            setWeightValue(WeightInputView.this, currentValue);
        }
    }

    /**
     * Formats the same way as the constructor. Because the watcher is already attached, this
     * setText passes through it.
     */
    public static void setWeightValue(WeightInputView view, int weight) {
        float weightValueF = 0;

        if (view.unit == 2) {
            weightValueF = DBManager.lbsToKg(weight);
            weightValueF /= 100.0f;
        } else {
            weightValueF = weight;
            weightValueF /= 100.0f;
        }

        view.weightEdit.setText(String.format(Locale.US, "%.2f", weightValueF));
        view.weightEdit.setSelection(view.weightEdit.getText().length());
    }

    public static void selectKgFromOutside(WeightInputView view) {
        view.selectKg();
    }

    public static void selectLbFromOutside(WeightInputView view) {
        view.selectLb();
    }

    class SaveClickListener implements OnClickListener {
        public SaveClickListener() {
        }

        @Override
        public void onClick(View v) {

            // When hasCallback is false, pressing save ends the same way as cancel.
            if (!locked) {
                if (hasCallback) {
                    getListener(WeightInputView.this).onSave(currentValue, getUnit(WeightInputView.this), getDate(WeightInputView.this));
                }
                else {
                    listener.onCancel();
                }
            }
        }
    }

    class CancelClickListener implements OnClickListener {
        public CancelClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Cancel ignores locked and always reaches the listener.
            getListener(WeightInputView.this).onCancel();
        }
    }

    /**
     * Static accessors used from the nested listeners and by callers holding a view.
     */
    public static EditText getWeightEdit(WeightInputView view) {
        return view.weightEdit;
    }

    public static Context getHostContext(WeightInputView view) {
        return view.context;
    }

    public static WeightInputListener getListener(WeightInputView view) {
        return view.listener;
    }

    public static int getUnit(WeightInputView view) {
        return view.unit;
    }

    public static Calendar getDate(WeightInputView view) {
        return view.date;
    }
}
