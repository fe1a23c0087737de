package app.ui2;

/**
 * Root of the kinds a serial descriptor reports (primitive, structure, list, map ...). Each kind
 * is a singleton compared by identity; it prints as its class's simple name.
 */
public abstract class BaseKind {

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
