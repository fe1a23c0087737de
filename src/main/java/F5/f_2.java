package F5;

/** The manager of the on-device models (one instance, {@link #a}). */
public final class f_2 {
    public static final f_2 a = new f_2();

    private f_2() {
    }
}
