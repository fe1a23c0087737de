/*
 * The single shared state for acceptable input: it can be submitted and shows no error.
 */
package ui.dropdown;

/** Complete, valid input. */
public final class ValidState extends FieldState {
    public static final ValidState INSTANCE = new ValidState();

    private ValidState() {
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean shouldShowError(boolean hasFocus) {
        return false;
    }

    @Override
    public String toString() {
        return "Valid";
    }
}
