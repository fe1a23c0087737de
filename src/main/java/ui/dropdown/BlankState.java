/*
 * The single shared state for an empty field: it cannot be submitted, counts as blank and never
 * shows an error.
 */
package ui.dropdown;

/** Nothing entered: not valid, but shows no error. */
public final class BlankState extends FieldState {
    /**
     * The constructor is private, so every blank field shares this one instance.
     */
    public static final BlankState INSTANCE = new BlankState();

    private BlankState() {
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public boolean isBlank() {
        return true;
    }

    @Override
    public boolean shouldShowError(boolean hasFocus) {
        return false;
    }

    @Override
    public String toString() {
        return "Blank";
    }
}
