/*
 * Callbacks for a popup's buttons: the positive click handler calls onConfirm, the negative one
 * calls onCancel.
 */
package app.workout2;

public interface PopupActionListener {
    void onConfirm();
    void onCancel();
}
