package cynoria;

/** The last action of the vehicle actions screen (its ring state): the pause request ended; the pause row is idle again. */
public final class PauseResetAction implements Marker {
    public static final PauseResetAction INSTANCE = new PauseResetAction();

    private PauseResetAction() {
    }

    @Override
    public String toString() {
        return "PauseResetAction";
    }
}
