/*
 * Keeps BmiInputView's weight, in hundredths of a pound, in step with the text typed into its
 * weight field, converting from kilograms when that unit is selected. It works only through
 * BmiInputView's static accessors and shares the one-slot values array created in the view's
 * constructor. The first call while updateEnabled is true rewrites the text in float form and
 * clears the flag; leading zeros are then stripped, and entries shorter than two characters are
 * not stored. Numbers outside 22.046 to 661.38 lb or 10 to 300 kg are still stored but grey the
 * field, and the save button's matching bounds then refuse them.
 */
package app.weight;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

import bradatra.gym.fitness.android.workoutapp.R;

public class WeightTextWatcher implements TextWatcher {
	public final float[] values;
	public final BmiInputView view;

	public WeightTextWatcher(BmiInputView view, float[] values) {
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
		if (!input.equals("") && input.length() == 2) {
			Character firstChar = input.charAt(0);
			Character secondChar = input.charAt(1);
			if (firstChar == '0' && secondChar != '.')
				input = String.valueOf(secondChar);
		}
		// The flag is cleared before clear and append because they call this method again, and
		// that nested call must skip this block.
		if (BmiInputView.isUpdateEnabled(view)) {
			if (!input.equals(""))
				values[0] = Float.parseFloat(input);
			BmiInputView.setUpdateEnabled(view, false);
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

		// Single characters, such as a lone "9", leave the stored weight unchanged.
		if (editable.toString().length() < 2)
			return;
		if (BmiInputView.getPoundsLayout(view).isSelected()) {
			float pounds = Float.parseFloat(editable.toString());
			if (pounds > 661.38f || pounds < 22.046001f) {
				BmiInputView.getWeightEdit(view).setTextColor(BmiInputView.getHostContext(view).getResources().getColor(R.color.lightgray));
				BmiInputView.echoFlag(view, false);
				BigDecimal pound = new BigDecimal(Float.toString(pounds));
				BigDecimal hundred = new BigDecimal(Float.toString(100f));
				BmiInputView.setWeight(view, (int) pound.multiply(hundred).floatValue());
				return;
			} else {
				// Same BigDecimal conversion as above, so "80.5" lb is stored as 8050.
				BmiInputView.setWeight(view, (int) new BigDecimal(Float.toString(pounds)).multiply(new BigDecimal(Float.toString(100f))).floatValue());
				BmiInputView.getWeightEdit(view).setTextColor(BmiInputView.getHostContext(view).getResources().getColor(R.color.black));
				BmiInputView.echoFlag(view, true);
				return;
			}
		}

		if (BmiInputView.getKilogramsLayout(view).isSelected()) {
			float kg = Float.parseFloat(editable.toString());
			if (kg > 300 || kg < 10) {
				BmiInputView.getWeightEdit(view).setTextColor(BmiInputView.getHostContext(view).getResources().getColor(R.color.lightgray));
				BmiInputView.echoFlag(view, false);
				BmiInputView.setWeight(view, (int) ((((kg * 2.2046f * 1000) + 5) / 10)));
				return;
			} else {
				BmiInputView.echoFlag(view, true);
				BmiInputView.getWeightEdit(view).setTextColor(BmiInputView.getHostContext(view).getResources().getColor(R.color.black));
				// At the lower bound, 10 kg gives (22046 + 5) / 10 = 2205.1, stored as 2205, which
				// clears the save check's 2204.6 floor.
				BmiInputView.setWeight(view, (int) (((kg * 2.2046f * 1000) + 5) / 10));
			}
		}
	}
}
