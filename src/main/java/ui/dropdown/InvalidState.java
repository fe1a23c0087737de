package ui.dropdown;

import java.util.Arrays;

/** Input that can not be valid: its error always shows; it may stop further input. */
public final class InvalidState extends FieldState {
    public final int errorRes;
    public final Object[] formatArgs;
    public final boolean preventMoreInput;

    public InvalidState(int errorRes, Object[] formatArgs, boolean preventMoreInput) {
        this.errorRes = errorRes;
        this.formatArgs = formatArgs;
        this.preventMoreInput = preventMoreInput;
    }

    /**
     * With defaults: bit 2 of defaults leaves out the format arguments (null), bit 4 lets input
     * go on (preventMoreInput false).
     */
    public InvalidState(int errorRes, Object[] formatArgs, boolean preventMoreInput, int defaults) {
        this(errorRes, (defaults & 2) != 0 ? null : formatArgs, (defaults & 4) == 0 && preventMoreInput);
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
        return true;
    }

    @Override
    public boolean canAcceptInput() {
        return !preventMoreInput;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof InvalidState)) {
            return false;
        }
        InvalidState state = (InvalidState) other;
        return state.errorRes == errorRes && state.preventMoreInput == preventMoreInput
                && Arrays.equals(state.formatArgs, formatArgs);
    }

    @Override
    public int hashCode() {
        return errorRes * 31 + (preventMoreInput ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Invalid(" + errorRes + ", preventMoreInput=" + preventMoreInput + ")";
    }
}
