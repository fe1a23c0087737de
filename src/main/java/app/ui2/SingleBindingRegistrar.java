/*
 * A singleton J8.d_2. Class loading creates INSTANCE first, then passes a single FieldTag.class
 * and FieldTagValue(1) pair through ac.u_2.n and ac.u_2.u.
 */
package app.ui2;

public final class SingleBindingRegistrar implements J8.d_2 {
    public static final SingleBindingRegistrar INSTANCE = new SingleBindingRegistrar();

    // Builds the tagged descriptor; the result is not kept
    static {
        ac.u_2.u(
                ac.u_2.n(
                        FieldTag.class,
                        new FieldTagValue(1)
                )
        );
    }

    @Override
    public void a(Object scope, Object subject) {
        hd.n0_2.n(scope);
        J8.e_2 context = (J8.e_2) subject;
        throw null;
    }
}
