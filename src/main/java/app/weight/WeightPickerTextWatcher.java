/*
 * Parses the weight typed into a WeightInputView and stores it in view.currentValue as hundredths
 * of a pound, whether pounds or kilograms are selected. Each edit first normalizes the text, with
 * a float-form rewrite while view.updateEnabled holds and then leading-zero stripping, and then
 * checks the range for the selected unit. Out-of-range numbers are still stored but grey the field
 * and set hasCallback false and locked true; in-range numbers restore black and reverse both
 * flags. The values array is a one-slot holder for the last parsed number, supplied by the caller.
 */
package app.weight;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

import bradatra.gym.fitness.android.workoutapp.R;

public class WeightPickerTextWatcher implements TextWatcher {
	public final WeightInputView view;
	public final float[] values;

	public WeightPickerTextWatcher(WeightInputView view, float[] values) {
		this.view = view;
		this.values = values;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		String input = editable.toString();
		// A two-character entry such as "05" is read as "5"; "0." is kept so that a decimal can
		// follow.
		if (!input.equals("") && input.length() == 2) {
			Character firstChar = input.charAt(0);
			Character secondChar = input.charAt(1);
			if (firstChar == '0' && secondChar != '.')
				input = String.valueOf(secondChar);
		}
		// The flag is cleared before clear/append because that rewrite re-enters this method; the
		// rewrite runs only while updateEnabled is true.
		if (view.updateEnabled) {
			if (!input.equals(""))
				values[0] = Float.parseFloat(input);
			view.updateEnabled = false;
			// A zero parse leaves the text alone; otherwise Float's string form turns "1.50" into
			// "1.5" and "12." into "12.0".
			if (values[0] != 0) {
				if (input.contains(".")) {
					editable.clear();
					editable.append(String.valueOf(values[0]));
				} else {
					editable.clear();
					editable.append(String.valueOf((int) values[0]));
				}
			}
		}

		// Later entries with a leading zero and no point, such as "007", are replaced by the
		// integer "7", which re-enters this method.
		if (!editable.toString().equals("") && editable.toString().length() > 1) {
			if (!editable.toString().contains(".")) {
				String str = editable.toString();
				Character firstChar = str.charAt(0);
				if (firstChar == '0') {
					int iNum = Integer.parseInt(str);
					editable.clear();
					editable.append(String.valueOf(iNum));
				}
			}
		}

		// Unlike the BMI watcher, a single character counts as input; only an empty field or a
		// lone decimal point resets currentValue to 0.
		if (editable.toString().length() < 1 || editable.toString().equals(".")) {
			view.currentValue = 0;
			return;
		}
		// If neither unit layout is selected, currentValue keeps its previous value.
		if (view.lbLayout.isSelected()) {
			float pounds = Float.parseFloat(editable.toString());
			if (pounds > 661.38f || pounds < 0) {
				WeightInputView.getWeightEdit(view).setTextColor(WeightInputView.getHostContext(view).getResources().getColor(R.color.lightgray));
				view.hasCallback = false;
				// BigDecimal over the float's decimal string avoids binary rounding, so 150.3 ×
				// 100 gives exactly 15030.
				BigDecimal pound = new BigDecimal(Float.toString(pounds));
				BigDecimal hundred = new BigDecimal(Float.toString(100f));
				view.currentValue = (int) pound.multiply(hundred).floatValue();
				view.locked = true;
				return;
			} else {
				BigDecimal pound = new BigDecimal(Float.toString(pounds));
				BigDecimal hundred = new BigDecimal(Float.toString(100f));
				view.currentValue = (int) pound.multiply(hundred).floatValue();
				WeightInputView.getWeightEdit(view).setTextColor(WeightInputView.getHostContext(view).getResources().getColor(R.color.black));
				view.hasCallback = true;
				view.locked = false;
				return;
			}
		}

		if (view.kgLayout.isSelected()) {
			float kg = Float.parseFloat(editable.toString());
			if (kg > 300 || kg < 0) {
				WeightInputView.getWeightEdit(view).setTextColor(WeightInputView.getHostContext(view).getResources().getColor(R.color.lightgray));
				view.hasCallback = false;
				// Kilograms become hundredths of a pound: 70 kg gives 70 × 2204.6 = 154322, plus
				// 5, divided by 10 = 15432.7, truncated to 15432.
				view.currentValue = (int) ((((kg * 2.2046f * 1000) + 5) / 10));
				view.locked = true;
				return;
			} else {
				view.hasCallback = true;
				WeightInputView.getWeightEdit(view).setTextColor(WeightInputView.getHostContext(view).getResources().getColor(R.color.black));
				view.currentValue = (int) (((kg * 2.2046f * 1000) + 5) / 10);
				view.locked = false;
			}
		}
	}
}
