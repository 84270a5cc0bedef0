/*
 * Callback for a weight entry: one call on cancel and one on save.
 */
package app.weight;

import java.util.Calendar;

public interface WeightInputListener {
	void onCancel();

	/**
	 * Receives either a cancellation or the entered weight, its unit and the entry's date.
	 */
	void onSave(int weight, int unit, Calendar date);
}
