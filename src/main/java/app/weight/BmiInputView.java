/*
 * Builds a form where the user enters weight and height, each switchable between two units, and
 * hands the result to a BmiInputListener. Weight is held in the weight field as hundredths of a
 * pound whichever unit is shown, while height is held in heightCm, with feet and inches kept as a
 * derived copy that updateImperialFromCm and updateCentimeters convert back and forth. Text
 * watchers on each edit field write parsed numbers into these shared fields, and the unit
 * selectors rewrite the visible text from them. The constructor derives feet and inches before
 * filling the fields and clears initializing only at its end, so that empty starting values stay
 * blank.
 */
package app.weight;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.DBManager;

public class BmiInputView extends LinearLayout {
	public Context context;
	public EditText weightEdit;
	public EditText heightEdit;
	public EditText feetEdit;
	public EditText inchesEdit;
	public RelativeLayout kgLayout;
	public RelativeLayout lbLayout;
	public RelativeLayout cmOption;
	public RelativeLayout inOption;
	public TextView kgText;
	public TextView lbText;
	public TextView cmText;
	public TextView inText;
	public LinearLayout cmLayout;
	public LinearLayout inLayout;
	// 1 = pounds, 2 = kilograms
	public int weightUnit;
	// 1 = centimeters, 2 = feet and inches
	public int heightUnit;
	public RelativeLayout saveLayout;
	public BmiInputListener listener;
	// weight in hundredths of a pound
	public int weight;
	/**
	 * Height in whole centimeters; 0 means no height, and the save button then does nothing.
	 */
	public int heightCm = 0;
	/**
	 * Imperial form of heightCm, kept in step by the feet and inches watchers and by selectInches.
	 */
	public int feet;
	public int inches;
	/**
	 * True only while the constructor runs; the selectors use it to leave fields blank when the
	 * starting value is 0.
	 */
	public boolean initializing = true;
	/**
	 * Read and cleared by WeightTextWatcher; while it is true, that watcher's next pass rewrites
	 * the typed text in float form.
	 */
	public boolean updateEnabled = true;

	/**
	 * Expects weight in hundredths of a pound, unit codes as noted on the fields, and height in
	 * centimeters; a 0 weight or height starts with an empty field.
	 */
	public BmiInputView(Context context, int weight, int weightUnit, int heightCm, int heightUnit, BmiInputListener listener) {
		super(context);
		this.context = context;
		this.weightUnit = weightUnit;
		this.weight = weight;
		this.heightCm = heightCm;
		this.heightUnit = heightUnit;
		this.listener = listener;
		// Derive feet and inches first, because the imperial fields below are filled from them.
		updateImperialFromCm();
		View view = inflate(getContext(), R.layout.enter_bmi_layout, this);
		weightEdit = view.findViewById(R.id.enter_weight_edit_value);
		weightEdit.setSelection(weightEdit.getText().length());
		weightEdit.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.y16));
		weightEdit.setFocusable(true);
		if (weight == 0) {
			weightEdit.setText("");
		} else {
			displayWeight(weight);
		}
		weightEdit.setOnEditorActionListener(new WeightEditorActionListener());
		// Attached after the starting text is set, so showing the initial weight does not run the
		// watcher; the one-element array holds the watcher's last parsed number.
		weightEdit.addTextChangedListener(new WeightTextWatcher(this, new float[1]));

		heightEdit = view.findViewById(R.id.enter_height_edit_value);
		heightEdit.setSelection(heightEdit.getText().length());
		heightEdit.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.y16));
		heightEdit.setFocusable(true);
		if (heightCm == 0) {
			heightEdit.setText("");
		} else {
			// The height watcher is attached only afterwards, so this setText leaves heightCm
			// untouched.
			heightEdit.setText("" + heightCm);
		}
		heightEdit.setOnEditorActionListener(new HeightEditorActionListener());
		heightEdit.addTextChangedListener(new HeightTextWatcher());

		feetEdit = view.findViewById(R.id.enter_bmi_unit_ft);
		feetEdit.setFocusable(true);
		feetEdit.setOnEditorActionListener(new FeetEditorActionListener());
		// Filled before its watcher is attached, so the derived feet do not yet recompute
		// heightCm.
		feetEdit.setText("" + feet);
		feetEdit.addTextChangedListener(new FeetTextWatcher());

		inchesEdit = view.findViewById(R.id.enter_bmi_unit_in);
		inchesEdit.setFocusable(true);
		inchesEdit.setOnEditorActionListener(new InchesEditorActionListener());
		inchesEdit.setText("" + inches);
		inchesEdit.addTextChangedListener(new InchesTextWatcher());

		// From here the watchers are attached, so these setText calls run them; in the imperial
		// branch, filling feet and inches calls updateCentimeters and heightCm becomes the round
		// trip, e.g. 180 cm to 5 ft 11 in and back to 180 cm.
		if (this.heightUnit == 1) {
			if (initializing && heightCm == 0) {
				heightEdit.setText("");
			} else {
				heightEdit.setText("" + heightCm);
			}
		} else {
			// Blank imperial fields make their watchers store 0 feet and 0 inches, and heightCm
			// stays 0.
			if (initializing && heightCm == 0) {
				heightEdit.setText("");
				feetEdit.setText("");
				inchesEdit.setText("");
			} else {
				heightEdit.setText("" + heightCm);
				feetEdit.setText("" + feet);
				inchesEdit.setText("" + inches);
			}
		}

		cmText = view.findViewById(R.id.tv_cm_text);
		inText = view.findViewById(R.id.tv_in_text);
		kgText = view.findViewById(R.id.tv_kg_text);
		lbText = view.findViewById(R.id.tv_lb_text);

		cmLayout = view.findViewById(R.id.ll_cm_layout);
		inLayout = view.findViewById(R.id.ll_in_layout);

		saveLayout = view.findViewById(R.id.rl_save_layout);
		RelativeLayout cancelLayout = view.findViewById(R.id.rl_cancel_layout);
		saveLayout.setOnClickListener(new SaveClickListener());
		cancelLayout.setOnClickListener(new CancelClickListener());

		kgLayout = view.findViewById(R.id.rl_kg_layout);
		kgLayout.setOnClickListener(new KilogramsClickListener());

		lbLayout = view.findViewById(R.id.rl_lb_layout);
		lbLayout.setOnClickListener(new PoundsClickListener());

		// Code 1 selects pounds; any other code falls back to kilograms.
		if (this.weightUnit == 1) {
			selectPounds();
		} else {
			selectKilograms();
		}

		cmOption = view.findViewById(R.id.rl_cm_layout);
		cmOption.setOnClickListener(new CentimetersClickListener());

		inOption = view.findViewById(R.id.rl_in_layout);
		inOption.setOnClickListener(new InchesClickListener());

		// Code 1 selects centimeters; any other code shows feet and inches.
		if (this.heightUnit == 1) {
			selectCentimeters();
		} else {
			selectInches();
		}
		// From here on the selectors rewrite fields even when the value is 0.
		initializing = false;
	}

	/**
	 * Splits heightCm into whole feet and rounded inches: 180 cm is 5.905 ft, giving 5 ft and
	 * round(0.905 × 12) = 11 in.
	 */
	public final void updateImperialFromCm() {
		double cm = heightCm;
		double totalFeet = cm / 30.48;
		double feet = Math.floor(totalFeet);
		double remainingInches = Math.round((totalFeet - feet) * 12.0);
		this.feet = (int) feet;
		this.inches = (int) remainingInches;
	}

	/**
	 * Rebuilds heightCm from feet and inches, truncating: 5 ft 11 in is 152.4 + 27.94 = 180.34,
	 * stored as 180.
	 */
	public static void updateCentimeters(BmiInputView bmiInputView) {
		double feet = bmiInputView.feet;
		double inches = bmiInputView.inches;
		bmiInputView.heightCm = (int) ((feet * 30.48) + (inches * 2.54));
	}

	/**
	 * Shows the stored hundredths-of-a-pound value with two decimals, e.g. 15030 as 150.30 in
	 * pounds; in kilograms it divides DBManager.lbsToKg's result by 100. Locale.US keeps the '.'
	 * separator that the weight watcher parses back.
	 */
	public final void displayWeight(int weight) {
		float pounds = weight / 100f;
		if (weightUnit == 2) {
			float kilos = DBManager.lbsToKg(weight) / 100f;
			weightEdit.setText(String.format(Locale.US, "%.2f", kilos));
		} else
			weightEdit.setText(String.format(Locale.US, "%.2f", pounds));
	}

	/**
	 * Shows the centimeter field and sets heightUnit to 1. During construction with no height the
	 * field is left as it is; afterwards a 0 height shows blank when both imperial fields are
	 * empty and 0 otherwise. Setting the text runs HeightTextWatcher, which stores the same number
	 * back into heightCm.
	 */
	public final void selectCentimeters() {
		cmOption.setSelected(true);
		inOption.setSelected(false);
		cmText.setTextColor(getResources().getColor(R.color.white));
		inText.setTextColor(getResources().getColor(R.color.lightgray));
		cmLayout.setVisibility(LinearLayout.VISIBLE);
		inLayout.setVisibility(INVISIBLE);
		heightUnit = 1;
		if (!initializing || heightCm != 0) {
			if (heightCm != 0) {
				heightEdit.setText("" + heightCm);
			} else {
				if (feetEdit.getText().toString().equals("") && inchesEdit.getText().toString().equals(""))
					heightEdit.setText("");
				else
					heightEdit.setText("" + heightCm);
			}
		}
		heightEdit.setSelection(heightEdit.getText().length());
	}

	/**
	 * Recomputes feet and inches from heightCm and shows them, with heightUnit 2. Writing these
	 * fields runs their watchers, which call updateCentimeters, so heightCm becomes the truncated
	 * round trip. Both fields stay blank only when the height is 0 and the centimeter field is
	 * empty.
	 */
	public final void selectInches() {
		cmOption.setSelected(false);
		inOption.setSelected(true);
		cmText.setTextColor(getResources().getColor(R.color.lightgray));
		inText.setTextColor(getResources().getColor(R.color.white));
		inLayout.setVisibility(VISIBLE);
		cmLayout.setVisibility(INVISIBLE);
		heightUnit = 2;
		updateImperialFromCm();
		if (feet != 0 || inches != 0) {
			feetEdit.setText("" + feet);
			inchesEdit.setText("" + inches);
		} else {
			if (heightEdit.getText().toString().equals("")) {
				feetEdit.setText("");
				inchesEdit.setText("");
			} else {
				feetEdit.setText("" + feet);
				inchesEdit.setText("" + inches);
			}
		}
		heightEdit.setSelection(heightEdit.getText().length());
	}

	/**
	 * Switches the display to kilograms without converting the stored weight, which stays in
	 * hundredths of a pound. The field is rewritten only if it already holds text, and never
	 * during construction with a 0 weight; the rewrite runs WeightTextWatcher, which stores the
	 * weight parsed back from the shown digits.
	 */
	public final void selectKilograms() {
		kgLayout.setSelected(true);
		lbLayout.setSelected(false);
		kgText.setTextColor(getResources().getColor(R.color.white));
		lbText.setTextColor(getResources().getColor(R.color.lightgray));
		weightUnit = 2;

		if (!initializing || weight != 0) {
			if (!weightEdit.getText().toString().equals(""))
				displayWeight(weight);
		}
		weightEdit.setSelection(weightEdit.getText().length());
	}

	/**
	 * Mirror of selectKilograms for pounds, unit code 1.
	 */
	public final void selectPounds() {
		kgLayout.setSelected(false);
		lbLayout.setSelected(true);
		kgText.setTextColor(getResources().getColor(R.color.lightgray));
		lbText.setTextColor(getResources().getColor(R.color.white));
		weightUnit = 1;
		if (!initializing || weight != 0) {
			if (!weightEdit.getText().toString().equals(""))
				displayWeight(weight);
		}
		weightEdit.setSelection(weightEdit.getText().length());
	}

	class WeightEditorActionListener implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
			// Returning false for GO and DONE lets their default handling run, while every other
			// action is reported as consumed.
			return actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_DONE;
		}
	}

	/**
	 * Same GO and DONE handling as the weight field's listener.
	 */
	class HeightEditorActionListener implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
			return actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_DONE;
		}
	}

	class FeetEditorActionListener implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
			return actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_DONE;
		}
	}

	class InchesEditorActionListener implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
			return actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_DONE;
		}
	}

	/**
	 * Each click listener forwards to a static helper that runs the matching select method.
	 */
	class CentimetersClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			onCentimetersClicked(BmiInputView.this);
		}
	}

	class PoundsClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			onPoundsClicked(BmiInputView.this);
		}
	}

	class KilogramsClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			onKilogramsClicked(BmiInputView.this);
		}
	}

	class InchesClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			onInchesClicked(BmiInputView.this);
		}
	}

	class HeightTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

		}

		/**
		 * Keeps heightCm equal to the field's whole-number value, with an empty field meaning 0.
		 * Text with a leading zero such as "07" is replaced by "7"; that replacement re-enters
		 * this method, which then stores 7, so the early return avoids a second store.
		 */
		@Override
		public void afterTextChanged(Editable editable) {
			String heightValue = editable.toString();
			if (heightValue.equals("")) {
				heightCm = 0;
				return;
			} else {
				int value = Integer.parseInt(heightValue);
				if (heightValue.contains(".") || (heightValue.length() > 1 && heightValue.charAt(0) == '0')) {
					editable.clear();
					editable.append(String.valueOf(value));
					return;
				}
				heightCm = value;
			}
		}
	}

	class FeetTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			String heightValue = editable.toString();
			// An empty feet field counts as 0 feet and still recomputes heightCm from the current
			// inches.
			if (heightValue.equals("")) {
				feet = 0;
			} else {
				int value = Integer.parseInt(heightValue);
				if (heightValue.contains(".") || (heightValue.length() > 1 && heightValue.charAt(0) == '0')) {
					editable.clear();
					editable.append(String.valueOf(value));
					return;
				}
				feet = value;
			}
			// Runs on every accepted edit, so typing feet or inches overwrites heightCm.
			updateCentimeters(BmiInputView.this);
		}
	}

	class InchesTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			String heightValue = editable.toString();
			// Same parsing as the feet watcher; an empty inches field with 6 feet gives heightCm
			// 182 (6 × 30.48 = 182.88, truncated).
			if (heightValue.equals("")) {
				inches = 0;
			} else {
				int value = Integer.parseInt(heightValue);
				if (heightValue.contains(".") || (heightValue.length() > 1 && heightValue.charAt(0) == '0')) {
					editable.clear();
					editable.append(String.valueOf(value));
					return;
				}
				inches = value;
			}
			updateCentimeters(BmiInputView.this);
		}
	}

	class SaveClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// Weight is in hundredths of a pound, so the bounds are 661.38 lb and 22.046 lb, which
			// are 300 kg and 10 kg at 2.2046 lb per kg, matching WeightTextWatcher's ranges;
			// outside them the field is greyed and the listener is not called.
			if (heightCm != 0) {
				if (weight > 66138 || weight < 2204.6) {
					weightEdit.setTextColor(getResources().getColor(R.color.lightgray));
					return;
				}
				listener.onSave(weight, weightUnit, heightCm, heightUnit);
			}
		}
	}

	class CancelClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			listener.onCancel();
		}
	}

	private void setFonts(View view) {
	}

	/**
	 * Static accessors through which WeightTextWatcher reads and writes this view's fields.
	 */
	public static int getWeight(BmiInputView that) {
		return that.weight;
	}

	public static int setWeight(BmiInputView that, int value) {
		return that.weight = value;
	}

	public static int getWeightUnit(BmiInputView that) {
		return that.weightUnit;
	}

	public static int setHeightCm(BmiInputView that, int value) {
		return that.heightCm = value;
	}

	public static int getHeightCm(BmiInputView that) {
		return that.heightCm;
	}

	public static int getHeightUnit(BmiInputView that) {
		return that.heightUnit;
	}

	public static RelativeLayout getPoundsLayout(BmiInputView that) {
		return that.lbLayout;
	}

	public static RelativeLayout getKilogramsLayout(BmiInputView that) {
		return that.kgLayout;
	}

	public static EditText getWeightEdit(BmiInputView that) {
		return that.weightEdit;
	}

	public static Context getHostContext(BmiInputView that) {
		return that.context;
	}

	public static boolean isUpdateEnabled(BmiInputView that) {
		return that.updateEnabled;
	}

	public static boolean setUpdateEnabled(BmiInputView that, boolean value) {
		return that.updateEnabled = value;
	}

	public static BmiInputListener getListener(BmiInputView that) {
		return that.listener;
	}

	// Returns the value without storing it anywhere.
	public static boolean echoFlag(BmiInputView that, boolean value) {
		return value;
	}

	public static int setInches(BmiInputView that, int value) {
		return that.inches = value;
	}

	public static int setFeet(BmiInputView that, int value) {
		return that.feet = value;
	}

	/**
	 * Static hooks called by the click listeners.
	 */
	public static void onCentimetersClicked(BmiInputView that) {
		that.selectCentimeters();
	}

	public static void onInchesClicked(BmiInputView that) {
		that.selectInches();
	}

	public static void onKilogramsClicked(BmiInputView that) {
		that.selectKilograms();
	}

	public static void onPoundsClicked(BmiInputView that) {
		that.selectPounds();
	}
}
