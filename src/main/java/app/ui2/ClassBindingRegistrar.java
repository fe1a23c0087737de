/*
 * A stateless singleton implementation of J8.d_2. Loading the class first creates INSTANCE and
 * then runs the static block, which builds a five-level nested FieldTag structure. The a method
 * passes scope to hd.n0_2.n and casts subject to J8.e_2.
 */
package app.ui2;

public final class ClassBindingRegistrar implements J8.d_2 {
    public static final ClassBindingRegistrar INSTANCE = new ClassBindingRegistrar();

    // Builds the tagged descriptors; the result is not kept
    static {
        // The nesting runs from the inside out. FieldTagValue(1) is paired with FieldTag.class and
        // passed to ac.u_2.g with 2, and that step repeats with 3, 4 and 5. The outermost ac.u_2.g
        // therefore receives 5, and ac.u_2.u receives the whole chain.
        ac.u_2.u(
                ac.u_2.n(
                        FieldTag.class,
                        ac.u_2.g(
                                ac.u_2.n(
                                        FieldTag.class,
                                        ac.u_2.g(
                                                ac.u_2.n(
                                                        FieldTag.class,
                                                        ac.u_2.g(
                                                                ac.u_2.n(
                                                                        FieldTag.class,
                                                                        ac.u_2.g(
                                                                                ac.u_2.n(
                                                                                        FieldTag.class,
                                                                                        new FieldTagValue(1)
                                                                                ),
                                                                                2
                                                                        )
                                                                ),
                                                                3
                                                        )
                                                ),
                                                4
                                        )
                                ),
                                5
                        )
                )
        );
    }

    @Override
    public void a(Object scope, Object subject) {
        hd.n0_2.n(scope);
        // The cast runs only after hd.n0_2.n returns, so a subject of another type fails with
        // ClassCastException only once that call has run.
        J8.e_2 context = (J8.e_2) subject;
        throw null;
    }
}
