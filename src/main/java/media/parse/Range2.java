/*
 * Holds an int range as start and end, fixed at construction.
 */
package media.parse;

public final class Range2 {
    public final int end;
    public final int start;

    public Range2(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
