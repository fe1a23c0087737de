package ui.dropdown;

/** The state of a text field's input, as its config judges it. */
public abstract class FieldState {
    /** Whether the input may be submitted. */
    public abstract boolean isValid();

    /** Whether nothing was entered. */
    public boolean isBlank() {
        return false;
    }

    /** The string resource of the error shown, or null. */
    public Integer getErrorRes() {
        return null;
    }

    /** Whether the error shows now, given whether the field has the focus. */
    public abstract boolean shouldShowError(boolean hasFocus);

    /** Whether the field takes more input. */
    public boolean canAcceptInput() {
        return true;
    }
}
