/*
 * Abstract TextWatcher holding a maxLength fixed at construction. The three TextWatcher callbacks
 * have empty bodies here, so text changes have no effect unless a subclass overrides them. The
 * private handle methods can neither be overridden nor reached from subclasses.
 */
package app.ui4;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class IndexedTextWatcher implements TextWatcher {
    public final int maxLength;

    public IndexedTextWatcher(int maxLength) {
        this.maxLength = maxLength;
    }

    private final void handleBeforeTextChanged(int start, int count, int after, CharSequence s) {
    }

    private void handleOnTextChanged(int start, int before, int after, CharSequence s) {
    }

    private final void handleAfterTextChanged(int start, int before, int after, CharSequence s) {
    }

    private void handleTextReplaced(int start, int before, int after, CharSequence s) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int maxLength = this.maxLength;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int after) {
        int maxLength = this.maxLength;
    }
}
