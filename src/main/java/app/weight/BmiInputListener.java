/*
 * BmiInputView calls onCancel from its cancel button and onSave with the checked values.
 */
package app.weight;

public interface BmiInputListener {
	void onCancel();

	void onSave(int weight, int weightUnit, int heightCm, int heightUnit);
}
