package cynoria;

/** The last action of the vehicle actions screen (its ring state): the rider dismissed the screen. */
public final class DismissAction implements Marker {
    public static final DismissAction INSTANCE = new DismissAction();

    private DismissAction() {
    }

    @Override
    public String toString() {
        return "DismissAction";
    }
}
