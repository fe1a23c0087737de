/*
 * An unfinished input: it cannot be submitted, and it carries the error resource shown once the
 * field loses the focus.
 */
package ui.dropdown;

/** Input that may still become valid: its error shows once the field loses the focus. */
public final class IncompleteState extends FieldState {
    public final int errorRes;

    public IncompleteState(int errorRes) {
        this.errorRes = errorRes;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public Integer getErrorRes() {
        return errorRes;
    }

    @Override
    public boolean shouldShowError(boolean hasFocus) {
        return !hasFocus;
    }

    /**
     * States are equal by error resource alone.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof IncompleteState && ((IncompleteState) other).errorRes == errorRes;
    }

    /**
     * Returns the resource, which matches equals, because equal states have equal resources.
     */
    @Override
    public int hashCode() {
        return errorRes;
    }

    @Override
    public String toString() {
        return "Incomplete(" + errorRes + ")";
    }
}
