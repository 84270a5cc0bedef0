package app.weight;

import java.util.Calendar;

public interface DateSelectionListener {
	void onCancel();

	/**
	 * Receives either a cancellation or a chosen day, month and Calendar.
	 */
	void onDateSelected(int dayOfMonth, int monthOfYear, Calendar calendar);
}
