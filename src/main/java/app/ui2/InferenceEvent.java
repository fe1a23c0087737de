package app.ui2;

/** One logged inference: what was run (its key), how many times, and its duration statistics. */
public final class InferenceEvent {
    public final LogEventKey logEventKey;
    public final Integer eventCount;
    public final Object inferenceDurationStats;

    public InferenceEvent(LogEventKey logEventKey, Integer eventCount, Object inferenceDurationStats) {
        this.logEventKey = logEventKey;
        this.eventCount = eventCount;
        this.inferenceDurationStats = inferenceDurationStats;
    }
}
