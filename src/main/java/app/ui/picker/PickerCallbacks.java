/*
 * Three static hooks for picker callbacks whose bodies are empty, so calling any of them has no
 * effect.
 */
package app.ui.picker;

import com.ixrevan.sns.core.widget.autocompletePhone.bottomsheet.SNSPickerDialog;

public abstract class PickerCallbacks {
    public static void attachCallback(SNSPickerDialog.PickerCallBack pickerCallback) {
    }

    public static void clearCallback(SNSPickerDialog.PickerCallBack pickerCallback) {
    }

    public static void detachCallback(SNSPickerDialog.PickerCallBack pickerCallback) {
    }
}
