package app.ui2;

/** {@link SafeParcelWriter} under its short name (m begins, o writes a field header, i a string, n finishes). */
public final class h6_2 extends SafeParcelWriter {
    private h6_2() {
    }
}
