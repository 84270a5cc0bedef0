/*
 * Thin wrapper that passes the BMI popup's save and cancel calls on to another BmiInputListener.
 */
package app.popup;

import app.weight.BmiInputListener;

/**
 * Forwards all four values and the cancel unchanged to the wrapped BmiInputListener. A null
 * delegate throws on first use.
 */
public final class BmiInputDelegate implements BmiInputListener {
    public final BmiInputListener delegate;

    public BmiInputDelegate(BmiInputListener bmiInputListener) {
        this.delegate = bmiInputListener;
    }

    @Override
    public void onSave(int weight, int weightUnit, int heightCm, int heightUnit) {
        // Arguments pass through in the same order with no unit conversion.
        this.delegate.onSave(weight, weightUnit, heightCm, heightUnit);
    }

    @Override
    public void onCancel() {
        this.delegate.onCancel();
    }
}
