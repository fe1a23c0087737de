package G1;

/** The visual transformation that shows text unchanged (VisualTransformation.None). */
public final class F_2 {
    public static final E_2 a = new E_2(0);

    private F_2() {
    }
}
