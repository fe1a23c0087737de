/*
 * Holds track header values (width, height, volume, duration, timescale and flags), all ints
 * stored unchecked at construction.
 */
package media.parse;

public final class TrackHeader {
    public final int duration;
    public final int flags;
    public final int height;
    public final int timescale;
    public final int volume;
    public final int width;

    public TrackHeader(int width, int height, int volume, int duration, int timescale, int flags) {
        this.width = width;
        this.height = height;
        this.volume = volume;
        this.duration = duration;
        this.timescale = timescale;
        this.flags = flags;
    }
}
