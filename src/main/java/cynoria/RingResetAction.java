package cynoria;

/** The last action of the vehicle actions screen (its ring state): the ring request ended; the ring row is idle again. */
public final class RingResetAction implements Marker {
    public static final RingResetAction INSTANCE = new RingResetAction();

    private RingResetAction() {
    }

    @Override
    public String toString() {
        return "RingResetAction";
    }
}
