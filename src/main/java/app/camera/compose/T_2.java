package app.camera.compose;

/**
 * Statistics of a logged inference event, as {@link InferenceStatsEncoder} writes them: the
 * event's key (a), how many events were counted (b) and their duration statistics (c).
 */
public final class T_2 {
    public final S_2 a;
    public final Long b;
    public final Object c;

    public T_2(S_2 logEventKey, Long eventCount, Object inferenceDurationStats) {
        this.a = logEventKey;
        this.b = eventCount;
        this.c = inferenceDurationStats;
    }
}
