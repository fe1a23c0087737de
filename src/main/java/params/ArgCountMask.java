package params;

/** Names an operation's int argument by its position. */
public final class ArgCountMask {
    private ArgCountMask() {
    }

    /** Whether the int argument arg is the one at position index. */
    public static boolean matches(int arg, int index) {
        return arg == index;
    }
}
