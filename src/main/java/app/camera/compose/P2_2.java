package app.camera.compose;

/** The dependency graph's null checks under their shortened name. */
public final class P2_2 {
    private P2_2() {
    }

    /** A builder requirement of the type given that was never set fails the build of the graph. */
    public static void a(Class type, Object requirement) {
        if (requirement == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    /** What a provider method returns may not be null. */
    public static Object c(Object provided) {
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
