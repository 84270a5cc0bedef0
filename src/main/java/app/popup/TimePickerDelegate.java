package app.popup;

import app.weight.BmiInputListener;

/**
 * Forwards all four values and the cancel unchanged to the wrapped BmiInputListener. A null
 * delegate throws on first use.
 */
public final class TimePickerDelegate implements BmiInputListener {
    public final BmiInputListener delegate;

    public TimePickerDelegate(BmiInputListener bmiInputListener) {
        this.delegate = bmiInputListener;
    }

    @Override
    public void onSave(int i, int i2, int i3, int i4) {
        this.delegate.onSave(i, i2, i3, i4);
    }

    @Override
    public void onCancel() {
        this.delegate.onCancel();
    }
}
