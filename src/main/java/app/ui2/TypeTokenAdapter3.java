/*
 * Exposes one shared INSTANCE of J8.d_2. Its static initializer nests new P_2(1) inside six
 * ac.u_2.n calls on T_2.class, each level joined by an ac.u_2.g call whose count rises by one from
 * 2 to 6. The outermost result goes to ac.u_2.u.
 */
package app.ui2;

public final class TypeTokenAdapter3 implements J8.d_2 {

    public static final TypeTokenAdapter3 INSTANCE = new TypeTokenAdapter3();

    static {
        Class<T_2> firstType = T_2.class;
        Class<T_2> secondType = T_2.class;
        Class<T_2> thirdType = T_2.class;
        Class<T_2> fourthType = T_2.class;
        Class<T_2> fifthType = T_2.class;
        ac.u_2.u(ac.u_2.n(T_2.class,
                ac.u_2.g(ac.u_2.n(fifthType,
                ac.u_2.g(ac.u_2.n(fourthType,
                ac.u_2.g(ac.u_2.n(thirdType, ac.u_2.g(ac.u_2.n(secondType, ac.u_2.g(ac.u_2.n(firstType, new P_2(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void a(Object value, Object output) {
        hd.n0_2.n(value);
        J8.e_2 context = (J8.e_2) output;
        throw null;
    }
}
