package params;

/** Names an operation's object argument by its position. */
public final class ArgMask {
    private ArgMask() {
    }

    /** Whether the object argument arg is the one at position index. */
    public static boolean matches(int arg, int index) {
        return arg == index;
    }
}
