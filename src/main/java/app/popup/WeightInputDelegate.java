/*
 * Thin wrapper that forwards the weight popup's save and cancel calls to another
 * WeightInputListener.
 */
package app.popup;

import java.util.Calendar;

import app.weight.WeightInputListener;

/**
 * Passes each call unchanged to the wrapped listener. A null delegate throws NullPointerException
 * on the first call.
 */
public final class WeightInputDelegate implements WeightInputListener {
    public final WeightInputListener delegate;

    public WeightInputDelegate(WeightInputListener weightInputListener) {
        this.delegate = weightInputListener;
    }

    @Override
    public void onSave(int weight, int unit, Calendar date) {
        // The Calendar is passed on as the same object and is not copied.
        this.delegate.onSave(weight, unit, date);
    }

    @Override
    public void onCancel() {
        this.delegate.onCancel();
    }
}
