/*
 * Exposes one shared INSTANCE of J8.d_2. Its static initializer nests new P_2(1) inside four
 * ac.u_2.n calls on T_2.class, joined by ac.u_2.g with counts 2, 3 and 4, then passes the result
 * to ac.u_2.u.
 */
package app.ui2;

public final class TypeTokenAdapter6 implements J8.d_2 {

    public static final TypeTokenAdapter6 INSTANCE = new TypeTokenAdapter6();

    static {
        Class<T_2> firstType = T_2.class;
        Class<T_2> secondType = T_2.class;
        Class<T_2> thirdType = T_2.class;
        ac.u_2.u(ac.u_2.n(T_2.class,
                ac.u_2.g(ac.u_2.n(thirdType, ac.u_2.g(ac.u_2.n(secondType, ac.u_2.g(ac.u_2.n(firstType, new P_2(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(Object value, Object output) {
        hd.n0_2.n(value);
        J8.e_2 context = (J8.e_2) output;
        throw null;
    }
}
