package checks;

/**
 * The check an encoder makes of the value it is given for a type that no value can have: any
 * value but null fails as a wrong type.
 */
public final class ValueChecks {
    private ValueChecks() {
    }

    public static void check(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
