package app.ui2;

public abstract class ColorContrastUtils {
    // Picks whichever of the two candidate colours contrasts more with the given one.
    public static final long contrastingColor(long background) {
        long candidate = d1.s_2.b;
        // The comparison is strict, so a tie returns d1.s_2.f.
        return h2.c_2.c(app.lambda.N_2.I(candidate), app.lambda.N_2.I(background)) > h2.c_2.c(app.lambda.N_2.I(d1.s_2.f), app.lambda.N_2.I(background)) ? candidate : d1.s_2.f;
    }

    public static final E4.j_2 copyParams(E4.p_2 spec) {
        return new E4.j_2(spec.a, spec.t);
    }
}
