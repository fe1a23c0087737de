/*
 * Holds a sample count with parallel int arrays of sizes, offsets and timestamps; nothing checks
 * their lengths.
 */
package media.parse;

public final class SampleTable {
    public final int[] offsets;
    public final int[] sizes;
    public final int[] timestamps;
    public final int sampleCount;

    public SampleTable(int sampleCount, int[] sizes, int[] offsets, int[] timestamps) {
        this.sampleCount = sampleCount;
        this.sizes = sizes;
        this.offsets = offsets;
        this.timestamps = timestamps;
    }
}
