package inline;

/**
 * A run of one delimiter character in inline text (like "**"), as a delimiter processor sees it
 * when pairing an opening run with a closing one.
 */
public final class FlowActionSource {
    /** Whether the run can open an emphasis span. */
    public final boolean canOpen;
    /** Whether the run can close an emphasis span. */
    public final boolean canClose;
    /** Number of delimiters still unmatched in the run; goes down as spans use them. */
    public int length;
    /** Number of delimiters the run had when it was read; never changes. */
    public final int originalLength;

    public FlowActionSource(int length, boolean canOpen, boolean canClose) {
        this.length = length;
        this.originalLength = length;
        this.canOpen = canOpen;
        this.canClose = canClose;
    }
}
