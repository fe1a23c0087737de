/*
 * Maps a MandateData value to the FormConfig for its picker: MandateItem yields null, MandateItemB
 * and MandateItemC yield the FormConfigA and FormConfigB singletons, and a MandateValueItem yields
 * a new FormConfigC built from its value. Any other subtype throws UnmatchedBranchException.
 */
package app.ui2;

import app.errors.UnmatchedBranchException;
import app.form.FormConfig;
import app.form.FormConfigA;
import app.form.FormConfigB;
import app.form.FormConfigC;
import app.payments2.MandateData;
import app.payments2.MandateItem;
import app.mandate.MandateItemB;
import app.mandate.MandateItemC;
import app.mandate.MandateValueItem;
import app.text.FontCache;

public abstract class DestinationMapper {
    public static FontCache instance;

    public static final FormConfig toPickerState(MandateData $this$toPickerState) {
        boolean isItem = $this$toPickerState instanceof MandateItem;
        FormConfig config = null;
        // The MandateItem case skips every branch, leaving config at its initial null.
        if (!isItem) {
            if ($this$toPickerState instanceof MandateItemB) {
                config = FormConfigA.INSTANCE;
            } else if ($this$toPickerState instanceof MandateItemC) {
                config = FormConfigB.INSTANCE;
            } else {
                if (!($this$toPickerState instanceof MandateValueItem)) {
                    throw new UnmatchedBranchException();
                }
                config = new FormConfigC(((MandateValueItem) $this$toPickerState).value, null, false, 14);
            }
        }
        return config;
    }
}
