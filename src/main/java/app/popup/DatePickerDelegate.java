package app.popup;

import java.util.Calendar;

import app.weight.DateSelectionListener;

/**
 * Passes each call unchanged to the wrapped listener. A null delegate throws NullPointerException
 * on the first call.
 */
public final class DatePickerDelegate implements DateSelectionListener {
    public final DateSelectionListener delegate;

    public DatePickerDelegate(DateSelectionListener dateSelectionListener) {
        this.delegate = dateSelectionListener;
    }

    @Override
    public void onDateSelected(int i, int i2, Calendar calendar) {
        this.delegate.onDateSelected(i, i2, calendar);
    }

    @Override
    public void onCancel() {
        this.delegate.onCancel();
    }
}
